package com.calbedor.tvcast.screenmirroring.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of the IP geolocation lookup. Only the two-letter country code is kept.
 */
public class Country {
    @SerializedName(value = "countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}

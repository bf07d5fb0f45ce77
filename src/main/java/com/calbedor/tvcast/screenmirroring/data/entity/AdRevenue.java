/*
 * Holds one ad revenue event as a plain mutable record for Gson, with each serialized field's JSON
 * key given by its @SerializedName annotation.
 */
package com.calbedor.tvcast.screenmirroring.data.entity;

import com.google.gson.annotations.SerializedName;

public class AdRevenue {

    private int id = 0;


    /**
     * Every annotation repeats its field's own name, so renaming a Java field keeps the JSON key
     * unchanged only while the annotation is left as it is.
     */
    @SerializedName(value = "valuemicros")
    private long valuemicros;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "precision")
    private String precision;
    @SerializedName(value = "adunitid")
    private String adunitid;
    @SerializedName(value = "network")
    private String network;
    @SerializedName(value = "referenceUrl")
    private String referenceUrl;
    @SerializedName(value = "appInstanceId")
    private String appInstanceId;
    @SerializedName(value = "appPackage")
    private String appPackage;

    /**
     * Takes every field except id, which stays 0 until set; none of the values are checked, so
     * nulls are stored as given.
     */
    public AdRevenue(long valuemicros,
                     String currency,
                     String precision,
                     String adunitid,
                     String network,
                     String referenceUrl,
                     String appInstanceId,
                     String appPackage
    ) {
        this.valuemicros = valuemicros;
        this.currency = currency;
        this.precision = precision;
        this.adunitid = adunitid;
        this.network = network;
        this.referenceUrl = referenceUrl;
        this.appInstanceId = appInstanceId;
        this.appPackage = appPackage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getValuemicros() {
        return valuemicros;
    }

    public void setValuemicros(long valuemicros) {
        this.valuemicros = valuemicros;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getAdunitid() {
        return adunitid;
    }

    public void setAdunitid(String adunitid) {
        this.adunitid = adunitid;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public String toString() {
        // Lists every field except id; null strings appear as 'null' between the quotes.
        return "AdRevenue{" +
                "valuemicros=" + valuemicros +
                ", currency='" + currency + '\'' +
                ", precision='" + precision + '\'' +
                ", adunitid='" + adunitid + '\'' +
                ", network='" + network + '\'' +
                ", referenceUrl='" + referenceUrl + '\'' +
                ", appInstanceId='" + appInstanceId + '\'' +
                ", appPackage='" + appPackage + '\'' +
                '}';
    }
}

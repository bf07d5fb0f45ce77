/*
 * Fetches a Country with a GET to the relative path json; the Observable sends the request on
 * subscription.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import com.calbedor.tvcast.screenmirroring.data.entity.Country;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CountryService {
    @GET("json")
    Observable<Country> getCountryObservable();
}

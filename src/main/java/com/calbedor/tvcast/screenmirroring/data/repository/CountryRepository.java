/*
 * Forwards country lookups to the CountryService it was built with and returns that service's
 * Observable untouched.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import com.calbedor.tvcast.screenmirroring.data.entity.Country;
import com.calbedor.tvcast.screenmirroring.data.remote.service.CountryService;

import io.reactivex.Observable;

public class CountryRepository {
    private CountryService service;

    public static CountryRepository getInstance(CountryService service) {
        return new CountryRepository(service);
    }

    /**
     * Leaves service null, so getCountryObservable throws NullPointerException unless the
     * service-taking constructor was used.
     */
    public CountryRepository() {
    }

    public CountryRepository(CountryService service) {
        this.service = service;
    }

    public Observable<Country> getCountryObservable() {
        return service.getCountryObservable();
    }
}

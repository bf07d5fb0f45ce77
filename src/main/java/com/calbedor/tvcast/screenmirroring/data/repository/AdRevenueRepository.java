/*
 * Holds the AdRevenueService given at construction and forwards createPost to it unchanged. The
 * returned Call has not been sent, so the caller still decides between execute and enqueue.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;
import com.calbedor.tvcast.screenmirroring.data.remote.service.AdRevenueService;

import retrofit2.Call;

public class AdRevenueRepository {
    private AdRevenueService service;

    public static AdRevenueRepository getInstance(AdRevenueService service) {
        return new AdRevenueRepository(service);
    }

    public AdRevenueRepository(AdRevenueService service) {
        this.service = service;
    }

    public Call<AdRevenue> createPost(AdRevenue adRevenue) {
        return service.createPost(adRevenue);
    }
}

/*
 * Posts an AdRevenue as JSON to ads-revenue/add; the returned Call sends nothing until it is
 * executed or enqueued.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdRevenueService {
    @POST("ads-revenue/add")
    Call<AdRevenue> createPost(@Body AdRevenue adRevenue);
}

/*
 * Posts an IAP as JSON to order-client/add and returns a Call that the caller must execute or
 * enqueue.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import com.calbedor.tvcast.screenmirroring.data.entity.IAP;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAPService {
    @POST("order-client/add")
    Call<IAP> createPost(@Body IAP iap);
}

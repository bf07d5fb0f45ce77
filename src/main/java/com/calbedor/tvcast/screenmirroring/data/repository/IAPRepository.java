/*
 * Wraps IAPService and forwards createPost directly; the returned Call has not been sent, so the
 * caller must execute or enqueue it.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import com.calbedor.tvcast.screenmirroring.data.entity.IAP;
import com.calbedor.tvcast.screenmirroring.data.remote.service.IAPService;

import retrofit2.Call;

public class IAPRepository {
    private IAPService service;

    public static IAPRepository getInstance(IAPService service) {
        return new IAPRepository(service);
    }

    public IAPRepository(IAPService service) {
        this.service = service;
    }

    public Call<IAP> createPost(IAP iap) {
        return service.createPost(iap);
    }
}

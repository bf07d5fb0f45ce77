/*
 * Passes UI calls straight through to the shared NewBillingRepository, adding no logic or caching
 * of its own, so a value read here is whatever the repository returns at that moment. The typed
 * LiveData getters narrow the repository's raw LiveData through unchecked conversion.
 */
package com.calbedor.tvcast.screenmirroring.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calbedor.tvcast.screenmirroring.App;
import com.android.billingclient.api.ProductDetails;

public class NewBillingViewModel extends ViewModel {
    public NewBillingRepository billingRepository;

    /**
     * The App singleton must already exist and provide the repository when this ViewModel is
     * constructed, or this line fails.
     */
    public NewBillingViewModel() {
        billingRepository = App.INSTANCE.getNewBillingRepository();
    }

    /**
     * The raw LiveData from the repository is returned as LiveData<Boolean> without any check, so
     * it relies on the lifecycle posting only Boolean values.
     */
    public LiveData<Boolean> getBillingPurchaseResultResponse() {
        return billingRepository.getBillingPurchaseResultResponse();
    }

    public void setBillingPurchaseResultResponse(boolean value) {
        billingRepository.setBillingPurchaseResultResponse(value);
    }

    public void buyInAppProduct(Activity activity, String product_id) {
        billingRepository.buyInAppProduct(activity, product_id);
    }

    public void subscribe(Activity activity, String product_id) {
        billingRepository.subscribe(activity, product_id);
    }

    public String getInAppPrice(String product_id) {
        return billingRepository.getInAppProductDetailsPrice(product_id);
    }

    public String getSubscriptionOriginalPrice(String product_id) {
        return billingRepository.getSubscriptionProductDetailsOriginalPrice(product_id);
    }

    public long getSubscriptionOriginalPriceMicros(String product_id) {
        return billingRepository.getSubscriptionProductDetailsOriginalPriceMicros(product_id);
    }

    public LiveData<ProductDetails> getInAppProductDetailsLiveData(String product_id) {
        return billingRepository.getInAppProductDetailsLiveData(product_id);
    }

    public LiveData<ProductDetails> getSubscriptionProductDetailsLiveData(String product_id) {
        return billingRepository.getSubscriptionProductDetailsLiveData(product_id);
    }

    public String getSubscriptionOriginalPriceCurrencyCode(String product_id) {
        return billingRepository.getSubscriptionProductDetailsOriginalPriceCurrencyCode(product_id);
    }
}

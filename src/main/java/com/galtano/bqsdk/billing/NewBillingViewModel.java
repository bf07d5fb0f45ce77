/*
 * Thin ViewModel that forwards every call unchanged to a NewBillingRepository, so UI code can read
 * prices and product LiveData and start purchases; it holds no state beyond that reference.
 */
package com.galtano.bqsdk.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.ProductDetails;
import com.galtano.bqsdk.BSDKInstance;

public class NewBillingViewModel extends ViewModel {

    /**
     * Fetched once when the ViewModel is constructed, so BSDKInstance must already supply the
     * repository by then.
     */
    NewBillingRepository billingRepository = BSDKInstance.getInstance().getNewBillingRepository();

    /**
     * Without a callback, a SKU whose details are not loaded starts no flow and gives no signal.
     */
    public void subscribe(Activity activity, String skuID) {
        billingRepository.subscribe(activity, skuID);
    }

    /**
     * This overload reports, through the callback, each SKU that could not start a subscription
     * flow.
     */
    public void subscribe(Activity activity, String skuID, NewBillingRepository.BillingClickCallback onBillingClickError) {
        billingRepository.subscribeBilling(activity, skuID, onBillingClickError);
    }

    public void buyInAppProduct(Activity activity, String skuID) {
        billingRepository.buyInAppProduct(activity,skuID);
    }

    public LiveData<Boolean> getBillingPurchaseResultResponse() {
        return billingRepository.getBillingPurchaseResultResponse();
    }

    public String getInAppCurrencyCode(String skuID) {
        return billingRepository.getInAppProductDetailsCurrencyCode(skuID);
    }

    public String getInAppPrice(String skuID) {
        return billingRepository.getInAppProductDetailsPrice(skuID);
    }

    public long getInAppPriceMicros(String skuID) {
        return billingRepository.getInAppProductDetailsPriceMicros(skuID);
    }

    public LiveData<ProductDetails> getInAppProductDetailsLiveData(String skuID) {
        return billingRepository.getInAppProductDetailsLiveData(skuID);
    }

    /**
     * The getters keep the repository's fallbacks, for example null for a missing offer price and
     * 0 for missing offer micros.
     */
    public String getSubscriptionOfferPrice(String skuID) {
        return billingRepository.getSubscriptionProductDetailsOfferPrice(skuID);
    }
    public long getSubscriptionOfferPriceMicros(String skuID) {
        return billingRepository.getSubscriptionProductDetailsOfferPriceMicros(skuID);
    }

    public String getSubscriptionOriginalPrice(String skuID) {
        return billingRepository.getSubscriptionProductDetailsOriginalPrice(skuID);
    }

    public String getSubscriptionOriginalPriceCurrencyCode(String skuID) {
        return billingRepository.getSubscriptionProductDetailsOriginalPriceCurrencyCode(skuID);
    }

    /**
     * Gives 1, not 0, when the SKU has no usable details.
     */
    public long getSubscriptionOriginalPriceMicros(String skuID) {
        return billingRepository.getSubscriptionProductDetailsOriginalPriceMicros(skuID);
    }

    public LiveData<ProductDetails> getSubscriptionProductDetailsLiveData(String skuID) {
        return billingRepository.getSubscriptionProductDetailsLiveData(skuID);
    }

    /**
     * The value lands in the lifecycle's shared LiveData, the one getBillingPurchaseResultResponse
     * returns.
     */
    public void setBillingPurchaseResultResponse(boolean billingPurchaseResult) {
        billingRepository.setBillingPurchaseResultResponse(billingPurchaseResult);
    }

}

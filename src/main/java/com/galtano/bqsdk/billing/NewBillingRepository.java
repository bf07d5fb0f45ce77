/*
 * Looks up cached Google Play Billing product details by SKU id and launches purchase flows from
 * them. All state lives in the NewBillingClientLifecycle given at construction:
 * subscriptionProductDetailsMap and inAppProductDetailsMap, each mapping a SKU to a LiveData read
 * with getValue(), plus the shared billingPurchaseResultResponse. Price getters walk the cached
 * details and return a fixed fallback when any link is missing, so they can be called before
 * details load. The purchase methods check the same maps, build BillingFlowParams and pass them to
 * the lifecycle's launchBillingFlow.
 */
package com.galtano.bqsdk.billing;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.galtano.bqsdk.membership.MemberShipResponse;
import com.galtano.bqsdk.membership.PremiumPackageResponse;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewBillingRepository {

    /**
     * Nothing in this class fills the maps, so every lookup sees only what the lifecycle has
     * stored so far.
     */
    private NewBillingClientLifecycle billingClientLifecycle;

    /**
     * volatile lets a thread that reads INSTANCE outside the lock see a fully built object.
     */
    private static volatile NewBillingRepository INSTANCE;

    public NewBillingRepository(NewBillingClientLifecycle billingClientLifecycle) {
        this.billingClientLifecycle = billingClientLifecycle;
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is null, and the inner check
     * stops two racing threads from both constructing. Only the first call's argument is used;
     * later calls return that instance and ignore the lifecycle they pass.
     */
    public static NewBillingRepository getInstance(NewBillingClientLifecycle billingClientLifecycle) {
        if (INSTANCE == null) {
            synchronized (NewBillingRepository.class) {
                if (INSTANCE == null)
                    INSTANCE = new NewBillingRepository(billingClientLifecycle);
            }
        }
        return INSTANCE;
    }

    //Observe Product
    public LiveData<ProductDetails> getSubscriptionProductDetailsLiveData(String skuID) {
        // An unknown SKU gets a fresh MutableLiveData that nothing posts to, so its observers
        // never get a value even if the SKU loads later; a key mapped to null returns null.
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            return billingClientLifecycle.subscriptionProductDetailsMap.get(skuID);
        } else {
            return new MutableLiveData<>();
        }
    }

    /**
     * Takes the first SubscriptionOfferDetails from d(), then the first element of its b().a(),
     * and returns that element's a(); any missing link gives null. With two entries in d(), this
     * reads index 0 while the OriginalPrice getters read index 1.
     */
    public String getSubscriptionProductDetailsOfferPrice(String skuID) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.d() != null) {
                        if (productDetails.d().size() >= 1) {
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.d().get(0);
                            if (subscriptionOfferDetails != null) {
                                if (!subscriptionOfferDetails.b().a().isEmpty()) {
                                    return subscriptionOfferDetails.b().a().get(0).a();
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same chain as getSubscriptionProductDetailsOfferPrice but returns the long b() of that
     * element, or 0 when a link is missing.
     */
    public long getSubscriptionProductDetailsOfferPriceMicros(String skuID) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.d() != null) {
                        if (productDetails.d().size() >= 1) {
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.d().get(0);
                            if (subscriptionOfferDetails != null) {
                                if (!subscriptionOfferDetails.b().a().isEmpty()) {
                                    return subscriptionOfferDetails.b().a().get(0).b();
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Same chain as the offer getters but starting from the last entry of d(), so with a single
     * entry it returns the same string as getSubscriptionProductDetailsOfferPrice. If the chain
     * yields nothing it falls back to MemberShipResponse's entry for the SKU, and returns null
     * only when that lookup is null too.
     */
    public String getSubscriptionProductDetailsOriginalPrice(String skuID) {
        // Logs through SentryLogcatAdapter.e on every call, before any lookup.
        SentryLogcatAdapter.e("NewBilling","Member ship response 1");
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.d() != null) {
                        if(productDetails.d().size() >= 1) {
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.d().get(productDetails.d().size() - 1);
                            if (subscriptionOfferDetails != null) {
                                if(!subscriptionOfferDetails.b().a().isEmpty()) {
                                    return subscriptionOfferDetails.b().a().get(0).a();
                                }
                            }
                            // Reached only when the last offer is null or its b().a() is empty;
                            // control then falls through to the MemberShipResponse lookup.
                            SentryLogcatAdapter.e("NewBilling","Member ship response 1");
                        }
                    }
                }
            }
        }

        PremiumPackageResponse ppr = MemberShipResponse.getInstance().getPriceProductId(skuID);

        if (ppr != null) {
            Log.d("NewBilling","Member ship response" +ppr.getSkuPrice());
            return ppr.getSkuPrice();
        }

        return null;
    }

    /**
     * Returns c() from the last offer's first b().a() element. The "USD" fallback is fixed and
     * does not come from the MemberShipResponse price that
     * getSubscriptionProductDetailsOriginalPrice may return.
     */
    public String getSubscriptionProductDetailsOriginalPriceCurrencyCode(String skuID) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.d() != null) {
                        if(productDetails.d().size() >= 1) {
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.d().get(productDetails.d().size() - 1);
                            if (subscriptionOfferDetails != null) {
                                if(!subscriptionOfferDetails.b().a().isEmpty()) {
                                    return subscriptionOfferDetails.b().a().get(0).c();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "USD";
    }

    /**
     * Returns b() from the last offer's first b().a() element, or 1 when a link is missing,
     * whereas getSubscriptionProductDetailsOfferPriceMicros gives 0 for the same case.
     */
    public long getSubscriptionProductDetailsOriginalPriceMicros(String skuID) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.d() != null) {
                        if(productDetails.d().size() >= 1) {
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.d().get(productDetails.d().size() - 1);
                            if (subscriptionOfferDetails != null) {
                                if(!subscriptionOfferDetails.b().a().isEmpty()) {
                                    return subscriptionOfferDetails.b().a().get(0).b();
                                }
                            }
                        }
                    }
                }
            }
        }
        return 1;
    }

    //Observe BillingPurchaseResult
    public LiveData<Boolean> getBillingPurchaseResultResponse() {
        // Every caller gets the lifecycle's single LiveData, so all observers share one purchase
        // result.
        return billingClientLifecycle.billingPurchaseResultResponse;
    }

    /**
     * postValue may be called from any thread; observers get the value later on the main thread,
     * and of several values posted before that dispatch only the last is delivered.
     */
    public void setBillingPurchaseResultResponse(boolean billingPurchaseResult) {
        billingClientLifecycle.billingPurchaseResultResponse.postValue(billingPurchaseResult);
    }


    /**
     * With a null callback, missing or empty details end the call silently and no flow starts.
     */
    public void subscribe(Activity activity, String skuID) {
        this.subscribeBilling(activity,skuID,null);
    }

    /**
     * Each guard below returns before any flow starts and, if a callback was given, passes it the
     * SKU: no map entry, a null entry, a null value, a null d(), or an empty d(). Otherwise the
     * flow uses the first entry of d(), the one getSubscriptionProductDetailsOfferPrice prices.
     */
    public void subscribeBilling(Activity activity, String skuID, BillingClickCallback onBillingClickError) {
        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(skuID)) {
            if(onBillingClickError != null)
                onBillingClickError.onBillingClickError(skuID);
            return;
        } else if (billingClientLifecycle.subscriptionProductDetailsMap.get(skuID) == null) {
            if(onBillingClickError != null)
                onBillingClickError.onBillingClickError(skuID);
            return;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(skuID).getValue();

        if (productDetails == null) {
            if(onBillingClickError != null)
                onBillingClickError.onBillingClickError(skuID);
            return;
        } else if (productDetails.d() == null) {
            if(onBillingClickError != null)
                onBillingClickError.onBillingClickError(skuID);
            return;
        } else if(productDetails.d().isEmpty()) {
            if(onBillingClickError != null)
                onBillingClickError.onBillingClickError(skuID);
            return;
        }
        // Get the offerToken of the selected offer
        String offerToken = productDetails.d().get(0).a();

        // The flow carries exactly one product, tied to that offer by setOfferToken.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
        productDetailsParams.add(BillingFlowParams.ProductDetailsParams.a()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .a());

        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.a().setProductDetailsParamsList(productDetailsParams);
        billingClientLifecycle.launchBillingFlow(activity, billingFlowParams.a());
    }

    //Buy InAppProduct
    public void buyInAppProduct(Activity activity, String skuID) {
        // Same guards as subscribeBilling but on inAppProductDetailsMap, and each failure returns
        // silently since there is no callback.
        if(!billingClientLifecycle.inAppProductDetailsMap.containsKey(skuID))
            return;
        if(billingClientLifecycle.inAppProductDetailsMap.get(skuID) == null)
            return;

        ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(skuID).getValue();

        if (productDetails == null) {
            return;
        }

        // Unlike subscribeBilling, no offer token is set; only the product details are passed.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
        productDetailsParams.add(BillingFlowParams.ProductDetailsParams.a()
                .setProductDetails(productDetails)
                .a());


        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.a().setProductDetailsParamsList(productDetailsParams);
        billingClientLifecycle.launchBillingFlow(activity, billingFlowParams.a());
    }

    //Observe Product
    public LiveData<ProductDetails> getInAppProductDetailsLiveData(String skuID) {
        // Mirrors getSubscriptionProductDetailsLiveData: an unknown SKU gets a fresh
        // MutableLiveData that nothing posts to, and a key mapped to null returns null.
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(skuID)) {
            return billingClientLifecycle.inAppProductDetailsMap.get(skuID);
        } else {
            return new MutableLiveData<>();
        }
    }

    /**
     * One-time products are read through a() on the details, not the d() list; returns a().a(), or
     * null when the entry, its value or a() is missing.
     */
    public String getInAppProductDetailsPrice(String skuID) {
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.inAppProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.a() != null) {
                        return productDetails.a().a();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a().b(), or 0 under the same missing cases.
     */
    public long getInAppProductDetailsPriceMicros(String skuID) {
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.inAppProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.a() != null) {
                        return productDetails.a().b();
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Returns a().c(), with the same fixed "USD" fallback as the subscription currency getter.
     */
    public String getInAppProductDetailsCurrencyCode(String skuID) {
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(skuID)) {
            if(billingClientLifecycle.inAppProductDetailsMap.get(skuID) != null) {
                ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(skuID).getValue();
                if (productDetails != null) {
                    if (productDetails.a() != null) {
                        return productDetails.a().c();
                    }
                }
            }
        }

        return "USD";
    }




    /**
     * subscribeBilling calls this with the SKU only when it declines to launch a flow;
     * buyInAppProduct never calls it.
     */
    public interface BillingClickCallback {
        public void onBillingClickError(String skuID);
    }
}

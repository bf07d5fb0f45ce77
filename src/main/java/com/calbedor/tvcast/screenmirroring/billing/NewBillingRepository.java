/*
 * Exposes prices and purchase launching for subscription and one-time products, working from the
 * product details that NewBillingClientLifecycle keeps as LiveData in two maps keyed by product
 * id. The price getters walk from map entry to details to offer to pricing phase, and return a
 * fixed fallback (null, 1 or "USD") as soon as any step is missing. subscribe and buyInAppProduct
 * build BillingFlowParams from the same details and hand them to the lifecycle's
 * launchBillingFlow. The purchase-result LiveData is the lifecycle's own object, so values posted
 * here and there reach the same observers. One shared instance is created lazily by getInstance.
 */
package com.calbedor.tvcast.screenmirroring.billing;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class NewBillingRepository {

    /**
     * Every call reads the lifecycle's maps directly, so results reflect whatever details it has
     * loaded at call time; before loading, the getters return their fallbacks and the purchase
     * methods return without effect.
     */
    public NewBillingClientLifecycle billingClientLifecycle;

    public NewBillingRepository(NewBillingClientLifecycle billingClientLifecycle) {
        this.billingClientLifecycle = billingClientLifecycle;
    }


    /**
     * Returns the lifecycle's LiveData object itself, not a copy, as a raw type; callers cast it
     * to LiveData<Boolean>.
     */
    public LiveData getBillingPurchaseResultResponse() {
        return billingClientLifecycle.billingPurchaseResultResponse;
    }

    /**
     * postValue lets this be called from any thread; observers get the value later on the main
     * thread, and several posts before delivery leave only the last one.
     */
    public void setBillingPurchaseResultResponse(boolean value) {
        billingClientLifecycle.billingPurchaseResultResponse.postValue(value);
    }

    /**
     * Returns null when the id is absent, mapped to null, has no loaded details, or has no offers
     * or pricing phases; map values are cast to MutableLiveData, so the lifecycle must store that
     * type.
     */
    public String getSubscriptionProductDetailsOriginalPrice(String product_id) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(product_id)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(product_id) != null) {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.subscriptionProductDetailsMap.get(product_id);
                ProductDetails productDetailsTemp = temp.getValue();
                if(productDetailsTemp == null) {
                    return null;
                } else {
                    if(productDetailsTemp.getSubscriptionOfferDetails() == null) {
                        return null;
                    } else {
                        if(productDetailsTemp.getSubscriptionOfferDetails().size() < 1) {
                            return null;
                        } else {
                            // Takes the last subscription offer: with three offers in the list,
                            // index 2 is read.
                            ProductDetails.SubscriptionOfferDetails offerDetails = productDetailsTemp.getSubscriptionOfferDetails().get(productDetailsTemp.getSubscriptionOfferDetails().size() - 1);
                            if (offerDetails != null) {
                                offerDetails.getPricingPhases().getPricingPhaseList();
                                if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                                    return null;
                                } else {
                                    // Reads the first pricing phase of that offer as the store's
                                    // display string, already formatted for the user's locale and
                                    // currency.
                                    return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                }
                            } else {
                                return null;
                            }
                        }
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same walk as the formatted-price getter, but every missing step returns 1 rather than null,
     * since the return type is a primitive long.
     */
    public long getSubscriptionProductDetailsOriginalPriceMicros(String product_id) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(product_id)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(product_id) != null) {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.subscriptionProductDetailsMap.get(product_id);
                ProductDetails productDetailsTemp = temp.getValue();
                if(productDetailsTemp == null) {
                    return 1;
                } else {
                    if(productDetailsTemp.getSubscriptionOfferDetails() == null) {
                        return 1;
                    } else {
                        if(productDetailsTemp.getSubscriptionOfferDetails().size() < 1) {
                            return 1;
                        } else {
                            ProductDetails.SubscriptionOfferDetails offerDetails = productDetailsTemp.getSubscriptionOfferDetails().get(productDetailsTemp.getSubscriptionOfferDetails().size() - 1);
                            if (offerDetails != null) {
                                offerDetails.getPricingPhases().getPricingPhaseList();
                                if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                                    return 1;
                                } else {
                                    // Micros are the price times 1,000,000, so a phase priced 4.99
                                    // returns 4990000.
                                    return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                }
                            } else {
                                return 1;
                            }
                        }
                    }
                }
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Same walk again; every missing step returns "USD", so a caller can get "USD" here while the
     * formatted-price getter returns null for the same id.
     */
    public String getSubscriptionProductDetailsOriginalPriceCurrencyCode(String product_id) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(product_id)) {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(product_id) != null) {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.subscriptionProductDetailsMap.get(product_id);
                ProductDetails productDetailsTemp = temp.getValue();
                if(productDetailsTemp == null) {
                    return "USD";
                } else {
                    if(productDetailsTemp.getSubscriptionOfferDetails() == null) {
                        return "USD";
                    } else {
                        if(productDetailsTemp.getSubscriptionOfferDetails().size() < 1) {
                            return "USD";
                        } else {
                            ProductDetails.SubscriptionOfferDetails offerDetails = productDetailsTemp.getSubscriptionOfferDetails().get(productDetailsTemp.getSubscriptionOfferDetails().size() - 1);
                            if (offerDetails != null) {
                                offerDetails.getPricingPhases().getPricingPhaseList();
                                if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                                    return "USD";
                                } else {
                                    return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                }
                            } else {
                                return "USD";
                            }
                        }
                    }
                }
            } else {
                return "USD";
            }
        } else {
            return "USD";
        }
    }

    /**
     * One-time products carry a single offer, so no offer or phase selection is needed; null comes
     * back for a missing id, null entry or unloaded details.
     */
    public String getInAppProductDetailsPrice(String product_id) {
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(product_id)) {
            if(billingClientLifecycle.inAppProductDetailsMap.get(product_id) != null) {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.inAppProductDetailsMap.get(product_id);
                ProductDetails productDetailsTemp = temp.getValue();
                if(productDetailsTemp == null) {
                    return null;
                } else {
                    if(productDetailsTemp.getOneTimePurchaseOfferDetails() == null) {
                        return null;
                    } else {
                            return productDetailsTemp.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns silently if the id is unknown or its details, offers or offer list are missing or
     * empty; only the first two cases are logged.
     */
    public void subscribe(Activity activity, String product_id) {
        if(!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(product_id)) {
            Log.d("AAAAA", "not contain");
            return;
        } else {
            if(billingClientLifecycle.subscriptionProductDetailsMap.get(product_id) == null) {
                Log.d("AAAAA", "null product details");
                return;
            } else {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.subscriptionProductDetailsMap.get(product_id);
                ProductDetails productDetails = temp.getValue();
                if (productDetails == null) {
                    return;
                }
                if (productDetails.getSubscriptionOfferDetails() == null) {
                    return;
                }
                if (productDetails.getSubscriptionOfferDetails().size() == 0) {
                    return;
                }
                // Uses the first offer's token (index 0), whereas the price getters read the last
                // offer; with a single offer both refer to the same one.
                String offer_token = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                // the offer token comes from ProductDetails.getSubscriptionOfferDetails()
                                .setOfferToken(offer_token)
                                .build()
                );
                // The flow carries exactly one product; the purchase outcome arrives through the
                // lifecycle, not as a return value here.
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setProductDetailsParamsList(productDetailsParamsList);
                BillingFlowParams billingFlowParams = builder.build();
                // Launch the billing flow
                billingClientLifecycle.launchBillingFlow(activity, billingFlowParams);
            }
        }
    }

    /**
     * Returns without effect when the id is absent, mapped to null, or has no loaded details.
     */
    public void buyInAppProduct(Activity activity, String product_id) {
        if(!billingClientLifecycle.inAppProductDetailsMap.containsKey(product_id)) {
            return;
        } else {
            if(billingClientLifecycle.inAppProductDetailsMap.get(product_id) == null) {
                return;
            } else {
                MutableLiveData<ProductDetails> temp = (MutableLiveData)billingClientLifecycle.inAppProductDetailsMap.get(product_id);
                ProductDetails productDetails = temp.getValue();
                if (productDetails == null) {
                    return;
                }
                // Only the product details are set, since one-time products take no offer token.
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                // One-time products are bought without an offer token
                                .build()
                );
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setProductDetailsParamsList(productDetailsParamsList);
                BillingFlowParams billingFlowParams = builder.build();
                // Launch the billing flow
                billingClientLifecycle.launchBillingFlow(activity, billingFlowParams);
            }
        }


    }


    /**
     * Returns the stored entry when the key exists, which can be null if the map holds null for
     * it.
     */
    public LiveData getSubscriptionProductDetailsLiveData(String product_id) {
        if(billingClientLifecycle.subscriptionProductDetailsMap.containsKey(product_id)) {
            LiveData liveData = (LiveData) billingClientLifecycle.subscriptionProductDetailsMap.get(product_id);
            return liveData;
        } else {
            // A fresh empty LiveData, not stored in the map, so it never receives a value; an
            // observer must ask again after details load.
            return new MutableLiveData();
        }
    }

    public LiveData getInAppProductDetailsLiveData(String product_id) {
        if(billingClientLifecycle.inAppProductDetailsMap.containsKey(product_id)) {
            LiveData liveData = (LiveData) billingClientLifecycle.inAppProductDetailsMap.get(product_id);
            return liveData;
        } else {
            return new MutableLiveData();
        }
    }


    /**
     * volatile makes the instance fully built before other threads can see the reference in the
     * double-checked read.
     */
    public static volatile NewBillingRepository INSTANCE;

    /**
     * Double-checked locking: only the first call builds the instance, and later calls ignore
     * their lifecycle argument and return that first instance.
     */
    public static NewBillingRepository getInstance(NewBillingClientLifecycle lifecycle) {
        if(INSTANCE == null) {
            synchronized(NewBillingRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new NewBillingRepository(lifecycle);
                }
            }
        }

        return INSTANCE;
    }
}

/*
 * Connects to Google Play Billing as a lifecycle observer, loads product details for the
 * configured subscription and in-app IDs, and tracks the user's purchases. onCreate builds a
 * client and starts the connection. A successful setup queries both kinds of details and both
 * kinds of purchases, and a disconnect schedules a reconnect with a doubling delay. Product
 * details are posted to one LiveData per product ID, held in two maps keyed by ID. Purchases from
 * queries and from the purchase flow both pass through processPurchases, which skips a list equal
 * to the last one seen. Otherwise, on a worker thread, it acknowledges completed purchases,
 * consumes consumable ones and stores the premium flag in preferences.
 */
package com.calbedor.tvcast.screenmirroring.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calbedor.tvcast.screenmirroring.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class NewBillingClientLifecycle implements DefaultLifecycleObserver, BillingClientStateListener,
        PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener {
    public final String TAG = "NewBillingClientLifecycle";
    /**
     * Shared instance built once by getInstance; volatile so the double-checked null test there
     * sees a fully constructed object.
     */
    public static volatile NewBillingClientLifecycle INSTANCE;
    public BillingClient billingClient;
    public Context applicationContext;
    /**
     * Product ID sets given at creation; their entries are cast to String when queries are built,
     * and the consumable set only decides which purchases are consumed.
     */
    public Set listOfSubscriptionProducts, listOfInAppProducts, listOfConsumableProducts;
    /**
     * One LiveData per subscription ID, created in the constructor; details whose ID has no entry
     * here are dropped in postProductDetails.
     */
    public HashMap subscriptionProductDetailsMap = new HashMap();
    public HashMap inAppProductDetailsMap = new HashMap();
    /**
     * Starts false and is set to true from the worker thread after a new purchase leaves the user
     * premium; this class never sets it back to false.
     */
    public MutableLiveData billingPurchaseResultResponse = new MutableLiveData<>(false);
    /**
     * Main-thread handler used only to schedule reconnect attempts.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final long RECONNECT_TIMER_START_MILLISECONDS = 1000;
    /**
     * Current reconnect delay, doubled after each scheduled attempt; it is changed nowhere else,
     * so its value carries over to later disconnects.
     */
    public long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    public final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15 * 60 * 1000;
    public final int MAX_RETRY_ATTEMPT = 3;
    /**
     * Last purchase list processed, used by isUnchangedPurchaseList to skip repeated work; null
     * until the first non-null list arrives.
     */
    public List cachedPurchasesList = null;
    /**
     * Only ever set to true, once any item in the PURCHASED state is seen, so it stays true for
     * the life of this instance.
     */
    public boolean isPremiumUser = false;
    /**
     * Pool sized to the processor count; each changed purchase list is handled as one submitted
     * task.
     */
    public ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * Only the first call uses its sets; later calls return the existing instance and ignore them
     * apart from logging. subs must not be null, because it is logged before the instance check.
     */
    public static NewBillingClientLifecycle getInstance(Context context, Set subs, Set inApp, Set consume) {
        Log.d("NewBillingClientLifecycle", "list subs: " + subs.toString());
        if (INSTANCE == null) {
            synchronized (NewBillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewBillingClientLifecycle(context, subs, inApp, consume);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stores the given context and sets and creates an empty LiveData for each subscription and
     * in-app ID, so observers can attach before any details arrive; consumable IDs get no map
     * entry.
     */
    public NewBillingClientLifecycle(Context context, Set subs, Set inApp, Set consumable) {
        this.applicationContext = context;
        listOfSubscriptionProducts = subs;
        listOfInAppProducts = inApp;
        listOfConsumableProducts = consumable;        
        listOfSubscriptionProducts.forEach(product -> {
            subscriptionProductDetailsMap.put(product, new MutableLiveData<>());
        });
        listOfInAppProducts.forEach(product -> {
            inAppProductDetailsMap.put(product, new MutableLiveData<>());
        });
    }
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "ON_CREATE");
        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(this).enablePendingPurchases()
                .build();
        // A client that has just been built has not connected yet, so this starts the connection,
        // and its outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + response + " " + debugMessage);
        if (response == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready.
            // You can query product details and purchases here.
            querySubscriptionProductDetails();
            queryInAppProductDetails();
            // Each of these requests answers asynchronously through this object: detail queries in
            // onProductDetailsResponse, purchase queries in onQueryPurchasesResponse.
            querySubscriptionPurchases();
            queryInAppProductPurchases();
        }
    }
    /**
     * Schedules startConnection on the main thread after the current delay, then doubles the delay
     * for the next call. Starting at 1000 ms, the attempts wait 1000, 2000, 4000 ms and so on, up
     * to the 900000 ms cap. The same client instance is reused for every attempt.
     */
    public final void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(()-> billingClient.startConnection(NewBillingClientLifecycle.this),
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }
    /**
     * Builds one SUBS entry per configured subscription ID and sends all of them in a single async
     * details request; an empty set sends nothing.
     */
    public final void querySubscriptionProductDetails() {
        Log.d(TAG, "querySubscriptionProductDetails");
        if (listOfSubscriptionProducts.size() == 0) {
            return;
        }
        final QueryProductDetailsParams.Builder builderParams =
                QueryProductDetailsParams.newBuilder();
        List products = new ArrayList<>();
        Log.d(TAG, "query sub size: " + listOfSubscriptionProducts.size());
        for (Object product : listOfSubscriptionProducts) {
            QueryProductDetailsParams.Product productItem = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId((String) product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            products.add(productItem);
        }
        if (!listOfSubscriptionProducts.isEmpty()) {
            builderParams.setProductList(products);
            billingClient.queryProductDetailsAsync(builderParams.build(), NewBillingClientLifecycle.this);
        }
    }

    /**
     * In-app counterpart of the subscription query, using INAPP entries; an empty ID set is caught
     * only by the check before sending.
     */
    public final void queryInAppProductDetails() {
        Log.d(TAG, "queryInAppProductDetails");
        final QueryProductDetailsParams.Builder builderParams =
                QueryProductDetailsParams.newBuilder();
        List products = new ArrayList<>();
        for (Object product : listOfInAppProducts) {
            QueryProductDetailsParams.Product productItem = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId((String) product)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            products.add(productItem);
        }
        if (!listOfInAppProducts.isEmpty()) {
            builderParams.setProductList(products);
            billingClient.queryProductDetailsAsync(builderParams.build(), NewBillingClientLifecycle.this);
        }
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List productDetailsList) {
        Log.d(TAG, "onProductDetailsResponse");
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onProductDetailsResponse -- responseCode: " + response + " --debugMessage: " + debugMessage);
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Log.d(TAG, "onProductDetailsResponse List: " + productDetailsList.size());
                processProductDetails(productDetailsList);
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.w(TAG, "onProductDetailsResponse - Unexpected error: " + response + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.w(TAG, "onProductDetailsResponse - Unexpected error: " + response + " " + debugMessage);
                break;
            default:
                Log.e(TAG, "onProductDetailsResponse: " + response + " " + debugMessage);
                Log.e(TAG, "onProductDetailsResponse: " + response);
                Log.e(TAG, "onProductDetailsResponse: " + debugMessage);
        }
    }

    /**
     * The empty branch only logs an extra error: posting an empty list changes no LiveData, so
     * both branches end in the same mapping step.
     */
    public final void processProductDetails(List productDetailsList) {
        int expectedProductDetailsCount = listOfSubscriptionProducts.size();
        if (productDetailsList.isEmpty()) {
            Log.e(TAG, "processProductDetails: Expected " + expectedProductDetailsCount + "Found null ProductDetails." +
                    " Check to see if the products you requested are correctly published in the Google Play Console.");
            postProductDetails(new ArrayList<>());
        } else {
            postProductDetails(productDetailsList);
        }
    }

    /**
     * Routes each detail by its product type to the matching map and posts it under its ID;
     * postValue allows this to run on any thread. Details whose ID has no map entry, or whose type
     * is neither INAPP nor SUBS, are ignored.
     */
    public final void postProductDetails(List productDetailsList) {
        productDetailsList.forEach((Consumer<ProductDetails>) productDetails -> {
            Log.d(TAG, productDetails.getProductType());
            switch (productDetails.getProductType()) {
                case BillingClient.ProductType.INAPP:
                    if (inAppProductDetailsMap.get(productDetails.getProductId()) != null) {
                        ((MutableLiveData) inAppProductDetailsMap.get(productDetails.getProductId())).postValue(productDetails);
                    }
                    break;
                case BillingClient.ProductType.SUBS:
                    if (subscriptionProductDetailsMap.get(productDetails.getProductId()) != null) {
                        ((MutableLiveData) subscriptionProductDetailsMap.get(productDetails.getProductId())).postValue(productDetails);
                    }
                    break;
            }
        });
    }

    /**
     * When the client is not ready, this starts a connection but still sends the query right away,
     * without waiting for setup to finish.
     */
    public final void querySubscriptionPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "querySubscriptionPurchases: BillingClient is not ready");
            billingClient.startConnection(this);
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(),  this);
    }

    /**
     * Mirrors querySubscriptionPurchases for INAPP purchases, with the same not-ready handling;
     * each answer covers only its own product type.
     */
    public final void queryInAppProductPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "querySubscriptionPurchases: BillingClient is not ready");
            billingClient.startConnection(this);
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(),  this);
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
        // The response code is ignored, and the list is passed as not new, so restoring existing
        // purchases never fires billingPurchaseResultResponse. Subscription and in-app answers
        // both pass through here, so the cache compares each list with the last list of either
        // type.
        processPurchases((List<Purchase>)list, false);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List list) {
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: " + response + " " + debugMessage);
        switch (response) {
            case BillingClient.BillingResponseCode.OK:
                if (list == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null, false);
                } else {
                    processPurchases((List<Purchase>)list, true);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    /**
     * Does nothing for a null list or for a list equal to the cached one. Otherwise a background
     * task walks the list and skips items not in the PURCHASED state. For each purchased item it
     * requests acknowledgement, consumes the item if any of its product IDs is consumable, and
     * marks the user premium.
     */
    public final void processPurchases(List purchaseList, boolean isNewPurchase) {
        if (purchaseList != null) {
            Log.d(TAG, "processPurchases: " + purchaseList.size() + " purchase(s)");
            if (isUnchangedPurchaseList((List<Purchase>)purchaseList)) {
                Log.d(TAG, "processPurchases: Purchase list has not changed");
                return;
            } else {
                executorService.submit(()->{
                    for (Object item : purchaseList) {
                        Purchase purchase = (Purchase) item;
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            Log.d(TAG, "processPurchases: purchase not completed, state=" + purchase.getPurchaseState());
                            continue;
                        }
                        acknowledgePurchase(purchase.getPurchaseToken());
                        if (hasCommonElement(purchase.getProducts(), listOfConsumableProducts)) {
                            consumePurchase(purchase);
                        }
                        // A single purchased item of any kind, consumable or not, is enough to
                        // make the user premium.
                        isPremiumUser = true;
                    }
                    // Runs even when no item was in the PURCHASED state; it then saves whatever
                    // isPremiumUser already holds, which is false on a fresh instance.
                    App.getPrefManager().setVipMember(isPremiumUser);
                    if (isNewPurchase && isPremiumUser) {
                        billingPurchaseResultResponse.postValue(true);
                    }
                    // Counts come from the Purchase objects as received, before the
                    // acknowledgement requests sent above complete.
                    logAcknowledgementStatus(purchaseList);
                });
            }
        }
    }

    /**
     * List.equals needs the same size and equal Purchase objects in the same order; when the lists
     * differ, the new list replaces the cache. An empty list never equals the initial null cache,
     * so it is processed once.
     */
    public final boolean isUnchangedPurchaseList(List purchaseList) {
        boolean unchanged = purchaseList.equals(cachedPurchasesList);
        if (!unchanged) {
            cachedPurchasesList = purchaseList;
        }
        return unchanged;
    }

    /**
     * Called for every purchased item, including ones already acknowledged; the empty callback
     * discards the result.
     */
    public final void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        });
    }

    /**
     * Returns true at the first list element found in the set; an empty list gives false.
     */
    public final boolean hasCommonElement(List first, Set second) {
        Iterator iterator = first.iterator();
        while (iterator.hasNext()) {
           if (second.contains(iterator.next())) {
               return true;
           }
        }
        return false;
    }

    /**
     * Returns early when none of the purchase's product IDs is consumable. The token consumes the
     * whole purchase, including any non-consumable IDs it holds, and the outcome is only logged.
     */
    public final void consumePurchase(Purchase purchase) {
        Iterator consumeProduct = getCommonElements(purchase.getProducts(), listOfConsumableProducts).iterator();
        if (!consumeProduct.hasNext()) {
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(consumeParams,
                (consumeResult, outToken) -> {
                    if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Consumption successful.
                        Log.i(TAG, "Consume success - productID: " + purchase.getProducts());
                    } else {
                        // Consumption failed.
                        Log.d(TAG, "consumePurchase: BillingResponse " + consumeResult.getResponseCode() + " " + consumeResult.getDebugMessage());
                    }
                }
        );
    }

    /**
     * Collects each list element that is also in the set; the HashSet drops duplicates, so a list
     * [a, b, a] and a set {a} give {a}.
     */
    public static Set getCommonElements(List first, Set second) {
        Set set = new HashSet<>();
        Iterator iterator = first.iterator();
        while (iterator.hasNext()) {
           Object next = iterator.next();
           if (second.contains(next)) {
               set.add(next);
           }
        }
        return set;
    }

    /**
     * Tallies purchases by their isAcknowledged flag and logs both totals; nothing else reads the
     * counts.
     */
    public final void logAcknowledgementStatus(List purchaseList) {
        int acknowledgedCount = 0;
        int unacknowledgedCount = 0;
        Iterator iterator = purchaseList.iterator();
        while (iterator.hasNext()) {
            Object purchase = iterator.next();
            if (((Purchase) purchase).isAcknowledged()) {
                acknowledgedCount++;
            } else {
                unacknowledgedCount++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged= " + acknowledgedCount + "unacknowledged=" + unacknowledgedCount);
    }

    /**
     * Only logs when the client is not ready and goes on anyway, then opens the purchase screen
     * and returns its response code. The purchase outcome itself arrives later in
     * onPurchasesUpdated.
     */
    public int launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        final BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + response + " " + debugMessage);
        return response;
    }
}

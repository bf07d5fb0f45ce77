/*
 * Keeps one process-wide connection to the billing client, asks it for the details of three fixed
 * product IDs of type "inapp" and for the user's existing "inapp" purchases, and posts the answers
 * to observable holders. Building the instance creates the client and starts connecting, and the
 * setup callback b then runs queryProductDetails and queryPurchases, whose answers come back later
 * through e and a. Results of a launched purchase flow come back through f. When the shared
 * PageMultiDexApplication.isPurchasing flag is set, f records premium state, logs analytics and
 * broadcasts a success, cancel or error action. Every purchase list that reaches processPurchases
 * is acknowledged, consumed and posted to purchaseObserver and purchaseLiveData.
 */
package com.calbedor.tvcast.screenmirroring.inapp.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.l_2;
import androidx.lifecycle.s_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.data.entity.IAP;

import analytics.AnalyticsTracker;
import analytics.IapReporter;

import event.LiveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.PurchaseStatusChecker;

import w4.e_2;
import w4.f_2;
import w4.h_2;
import w4.j_2;
import w4.m_2;
import w4.n_2;

/**
 * This data source receives updates on purchases and the details of the products we plan to sell.
 */
public class BillingInAppClientLifecycle
        implements l_2, m_2, f_2, j_2, w4.l_2 {

    private static final String TAG = "BillingInAppLifecycle";

    /**
     * The purchase event is observable.
     */

    public LiveEvent<List<Purchase>> purchaseObserver = new LiveEvent<>();
    /**
     * Gets the same lists as purchaseObserver, in the same call of processPurchases. It can hold
     * null when the billing result carried no list.
     */
    public s_2<List<Purchase>> purchaseLiveData = new s_2<>();
    /*
    Key set: Input productIds
    Value set: ProductDetails return from the Google server
     */
    public s_2<Map<String, d_2>> productDetailsLiveData = new s_2<>();

    /**
     * Used to build the billing client, and so it must be set before initBillingClient runs in the
     * constructor.
     */
    public final Application application;
    /**
     * Replaced each time initBillingClient runs. Every query, acknowledge, consume and launch call
     * goes through whichever client was built last.
     */
    public e_2 billingClient;

    /**
     * Instantiate a new BillingInAppClientLifecycle.
     *
     * @param application The application that is being used to create the BillingInAppClientLifecycle.
     */
    public BillingInAppClientLifecycle(Application application) {
        this.application = application;
        // Connecting starts here, so calling the constructor already sets off the async setup
        // callback b and, through it, both queries.
        initBillingClient();
    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance that
     * another thread wrote inside the lock.
     */
    public static volatile BillingInAppClientLifecycle instance;

    /**
     * Uses double-checked locking so that at most one instance is built. The application argument
     * only matters on the first call; later calls return the existing instance and ignore it.
     */
    public static BillingInAppClientLifecycle getInstance(Application application) {
        if (null == instance) {
            synchronized (BillingInAppClientLifecycle.class) {
                if (null == instance) {
                    instance = new BillingInAppClientLifecycle(application);
                }
            }
        }
        return instance;
    }



    public void initBillingClient() {
        Log.d(TAG, "ON_CREATE");
        // Passes this object to the builder through c, so billing callbacks such as f come back to
        // this class.
        billingClient = e_2.f(this.application).c(this).b().a();
        // Skips starting a new connection when d() reports that the client is already ready.
        // i(this) routes the setup result to b and the disconnect notice to
        // onBillingServiceDisconnected.
        if (!billingClient.d()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.i(this);
        }
    }

    /**
     * Receives the result of the purchases query.
     */
    @Override
    public void a(c_2 billingResult, List<Purchase> purchases) {
        // The response code is not checked here. Any list that arrives, null included, goes
        // through processPurchases.
        processPurchases(purchases);
    }

    /**
     * Receives the result of the billing setup; the {@link c_2#b()} code tells whether it is connected.
     */
    @Override
    public void b(c_2 billingResult) {
        int responseCode = billingResult.b();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.a());
        // Only code 0 starts the queries. Any other setup result is logged, and nothing is
        // retried, since onBillingServiceDisconnected also only logs.
        if (responseCode == 0) {
            // The billing client is ready.
            queryProductDetails();
            // Both queries are async, so their answers in e and a may arrive in either order.
            queryPurchases();
        }
    }

    /**
     * Receives the product details for the queried product IDs.
     */
    @Override
    public void e(c_2 billingResult, List<d_2> productDetailsList) {
        // A null result returns before any holder is updated, so productDetailsLiveData keeps its
        // last value.
        if (billingResult == null) {
            Log.wtf(TAG, "onProductDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();

        // Only code 0 changes state. The listed error codes, code 1 and any unlisted code are
        // logged at different levels, and productDetailsLiveData is left as it was.
        switch (responseCode) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 0:
                Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                // A null list on success posts an empty map, so observers see that nothing is for
                // sale instead of keeping stale details.
                if (productDetailsList == null) {
                    Log.w(TAG, "onProductDetailsResponse: null ProductDetails list");
                    productDetailsLiveData.m(Collections.emptyMap());
                    break;
                }
                // A fresh map replaces the old one on each response, so IDs missing from this
                // answer drop out. For example, if two of the three queried IDs come back, the map
                // holds those two entries, keyed by b().
                Map<String, d_2> newMap = new HashMap<>();
                Log.d(TAG, "productDetailsList.size(): " + productDetailsList.size());
                for (d_2 productDetails : productDetailsList) {
                    newMap.put(productDetails.b(), productDetails);
                    if (productDetails.b().equals(PageMultiDexApplication.LIFETIME_SKU)) {
                        try {
                            // Each price write has its own try block. A failure, such as a()
                            // giving null, is logged and skipped, and the other IDs and the map
                            // are still processed.
                            PageMultiDexApplication.getPreferences().setLifetimePrice(productDetails.a().a());
                        } catch (Exception e) {
                            Log.d(TAG, "LIFETIME_SKU: " + e.getMessage());
                        }
                    }
                    if (productDetails.b().equals(PageMultiDexApplication.LIFETIME_SALE_OFF_SKU)) {
                        try {
                            PageMultiDexApplication.getPreferences().setLifetimeSaleOffPrice(productDetails.a().a());
                        } catch (Exception e) {
                            Log.d(TAG, "LIFETIME_SALE_OFF_SKU: " + e.getMessage());
                        }
                    }
                    if (productDetails.b().equals(PageMultiDexApplication.LIFETIME_NEW_SKU)) {
                        try {
                            PageMultiDexApplication.getPreferences().setLifetimeNewPrice(productDetails.a().a());
                            // Builds a label from two more fields of the same a() object and
                            // stores it next to the raw price. If either call throws, the price
                            // stored on the line above stays and the label is not written.
                            String priceLabel = PurchaseStatusChecker.formatPrice(productDetails.a().b(),
                                    productDetails.a().c());
                            PageMultiDexApplication.getPreferences().setLifetimeNewPriceLabel(priceLabel);
                        } catch (Exception e) {
                            Log.d(TAG, "LIFETIME_NEW_29_99err: " + e.getMessage());
                        }
                    }
                }
                // m posts the map to observers. The three price caches above are written first, so
                // they are already up to date when observers run.
                productDetailsLiveData.m(newMap);
                Log.i(TAG, "onProductDetailsResponse: count " + newMap.size());
                break;
            case 1:
                Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
        }
    }

    /**
     * Implement indicate the connect is disconnected or not.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /**
     * Implement Receives notifications for purchases updates.
     */
    @Override
    public void f(c_2 billingResult, final List<Purchase> purchases) {
        // A null result returns before anything happens: no purchases are processed and the
        // isPurchasing flag stays set.
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.b();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + ", " + billingResult.a());

        switch (responseCode) {
            case 0:
                // A null list still goes to processPurchases, so the observable holders are
                // updated with null.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                    // The analytics, preference and broadcast steps only run for a flow this app
                    // marked as in progress. This keeps purchase updates that arrive without a
                    // started flow from being counted as new sales.
                    if (PageMultiDexApplication.isPurchasing) {
                        // Clearing the flag first means a repeated update for the same flow will
                        // not report a second success.
                        PageMultiDexApplication.isPurchasing = false;
                        PageMultiDexApplication.setPurchased(true);
                        PageMultiDexApplication.getPreferences().setPremium(true);

                        AnalyticsTracker.logEvent("ct_buy_success", "sku",
                                PageMultiDexApplication.currentSku);

                        AnalyticsTracker.logPurchaseSuccess(PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePrice,
                                PageMultiDexApplication.purchasePlacement, PageMultiDexApplication.currentSku,
                                PageMultiDexApplication.purchaseCurrency, PageMultiDexApplication.getCurrentSkuCount());

                        AnalyticsTracker.logPurchaseStatus(PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePrice,
                                PageMultiDexApplication.purchasePlacement, PageMultiDexApplication.currentSku,
                                PageMultiDexApplication.purchaseCurrency, "success");
                        // Only the first purchase of the list is reported to analytics and in the
                        // IAP record, even when the list holds several.
                        AnalyticsTracker.logPurchaseResult(purchases.get(0).c(), PageMultiDexApplication.currentSku,
                                PageMultiDexApplication.purchasePrice, PageMultiDexApplication.purchaseSource,
                                PageMultiDexApplication.purchasePlacement, "success");
                        Purchase purchase = purchases.get(0);
                        AnalyticsTracker.logPurchaseDetails(purchase.h(),
                                purchase.c(),
                                purchase.g(),
                                purchase.f(),
                                purchase.a(),
                                purchase.b(),
                                purchase.e(),
                                purchase.i(),
                                purchase.j(),
                                purchase.k(),
                                "",
                                purchase.toString(),
                                purchase.l(), purchase.m());
                        // The broadcast has an action string and no extras, so receivers learn
                        // only that the purchase succeeded.
                        Intent intent = new Intent();
                        intent.setAction("ACTION_SUCCESSFUL_PURCHASE");
                        PageMultiDexApplication.getAppContext().sendBroadcast(intent);
                        IapReporter.sendIap(new IAP(
                                purchase.c(),
                                PageMultiDexApplication.userId,
                                purchase.h(),
                                purchase.b(),
                                purchase.d(),
                                PageMultiDexApplication.getAppContext().getPackageName(),
                                purchase.j(),
                                purchase.f(),
                                purchase.g(),
                                purchase.i(),
                                purchase.k(),
                                purchase.l(), purchase.m(), PageMultiDexApplication.deviceId,
                                PageMultiDexApplication.deviceName,
                                PageMultiDexApplication.countryCode,
                                PageMultiDexApplication.appVersion

                        ));
                    }
                }
                break;
            case 1:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                // As on success, the cancel report and the broadcast need the in-progress flag,
                // and the flag is cleared before reporting.
                if (PageMultiDexApplication.isPurchasing) {
                    PageMultiDexApplication.isPurchasing = false;
                    AnalyticsTracker.logEvent("ct_buy_cancel", "sku",
                            PageMultiDexApplication.currentSku);
                    AnalyticsTracker.logPurchaseStatus(PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePrice,
                            PageMultiDexApplication.purchasePlacement, PageMultiDexApplication.currentSku,
                            PageMultiDexApplication.purchaseCurrency, "cancel");
                    AnalyticsTracker.logPurchaseResult(null, PageMultiDexApplication.currentSku, PageMultiDexApplication.purchasePrice,
                            PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePlacement, "cancel");
                    Intent intent = new Intent();
                    intent.setAction("ACTION_CANCEL_PURCHASE");
                    PageMultiDexApplication.getAppContext().sendBroadcast(intent);
                }
                break;
            // Code 7 only logs. It neither clears isPurchasing nor sends a broadcast, so listeners
            // waiting for one of the three actions get none.
            case 7:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case 5:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                // The error report follows the same order as the cancel one: clear the flag, log
                // analytics, then broadcast ACTION_ERROR_PURCHASE. Codes with no case here do
                // nothing.
                if (PageMultiDexApplication.isPurchasing) {
                    PageMultiDexApplication.isPurchasing = false;
                    AnalyticsTracker.logEvent("ct_buy_error", "sku",
                            PageMultiDexApplication.currentSku);
                    AnalyticsTracker.logPurchaseStatus(PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePrice,
                            PageMultiDexApplication.purchasePlacement, PageMultiDexApplication.currentSku,
                            PageMultiDexApplication.purchaseCurrency, "error");
                    AnalyticsTracker.logPurchaseResult(null, PageMultiDexApplication.currentSku, PageMultiDexApplication.purchasePrice,
                            PageMultiDexApplication.purchaseSource, PageMultiDexApplication.purchasePlacement, "error");
                    Intent intent = new Intent();
                    intent.setAction("ACTION_ERROR_PURCHASE");
                    PageMultiDexApplication.getAppContext().sendBroadcast(intent);
                }
                break;
        }
    }


    /**
     * Sends the token to the client asynchronously. The result is only logged, so a failed
     * acknowledgement is not retried or reported to callers.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");

        w4.b_2 acknowledgePurchaseParams =
                w4.b_2.b()
                        .b(purchaseToken)
                        .a();
        // The anonymous listener keeps no state, and its callback only writes a log line.
        billingClient.a(acknowledgePurchaseParams,
                new w4.c_2() {
                    @Override
                    public void a(c_2 billingResult) {
                        Log.d(TAG, "acknowledgePurchase: " + billingResult.b() + " " + billingResult.a());
                    }
                });
    }

    /**
     * In order to make purchases, you need the {@link d_2} for the item.
     * This is an asynchronous call that will receive a result in {@link #e(c_2, List)}.
     * This needs only ProductType and ProductId.
     */
    public void queryProductDetails() {
        Log.d(TAG, "queryProductDetails");
        //inapp
        List<String> queryProductDetailsProductIds = new ArrayList<>();
        // The order of these three IDs does not matter, since the answer is turned into a map
        // keyed by product ID.
        queryProductDetailsProductIds.add(PageMultiDexApplication.LIFETIME_SKU);
        queryProductDetailsProductIds.add(PageMultiDexApplication.LIFETIME_SALE_OFF_SKU);
        queryProductDetailsProductIds.add(PageMultiDexApplication.LIFETIME_NEW_SKU);
        // Each ID becomes a product entry whose type is set through c to "inapp". The type must
        // match how the products were created, or the query will not return them.
        List<com.android.billingclient.api.e_2.b_2> productList = new ArrayList<>();
        for (String product : queryProductDetailsProductIds) {
            productList.add(
                    com.android.billingclient.api.e_2.b_2.a()
                            .b(product)
                            .c("inapp")
                            .a());
        }
        com.android.billingclient.api.e_2.a_2 params =
                com.android.billingclient.api.e_2.a();
        params.b(productList);

        // Passes this object as the listener, so the answer arrives in e.
        billingClient.g(
                params.a(),
                this);
    }

    /**
     * Called with the purchases delivered by the Billing Library callbacks.
     *
     * @param purchases List of new purchases.
     */
    public final void processPurchases(List<Purchase> purchases) {
        // For each purchase, acknowledgePurchase and consumePurchase start async calls with the
        // same token h(), and the calls do not wait for each other. The order ID c() is written
        // once per purchase, so after the loop the preferences hold the last purchase's order ID.
        if (null != purchases) {

            Log.d(TAG, "processPurchases: " + purchases.size() + " purchase(s)");
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase.h());
                consumePurchase(purchase);
                PageMultiDexApplication.getPreferences().setOrderId(purchase.c());
            }
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }

        // isPurchaseListUnchanged always returns false, so this early return never happens and
        // every call posts to both holders.
        if (isPurchaseListUnchanged(purchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        // m posts the list, null included, to both holders. Observers must therefore handle a null
        // list.
        purchaseObserver.m(purchases);
        purchaseLiveData.m(purchases);

        // Skipped for null because logAcknowledgementStatus loops over the list without a null
        // check.
        if (purchases != null) {
            logAcknowledgementStatus(purchases);
        }
    }

    // Always reports the list as changed.
    public final boolean isPurchaseListUnchanged(List<Purchase> purchase) {
        return false;
    }

    /**
     * Counts purchases by l(). For example, three purchases with l() giving true, true, false log
     * acknowledged=2 unacknowledged=1. The counts are read from purchase objects that were already
     * in the list, so acknowledgements started above are not reflected.
     */
    public final void logAcknowledgementStatus(List<Purchase> purchases) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchases) {
            if (purchase.l()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    public void queryPurchases() {
        if (!billingClient.d()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }

        Log.d(TAG, "queryPurchases: INAPP");
        // Passes this object as the listener, so the purchase list comes back through a and then
        // goes through processPurchases.
        billingClient.h(
                n_2.a()
                        .b("inapp")
                        .a(),
                this);
    }

    /**
     * Consuming uses the same token h() that processPurchases just passed to acknowledgePurchase.
     */
    public void consumePurchase(Purchase purchase) {
        w4.g_2 consumeParams =
                w4.g_2.b()
                        .b(purchase.h())
                        .a();

        h_2 listener = new h_2() {
            @Override
            public void a(c_2 billingResult, String purchaseToken) {
                // Only code 0 is logged. A failed consume is silently dropped.
                if (billingResult.b() == 0) {
                    Log.d(TAG, "onConsumeResponse: " + billingResult.b() + " " + purchaseToken);
                }
            }
        };
        billingClient.b(consumeParams, listener);
    }

    /**
     * Returns the result code of starting the flow, not of the purchase itself. The purchase's own
     * outcome comes later through f. Callers that want f to report the outcome must set
     * PageMultiDexApplication.isPurchasing themselves.
     */
    public int launchBillingFlow(Activity activity, com.android.billingclient.api.b_2 params) {
        if (!billingClient.d()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        // Only the code b() from this call leaves the method, and its message a() is only logged.
        c_2 billingResult = billingClient.e(activity, params);
        int responseCode = billingResult.b();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.a());
        return responseCode;
    }
}

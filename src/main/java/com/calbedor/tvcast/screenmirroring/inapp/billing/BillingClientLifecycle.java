/*
 * Keeps one shared billing object per process and ties it to a lifecycle: ON_CREATE builds the
 * client and starts connecting, and ON_DESTROY closes it. When setup reports code 0, it requests
 * subscription details for a fixed product list plus extra ids, and it queries existing
 * subscriptions. Product details become prices in the app preferences and a map on
 * skuDetailsLiveData. Purchase lists are acknowledged one by one and published on purchasesSignal
 * and purchasesLiveData. Purchase updates also read and clear the static isPurchasing flag on
 * PageMultiDexApplication, which decides whether to log tracking events, save an IAP record and
 * broadcast a success, cancel or error action.
 */
package com.calbedor.tvcast.screenmirroring.inapp.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.data.entity.IAP;

import livedata.LiveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pricing.PriceFormatter;

import util.EventTracker;
import util.IapStore;

import w4.e_2;
import w4.f_2;
import w4.j_2;
import w4.m_2;
import w4.n_2;

/**
 * Implements four callback interfaces whose methods b, e, a and f are overridden below. The same
 * object is passed as the callback argument in create, queryPurchases and querySkuDetails.
 */
public class BillingClientLifecycle implements LifecycleObserver, m_2, f_2, j_2, w4.l_2 {


    private static final String TAG = "BillingLifecycle";

    /**
     * Volatile so that the double-checked locking in getInstance hands every thread a fully
     * constructed object.
     */
    public static volatile BillingClientLifecycle INSTANCE;
    public Application application;

    /**
     * Stays null until create runs, so every method that touches it needs ON_CREATE to have been
     * delivered first. It is not cleared by destroy.
     */
    public e_2 billingClient;

    /**
     * Both this field and purchasesLiveData receive the same purchase list, null included, from
     * processPurchases.
     */
    public LiveEvent purchasesSignal = new LiveEvent();

    public MutableLiveData purchasesLiveData = new MutableLiveData();

    /**
     * Receives a map keyed by b() of each ProductDetails, or an empty map when a successful query
     * returned a null list. Nothing is published on query errors.
     */
    public MutableLiveData skuDetailsLiveData = new MutableLiveData();


    public BillingClientLifecycle(Application application) {

        this.application = application;


    }

    /**
     * Only the first call's Application is kept; later calls return the existing instance and
     * ignore app.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }

            }
        }
        return INSTANCE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {

        Log.d(TAG, "ON_CREATE");
        // A fresh client is built on every ON_CREATE, replacing any earlier one, and this object
        // is handed to c(...) in the builder chain.
        billingClient = e_2.f(application)
                .c(this)
                .b()
                .a();
        // i(this) runs only when d() returns false, which the log text treats as not yet
        // connected.
        if (!billingClient.d()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.i(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        // c() is called only when d() is true. The field keeps its reference afterwards, so a
        // later create builds a new client rather than reusing this one.
        if (billingClient.d()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            billingClient.c();
        }
    }

    /**
     * Only code 0 triggers the queries, and product details are requested before purchases. Any
     * other code just logs, and nothing here retries.
     */
    @Override
    public void b(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        if (responseCode == 0) {
            // The billing client is ready. You can query purchases here.
            querySkuDetails();
            queryPurchases();
        }
    }

    /**
     * Only logs; no reconnect is attempted, so further queries rely on a later create.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    // Always reports the list as changed.
    public final boolean isPurchaseListUnchanged(List purchaseList) {
        return false;
    }

    /**
     * Logs when d() is false but still issues query h with this as the callback argument.
     */
    public void queryPurchases() {
        if (!billingClient.d()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.d(TAG, "queryPurchases: SUBS");
        billingClient.h(n_2.a().b("subs").a(), this);
    }


    /**
     * Builds the id list: the thirteen fixed ids first, then the extra ids, all requested as type
     * subs.
     */
    public void querySkuDetails() {
        Log.d(TAG, "querySkuDetails");
        List<String> skuList = new ArrayList<>();
        skuList.add(PageMultiDexApplication.SKU_1);
        skuList.add(PageMultiDexApplication.SKU_2);
        skuList.add(PageMultiDexApplication.SKU_3);
        skuList.add(PageMultiDexApplication.SKU_4);
        skuList.add(PageMultiDexApplication.SKU_5);
        skuList.add(PageMultiDexApplication.SKU_6);
        skuList.add(PageMultiDexApplication.SKU_7);
        skuList.add(PageMultiDexApplication.SKU_8);
        skuList.add(PageMultiDexApplication.SKU_9);
        skuList.add(PageMultiDexApplication.SKU_10);
        skuList.add(PageMultiDexApplication.SKU_11);
        skuList.add(PageMultiDexApplication.YEARLY_FREE_TRIAL_50);
        skuList.add(PageMultiDexApplication.MONTHLY_9_99);

        // Extra product ids come as a comma-separated list.
        String[] listSKU = PageMultiDexApplication.EXTRA_SKUS.split(",");
        // Each extra id is added only if not already present, so EXTRA_SKUS "x,y,x" adds x and y
        // once each. Duplicates among the fixed ids are not filtered.
        if (listSKU.length > 0) {
            for (String sku : listSKU) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        // One Product is built per id, and all of them are sent in a single request, g(params,
        // this).
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skuList) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.a().b(sku).c("subs").a();
            products.add(product);
        }
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.a();
        params.b(products);
        billingClient.g(params.a(), this);
    }

    /**
     * Null result returns without publishing; code 0 fills preferences and the map; codes -1 and 2
     * to 6 log an error; code 1 logs at info level.
     */
    @Override
    public void e(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case 0:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // A null list still publishes an empty map, so observers always get a value on
                // code 0.
                if (skuDetailsList == null) {
                    Log.w(TAG, "onSkuDetailsResponse: null SkuDetails list");
                    skuDetailsLiveData.m(Collections.emptyMap());

                } else {
                    // Keyed by b(); if two entries share the same b(), the later one replaces the
                    // earlier.
                    Map newSkuDetailsListDb = new HashMap();
                    for (ProductDetails skuDetails : skuDetailsList) {
                        newSkuDetailsListDb.put(skuDetails.b(), skuDetails);
                        if (skuDetails.b().equals(PageMultiDexApplication.YEARLY_FREE_TRIAL_50)) {
                            try {

                                // t = size - 1 picks the last entry of d(), so with three entries
                                // t is 2. Only the first element of the nested b().a() list is
                                // read.
                                int l=skuDetails.d().size();
                                int t=l -1;
                                PageMultiDexApplication.getPreferences().setYearlyFreeTrialPrice(skuDetails.d().get(t).b().a().get(0).a());
                                String priceCurrencyCode=skuDetails.d().get(t).b().a().get(0).b();
                                String price=skuDetails.d().get(t).b().a().get(0).c();

                                // Currency code and price string are combined by PriceFormatter
                                // into the text stored beside the raw a() value.
                                String formatedPrice= PriceFormatter.format(priceCurrencyCode,price);
                                PageMultiDexApplication.getPreferences().setYearlyFreeTrialFormattedPrice(formatedPrice);
                            } catch (Exception e) {
                                Log.d(TAG, "YEARLY_FREE_TRIAL_50:err " + e.getMessage());
                            }
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.MONTHLY_9_99)) {
                            try {
                                int l=skuDetails.d().size();
                                int t=l -1;
                                PageMultiDexApplication.getPreferences().setMonthlyPrice(skuDetails.d().get(t).b().a().get(0).a());
                                String priceCurrencyCode=skuDetails.d().get(t).b().a().get(0).b();
                                String price=skuDetails.d().get(t).b().a().get(0).c();
                                String formatedPrice= PriceFormatter.format(priceCurrencyCode,price);
                                PageMultiDexApplication.getPreferences().setMonthlyFormattedPrice(formatedPrice);
                            } catch (Exception e) {
                                Log.d(TAG, "MONTHLY_9_99:err " + e.getMessage());
                            }
                        }
                        // The SKU_1 to SKU_11 blocks store only the raw a() value of the last d()
                        // entry, with no formatted text and no try block.
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_1)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku1Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_2)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku2Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_3)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku3Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_4)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku4Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_5)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku5Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_6)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku6Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_7)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku7Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_8)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku8Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_9)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku9Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_10)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku10Price(skuDetails.d().get(t).b().a().get(0).a());
                        }
                        if (skuDetails.b().equals(PageMultiDexApplication.SKU_11)) {
                            int l=skuDetails.d().size();
                            int t=l -1;
                            PageMultiDexApplication.getPreferences().setSku11Price(skuDetails.d().get(t).b().a().get(0).a());
                        }


                    }

                    // Published once after the loop, so observers see the full map rather than one
                    // entry at a time.
                    skuDetailsLiveData.m(newSkuDetailsListDb);
                    Log.d(TAG, "onSkuDetailsResponse: count "+newSkuDetailsListDb.size());
                }
                break;
            // Codes -1 and 2 through 5 fall through to share the error log with code 6.
            case -1:

            case 2:

            case 3:

            case 4:

            case 5:

            case 6:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:

                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * Returns the raw response code from e(activity, params). A false d() is logged, but the call
     * still goes ahead.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!billingClient.d()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.e(activity, params);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }

    /**
     * Hands the list straight to processPurchases whatever the result code, so a null list is
     * published as null.
     */
    @Override
    public void a(BillingResult billingResult, List purchases) {
        processPurchases(purchases);
    }

    /**
     * Each handled branch clears isPurchasing before logging, so a repeated update does not log or
     * broadcast twice. Codes without a case only get the first log line.
     */
    @Override
    public void f(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        switch (responseCode) {
            case 0:

                // A null list still goes through processPurchases, which publishes null and skips
                // the success handling below.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                    // Success tracking runs only while isPurchasing is set. Updates arriving
                    // without that flag are processed and published but not logged, saved or
                    // broadcast.
                    if (PageMultiDexApplication.isPurchasing) {
                        PageMultiDexApplication.isPurchasing = false;
                        PageMultiDexApplication.setPurchased(true);
                        EventTracker.logEvent("ct_buy_success", "sku", PageMultiDexApplication.currentSku);
                        EventTracker.logBuySuccess(PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue4, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue3, PageMultiDexApplication.getPurchaseInfo());
                        EventTracker.logBuyResult(PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue4, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue3, "success");
                        EventTracker.logPurchaseResult(purchases.get(0).c(), PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue4, "success");


                        // Only get(0) feeds the tracking calls and the IAP record; any further
                        // entries go through processPurchases alone.
                        Purchase purchase = purchases.get(0);
                        EventTracker.logPurchaseInfo(purchase.h(), purchase.c(), purchase.g(), purchase.f(), purchase.a(), purchase.b(), purchase.e(), purchase.i(), purchase.j(), purchase.k(), "", purchase.toString(), purchase.l(), purchase.m());

                        IapStore.save(new IAP(purchase.c(), PageMultiDexApplication.iapExtra, purchase.h(), purchase.b(), purchase.d(), PageMultiDexApplication.getInstance().getPackageName(), purchase.j(), purchase.f(), purchase.g(), purchase.i(), purchase.k(), purchase.l(), purchase.m(), PageMultiDexApplication.iapField1, PageMultiDexApplication.iapField2, PageMultiDexApplication.iapField3, PageMultiDexApplication.iapField4));

                        // The broadcast is sent after the record is saved and carries only the
                        // action string, with no extras.
                        Intent intent = new Intent();
                        intent.setAction("ACTION_SUCCESSFUL_PURCHASE");
                        PageMultiDexApplication.getInstance().sendBroadcast(intent);

                    }
                }
                break;
            // The cancel path passes null where the success path passes the purchase's c().
            case 1:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                if (PageMultiDexApplication.isPurchasing) {
                    PageMultiDexApplication.isPurchasing = false;

                    EventTracker.logEvent("ct_buy_cancel", "sku", PageMultiDexApplication.currentSku);
                    EventTracker.logBuyResult(PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue4, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue3, "cancel");
                    EventTracker.logPurchaseResult(null, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue4, "cancel");

                    Intent intent = new Intent();
                    intent.setAction("ACTION_CANCEL_PURCHASE");
                    PageMultiDexApplication.getInstance().sendBroadcast(intent);

                }
                break;
            // Code 7 leaves isPurchasing set and sends no broadcast.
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

                // Follows the same clear, log and broadcast pattern as cancel, with error labels.
                if (PageMultiDexApplication.isPurchasing) {
                    PageMultiDexApplication.isPurchasing = false;


                    EventTracker.logEvent("ct_buy_error", "sku", PageMultiDexApplication.currentSku);
                    EventTracker.logBuyResult(PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue4, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue3, "error");
                    EventTracker.logPurchaseResult(null, PageMultiDexApplication.currentSku, PageMultiDexApplication.trackingValue2, PageMultiDexApplication.trackingValue1, PageMultiDexApplication.trackingValue4, "error");

                    Intent intent = new Intent();
                    intent.setAction("ACTION_ERROR_PURCHASE");
                    PageMultiDexApplication.getInstance().sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Acknowledges every purchase, including ones that l() already counts as acknowledged, then
     * publishes the list. A null list skips the loop and the status log but is still published.
     */
    public final void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Log.d(TAG, "processPurchases: " + purchases.size() + " purchase(s)");
            for (Purchase purchase : purchases) {

                acknowledgePurchase(purchase.h());

                // Overwritten on each pass, so with two purchases the stored value is the second
                // one's c().
                PageMultiDexApplication.getPreferences().setLastPurchaseData(purchase.c());
            }
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }
        // Because isPurchaseListUnchanged returns false for every input, execution always reaches
        // the two publishes below.
        if (isPurchaseListUnchanged(purchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        // purchasesSignal is set before purchasesLiveData, and both get the same list object.
        purchasesSignal.m(purchases);

        purchasesLiveData.m(purchases);

        if (purchases != null) {
            logAcknowledgementStatus(purchases);

        }
    }

    /**
     * Sends one request per purchaseToken (the h() of each purchase). The app-wide purchased flag
     * is set only when the callback reports 0; other codes only log.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");
        w4.b_2 params = w4.b_2.b()
                .b(purchaseToken)
                .a();
        billingClient.a(params, new w4.c_2() {
            @Override
            public void a(BillingResult billingResult) {
                int response = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                Log.d(TAG, "acknowledgePurchase: " + response + " " + debugMessage);
                if (response == 0) {
                    PageMultiDexApplication.setPurchased(true);
                }
            }
        });
    }

    /**
     * Each purchase lands in exactly one counter by l(), so the two sum to the list size. For
     * example, three purchases with one l() true log 1 and 2.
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
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes + " unacknowledged=" + ack_no);
    }
}

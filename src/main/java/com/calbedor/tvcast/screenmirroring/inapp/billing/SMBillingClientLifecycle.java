/*
 * Drives a billing client from lifecycle events: create() builds `billingClient` and connects, and
 * destroy() closes it. When setup ends with code 0 in h(), the object queries "subs" SKU details
 * for the three ids held by SMMultiDexApplication and also the current "subs" purchases. SKU
 * replies are published as a map and stored per id in AppSettings. Purchase lists go through
 * processPurchases, which acknowledges each token and publishes the list. A 0 reply to an
 * acknowledgement sets the premium flag. Every query method uses `billingClient`, so create() must
 * run first.
 */
package com.calbedor.tvcast.screenmirroring.inapp.billing;

import android.app.Application;
import android.util.Log;

import b.o.g_2;
import b.o.j_2;
import b.o.q;
import b.o.s;

import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;

import cast.mirror.app.core.inapp.LiveEvent;
import d.c.a.a.a_2;
import d.c.a.a.c_2;
import d.c.a.a.e_2;
import d.c.a.a.f_2;
import d.c.a.a.h_2;
import d.c.a.a.i_2;
import d.c.a.a.k_2;
import d.c.a.a.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMBillingClientLifecycle implements j_2, i_2, e_2, l_2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile SMBillingClientLifecycle instance;

    /**
     * Assigned only in create(); destroy, the query methods, acknowledgePurchase and
     * launchBillingFlow throw NullPointerException if they run before it.
     */
    public c_2 billingClient;

    /**
     * Both purchaseEvents and purchasesLiveData receive the same list in processPurchases.
     * skuDetailsLiveData maps each item's b() to the item.
     */
    public LiveEvent<List<h_2>> purchaseEvents = new LiveEvent<>();
    public q<List<h_2>> purchasesLiveData = new q<>();
    public q<Map<String, d.c.a.a.j_2>> skuDetailsLiveData = new q<>();

    public Application application;

    public SMBillingClientLifecycle(Application application) {
        this.application = application;
    }

    /**
     * The first caller's application is kept; later calls ignore their argument.
     */
    public static SMBillingClientLifecycle getInstance(Application application) {
        if (instance == null) {
            synchronized (SMBillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new SMBillingClientLifecycle(application);
                }
            }
        }
        return instance;
    }

    @s(g_2.a_2.ON_CREATE)
    public void create() {
        Log.d("BillingLifecycle", "ON_CREATE");
        c_2.a_2 builder = c_2.e(application);
        // Registers this object as the listener, so purchase updates arrive in d().
        builder.c(this);
        builder.b();
        billingClient = builder.a();
        if (!billingClient.c()) {
            Log.d("BillingLifecycle", "BillingClient: Start connection...");
            // Passes this object as the connection callback, so setup results arrive in h() and
            // disconnects in k().
            billingClient.h(this);
        }
    }

    @s(g_2.a_2.ON_DESTROY)
    public void destroy() {
        Log.d("BillingLifecycle", "ON_DESTROY");
        if (billingClient.c()) {
            Log.d("BillingLifecycle", "BillingClient can only be used once -- closing connection");
            billingClient.b();
        }
    }

    @Override
    public void h(d.c.a.a.g_2 billingResult) {
        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // Only code 0 starts the two queries; any other code is only logged, and nothing is
        // retried.
        if (responseCode == 0) {
            querySkuDetails();
            queryPurchases();
        }
    }

    @Override
    public void k(){
        Log.d("BillingLifecycle", "onBillingServiceDisconnected");
    }

    @Override
    public void i(d.c.a.a.g_2 billingResult, List<d.c.a.a.j_2> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf("BillingLifecycle", "onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        switch (responseCode) {
            case 0:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    Log.w("BillingLifecycle", "onSkuDetailsResponse: null SkuDetails list");
                    // Publishes an empty map so observers still receive a value when code 0 comes
                    // with no list.
                    skuDetailsLiveData.l(Collections.emptyMap());
                } else
                {
                    // Items are keyed by b(), so a repeated id keeps the last item. For example,
                    // an item whose b() equals sixMonthsSkuId has its a() stored through
                    // setSixMonthsSkuInfo, while an id matching none of the three goes into the
                    // map only.
                    Map newSkuDetailsList = new HashMap();
                    for (d.c.a.a.j_2 skuDetails : skuDetailsList) {
                        newSkuDetailsList.put(skuDetails.b(), skuDetails);

                        if (skuDetails.b().equals(SMMultiDexApplication.basicSkuId)) {
                            SMMultiDexApplication.getAppSettings().setBasicSkuInfo(skuDetails.a());
                        } else if (skuDetails.b().equals(SMMultiDexApplication.sixMonthsSkuId)) {
                            SMMultiDexApplication.getAppSettings().setSixMonthsSkuInfo(skuDetails.a());
                        } else if (skuDetails.b().equals(SMMultiDexApplication.premiumSkuId)) {
                            SMMultiDexApplication.getAppSettings().setPremiumSkuInfo(skuDetails.a());
                        }
                    }
                    skuDetailsLiveData.l(newSkuDetailsList);
                    Log.i("BillingLifecycle", "onSkuDetailsResponse: count " + newSkuDetailsList.size());
                }
                break;
            // None of the non-zero branches publishes anything, so skuDetailsLiveData keeps its
            // previous value.
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 7:
            case 8:
            default:
                Log.wtf("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    public void querySkuDetails() {
        Log.d("BillingLifecycle", "querySkuDetails");

        // Reads the static ids at call time, in the order basic, six months, premium.
        List<String> skuList = new ArrayList<>();

        skuList.add(SMMultiDexApplication.basicSkuId);
        skuList.add(SMMultiDexApplication.sixMonthsSkuId);
        skuList.add(SMMultiDexApplication.premiumSkuId);

        k_2.a_2 params = k_2.c();

        params.c("subs");
        params.b(skuList);
        k_2 skuDetailsParams = params.a();

        Log.i("BillingLifecycle", "querySkuDetailsAsync");
        this.billingClient.g(skuDetailsParams, this);
    }

    @Override
    public void d(d.c.a.a.g_2 billingResult, List<h_2> list) {
        if (billingResult == null) {
            Log.wtf("BillingLifecycle", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        Log.d("BillingLifecycle", "onPurchasesUpdated: $responseCode $debugMessage");
        // Codes other than 0, 1, 7 and 5 leave only the debug log above.
        switch (responseCode) {
            case 0:
                if (list == null) {
                    Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list");
                    // A null list goes to processPurchases, which treats it as having no
                    // purchases.
                    processPurchases(null);
                } else {
                    processPurchases(list);
                }
                break;
            case 1:
                Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
                break;
            case 7:
                Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");
                break;
            case 5:
                Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    public void queryPurchases() {
        if (!billingClient.c()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
        }
        Log.d("BillingLifecycle", "queryPurchases: SUBS");
        // Unlike the SKU query, this call returns its result directly, and result.a() holds the
        // purchase list.
        h_2.a_2 result = billingClient.f("subs");
        if (result == null) {
            Log.i("BillingLifecycle", "queryPurchases: null purchase result");
            processPurchases(null);
        } else {
            if (result.a() == null) {
                Log.i("BillingLifecycle", "queryPurchases: null purchase list");
                processPurchases(null);
            } else {
                processPurchases(result.a());
            }
        }
    }

    public final void processPurchases(List<h_2> purchasesList) {
        if (purchasesList != null) {
            Log.d("BillingLifecycle", "processPurchases: " + purchasesList.size() + " purchase(s)");

            for (h_2 purchases : purchasesList) {
                // Each purchase's b() token is sent for acknowledgement. The replies arrive
                // asynchronously, after the list below has been published.
                acknowledgePurchase(purchases.b());
            }
        } else
            Log.d("BillingLifecycle", "processPurchases: with no purchases");
        if (isUnchangedPurchaseList(purchasesList)) {
            Log.d("BillingLifecycle", "processPurchases: Purchase list has not changed");
            return;
        }
        // A null list is published as well, so observers of both streams must accept null.
        purchaseEvents.l(purchasesList);
        purchasesLiveData.l(purchasesList);
        if (purchasesList != null) {
            logAcknowledgementStatus(purchasesList);
        }
    }

    // Lists are not compared, so every list counts as changed
    public final boolean isUnchangedPurchaseList(List<h_2> purchasesList) {
        return false;
    }

    public final void logAcknowledgementStatus(List<h_2> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;
        for (h_2 purchase : purchasesList) {
            // Counts e() results. For example, three purchases with e() true, false and true log
            // acknowledged=2 unacknowledged=1.
            if (purchase.e()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d("BillingLifecycle", "logAcknowledgementStatus: acknowledged=" + ack_yes + " unacknowledged=" + ack_no);
    }

    public void acknowledgePurchase(String purchaseToken) {
        Log.d("BillingLifecycle", "acknowledgePurchase");
        a_2.a_3 params = a_2.b();
        params.b(purchaseToken);
        a_2 acknowledgePurchaseParams = params.a();
        billingClient.a(acknowledgePurchaseParams, billingResult -> {
            int responseCode = billingResult.b();
            String debugMessage = billingResult.a();
            Log.d("BillingLifecycle", "acknowledgePurchase: " + responseCode + " " + debugMessage);

            // A 0 reply sets the premium flag through SMMultiDexApplication, which also writes
            // AppSettings; nothing in this class sets it back to false.
            if (responseCode == 0) {
                SMMultiDexApplication.setPremiumPurchased(true);
            }
        });
    }

    public int launchBillingFlow(b.b.k.c_2 activity, f_2 params) {
        String sku = params.d();
        String oldSku = params.a();
        Log.i("BillingLifecycle", "launchBillingFlow: sku: " + sku + ", oldSku: " + oldSku);

        if (!billingClient.c()) {
            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
        }
        d.c.a.a.g_2 billingResult = billingClient.d(activity, params);
        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        // Returns the raw response code for the caller to interpret; params.d() and params.a() are
        // used only in the log.
        return responseCode;
    }
}

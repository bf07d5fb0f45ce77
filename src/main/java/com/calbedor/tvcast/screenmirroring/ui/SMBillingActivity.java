/*
 * Shows the subscription offer screen. It fills its texts from keyed strings with prices
 * substituted, turns button taps into purchase requests, and sends billing results on to the main
 * screen. onCreate binds views before applyBillingTexts writes to them. It then attaches the
 * billing lifecycle owned by the application and sets up two observers. One passes flow params
 * from purchaseViewModel.buyEvent to launchBillingFlow, and the other passes purchase lists from
 * billingLifecycle.purchaseEvents to handlePurchases. A matching purchase, a back press or the
 * checks in onResume each start SMMainActivity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import b.b.k.c_2;
import b.o.r;
import b.o.z;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.inapp.billing.SMBillingClientLifecycle;

import d.c.a.a.f_2;
import d.c.a.a.h_2;
import app.cast.mirror.core.util.LinkUtils;
import app.cast.mirror.core.viewmodel.BillingViewModel;
import app.cast.mirror.core.viewmodel.PurchaseViewModel;
import d.j.d.c0.e_2;

import java.util.List;

public class SMBillingActivity extends c_2 {

    @BindView
    public TextView tvBillingTitle;
    @BindView
    public TextView tvBillingSubtitle;

    @BindView
    public TextView tvTitleBillingYearly;

    @BindView
    public TextView tvTitleBillingMonthly;

    @BindView
    public TextView tvSubtitleBillingMonthly;

    @BindView
    public TextView tvTitleBilling6Months;

    @BindView
    public TextView tvSubtitleBilling6Months;

    @BindView
    public RippleView btnClose;

    @BindView
    public RippleView btnStartFreeTrial;

    @BindView
    public RippleView btnBuyMonthly;

    @BindView
    public RippleView btnBuySixMonths;

    @BindView
    public TextView tvPolicyDesc;

    @OnClick
    public void btnCloseClicked() {
        // Does not act on the tap itself. It registers a listener, so the back action runs when a
        // ripple completes after this call, and each tap registers the listener again.
        btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnStartFreeTrialClicked() {
        btnStartFreeTrial.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // purchaseViewModel is assigned only in onCreate, so this listener relies on
                // onCreate having run.
                purchaseViewModel.startFreeTrial();
            }
        });
    }

    @OnClick
    public void btnBuyMonthlyClicked() {
        btnBuyMonthly.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                purchaseViewModel.buyMonthly();
            }
        });
    }

    @OnClick
    public void btnBuySixMonthsClicked() {
        btnBuySixMonths.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                purchaseViewModel.buySixMonths();
            }
        });
    }

    @OnClick
    public void tvTermsAndPolicyClicked() {
        LinkUtils.openLink(this,getString(R.string.link_policy));
    }

    /**
     * skuViewModel has type PurchaseViewModel and records purchases; purchaseViewModel has type
     * BillingViewModel and starts purchase flows and free trials.
     */
    public PurchaseViewModel skuViewModel;
    public BillingViewModel purchaseViewModel;
    public SMBillingClientLifecycle billingLifecycle;

    // Empty values keep the layout's default text.
    public final void applyBillingTexts() {
        // Every block below follows one pattern: a non-empty value is parsed as HTML, with
        // FROM_HTML_MODE_COMPACT on N and later and the one-argument form on older versions. g
        // must return non-null, because equals is called on its result.
        String rtTitle = e_2.e().g("SMART_TV_CAST_BILLING_TITLE");
        if (!rtTitle.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvBillingTitle.setText(Html.fromHtml(rtTitle, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvBillingTitle.setText(Html.fromHtml(rtTitle));
            }
        }

        String rtSubtitle = e_2.e().g("SMART_TV_CAST_BILLING_SUBTITLE");
        if (!rtSubtitle.equals("")) {
            // #### becomes the yearly price; for example, "Only ####/year" with a yearly price of
            // 9.99 gives "Only 9.99/year".
            rtSubtitle = rtSubtitle.replace("####", SMMultiDexApplication.getAppSettings().getYearlyPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvBillingSubtitle.setText(Html.fromHtml(rtSubtitle, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvBillingSubtitle.setText(Html.fromHtml(rtSubtitle));
            }
        }

        String rtTitleYearly = e_2.e().g("SMART_TV_CAST_TITLE_BILLING_YEARLY");
        if (!rtTitleYearly.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvTitleBillingYearly.setText(Html.fromHtml(rtTitleYearly, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvTitleBillingYearly.setText(Html.fromHtml(rtTitleYearly));
            }
        }
        String rtTitle6M = e_2.e().g("SMART_TV_CAST_TITLE_BILLING_SIX_MONTHS");
        if (!rtTitle6M.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvTitleBilling6Months.setText(Html.fromHtml(rtTitle6M, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvTitleBilling6Months.setText(Html.fromHtml(rtTitle6M));
            }

        }
        String rtSubtitle6M = e_2.e().g("SMART_TV_CAST_SUBTITLE_BILLING_SIX_MONTHS");
        if (!rtSubtitle6M.equals("")) {
            // Here #### stands for the six-month price, so what the placeholder means depends on
            // which key was read.
            rtSubtitle6M = rtSubtitle6M.replace("####", SMMultiDexApplication.getAppSettings().getSixMonthsPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvSubtitleBilling6Months.setText(Html.fromHtml(rtSubtitle6M, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvSubtitleBilling6Months.setText(Html.fromHtml(rtSubtitle6M));
            }

        }
        String rtTitleMonthly = e_2.e().g("SMART_TV_CAST_TITLE_BILLING_MONTHLY");
        if (!rtTitleMonthly.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvTitleBillingMonthly.setText(Html.fromHtml(rtTitleMonthly, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvTitleBillingMonthly.setText(Html.fromHtml(rtTitleMonthly));
            }
        }
        String rtSubtitleMonthly = e_2.e().g("SMART_TV_CAST_SUBTITLE_BILLING_MONTHLY");
        if (!rtSubtitleMonthly.equals("")) {
            // #### stands for the monthly price in this key.
            rtSubtitleMonthly = rtSubtitleMonthly.replace("####", SMMultiDexApplication.getAppSettings().getMonthlyPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvSubtitleBillingMonthly.setText(Html.fromHtml(rtSubtitleMonthly, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvSubtitleBillingMonthly.setText(Html.fromHtml(rtSubtitleMonthly));
            }
        }


        String rtPolicy = e_2.e().g("SMART_TV_CAST_POLICY_DESC");
        if (!rtPolicy.equals("")) {
            // The policy text takes all three prices: **** for monthly, **## for six months and
            // #### for yearly. For example, "**** per month" with a monthly price of 4.99 becomes
            // "4.99 per month".
            rtPolicy = rtPolicy.replace("****", SMMultiDexApplication.getAppSettings().getMonthlyPrice());
            rtPolicy = rtPolicy.replace("**##", SMMultiDexApplication.getAppSettings().getSixMonthsPrice());
            rtPolicy = rtPolicy.replace("####", SMMultiDexApplication.getAppSettings().getYearlyPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPolicyDesc.setText(Html.fromHtml(rtPolicy, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPolicyDesc.setText(Html.fromHtml(rtPolicy));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);


        // Must run after setContentView and before applyBillingTexts, which writes to the bound
        // TextViews.
        ButterKnife.bind(this);

        applyBillingTexts();

        // The billing client is owned by the Application class.
        billingLifecycle = ((SMMultiDexApplication) getApplication()).getBillingLifecycle();

        // Register the billing lifecycle as an observer of this activity's lifecycle.
        a().a(billingLifecycle);

        // Both view models must be set before any click listener or observer fires, since those
        // use them without null checks.
        purchaseViewModel = z.a(this).a(BillingViewModel.class);


        skuViewModel = z.a(this).a(PurchaseViewModel.class);


        // Launch the billing flow when the view model emits flow params.
        purchaseViewModel.buyEvent.h(this, new r<f_2>() {
            @Override
            public void a(f_2 params) {
                // Null emissions are ignored; a non-null value starts the billing flow with this
                // activity as its host.
                if (params != null)
                    billingLifecycle.launchBillingFlow(SMBillingActivity.this, params);
            }
        });


        // Monitor purchase events from billing client.
        billingLifecycle.purchaseEvents.h(this, new r<List<h_2>>() {
            @Override
            public void a(List<h_2> purchaseList) {
                // Non-null lists go through the static dispatchPurchases, which calls
                // handlePurchases on this activity.
                if (purchaseList != null)
                    dispatchPurchases(SMBillingActivity.this, purchaseList);
            }
        });

    }

    public final void handlePurchases(List<h_2> purchaseList) {
        // Registers each purchase up to and including the first whose SKU is one of the three
        // known ids. That purchase opens the main screen and ends the loop, so later entries are
        // not registered. For example, with [X, monthly, Y], X and monthly are registered, then
        // the main screen opens and Y is skipped. sku must be non-null, since equals is called on
        // it.
        for (h_2 purchase : purchaseList) {
            String sku = purchase.d();
            String token = purchase.b();
            skuViewModel.registerPurchase(sku, token);


            if (sku.equals(SMMultiDexApplication.basicSkuId) || sku.equals(SMMultiDexApplication.sixMonthsSkuId) || sku.equals(SMMultiDexApplication.premiumSkuId)) {
                openMainActivity();
                break;
            }

        }
    }

    public final void openMainActivity() {
        // Starts SMMainActivity without calling finish, so this activity stays on the back stack
        // under it.
        Intent intent = new Intent(this, SMMainActivity.class);
        startActivity(intent);
    }

    /**
     * Static entry point used by the purchase observer; it forwards the list to handlePurchases on
     * the given activity.
     */
    static public void dispatchPurchases(SMBillingActivity activity, List<h_2> purchases) {

        activity.handlePurchases(purchases);

    }

    @Override
    public void onResume() {
        super.onResume();


        // Skips this screen when any of three things holds: premium is already purchased, ads are
        // disabled, or the app settings say to skip billing. Because the check runs on every
        // resume, coming back here after those change also redirects.
        if (SMMultiDexApplication.getPremiumPurchased() || !(SMMultiDexApplication.getAdEnabled()) || (SMMultiDexApplication.getAppSettings().shouldSkipBilling())) {
            openMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never returns through the default path; it
        // opens the main screen instead.
        openMainActivity();
    }

}

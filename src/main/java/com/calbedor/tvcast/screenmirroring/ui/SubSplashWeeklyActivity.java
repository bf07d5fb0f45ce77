/*
 * Shows a paywall that offers weekly, monthly and free-trial subscriptions, fills its price texts
 * from saved preferences, runs an auto-scrolling feature carousel and keeps the close control
 * locked behind a five second countdown. Each buy button logs analytics, records its source in
 * PageMultiDexApplication and asks SubscriptionViewModel to buy. The view model's result is then
 * handed to BillingClientLifecycle, which launches the billing flow. Purchases that
 * BillingClientLifecycle delivers are consumed through ConsumableViewModel. An
 * ACTION_SUCCESSFUL_PURCHASE broadcast, received between onResume and onStop, marks the user
 * premium and opens MainActivity; closing from the notification page also opens MainActivity,
 * otherwise it goes back, possibly after an interstitial ad.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.ActivitySubSplashWeeklyBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.t_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import t5.ConsumableViewModel;
import t5.SubscriptionViewModel;
import u5.BillingDescAdapter;

import e3.AppBaseActivity;

public class SubSplashWeeklyActivity extends AppBaseActivity {
    /**
     * Set in onCreate from the inflated layout; every handler and timer reads views through it, so
     * none of them may run before onCreate.
     */
    public ActivitySubSplashWeeklyBinding binding;

    public SubscriptionViewModel subscriptionViewModel;
    public BillingClientLifecycle billingLifecycle;
    public ConsumableViewModel purchaseViewModel;

    /**
     * Drives the carousel; it is started 1.2 seconds after setupBillingCarousel and cancelled in
     * onDestroy.
     */
    public CountDownTimer autoScrollTimer;

    /**
     * Drives the close-button countdown; startCountdownTimer cancels any earlier one before
     * replacing it, and onDestroy cancels it.
     */
    public CountDownTimer countdownTimer;

    @OnClick(R.id.btnBuyMonthly)
    public void btnBuyMonthlyClicked() {
        // The click only installs a ripple-complete listener, so the logging and the buy call run
        // inside that listener once the ripple ends.
        binding.btnBuyMonthly.setOnRippleCompleteListener(rippleView -> {

            AnalyticsTracker.logEvent("click_buy_sub_monthly");
            AnalyticsTracker.logEvent("ct_click_" + "monthly_subscription_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_weekly_page", "screen", "btn_monthly");
            AnalyticsTracker.logButtonClickWithSource("subscription_splash_weekly_page", "btn_monthly", "subscription_splash");

            PageMultiDexApplication.sourcePage = "btn_monthly";

            // The view model answers through purchaseResultLiveData, which initViewModels observes
            // in order to launch the billing flow.
            subscriptionViewModel.buy(PageMultiDexApplication.monthlyProduct);
        });
    }

    @OnClick(R.id.btnBuyWeekly)
    public void btnBuyWeeklyClicked() {
        binding.btnBuyWeekly.setOnRippleCompleteListener(rippleView -> {

            AnalyticsTracker.logEvent("click_buy_sub_weekly");
            AnalyticsTracker.logEvent("ct_click_" + "weekly_subscription_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_weekly_page", "screen", "btn_weekly");
            AnalyticsTracker.logButtonClickWithSource("subscription_splash_weekly_page", "btn_weekly", "subscription_splash");

            PageMultiDexApplication.sourcePage = "btn_weekly";

            // Same path as the monthly button, but with weeklyProduct.
            subscriptionViewModel.buy(PageMultiDexApplication.weeklyProduct);
        });
    }


    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_close_sub");
            AnalyticsTracker.logEvent("ct_close_sub_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_weekly_page", "screen", "btn_close_sub_splash");
            AnalyticsTracker.logButtonClickWithSource("subscription_splash_weekly_page", "btn_x", "subscription_splash");

            // When opened from the notification page, closing goes to MainActivity; otherwise it
            // leaves through showInterstitialAd, which may show an ad first.
            if (PageMultiDexApplication.pageName.equals("notification_page")) {
                startMainActivity();
            } else {
                showInterstitialAd();
            }
        });
    }

    @OnClick(R.id.btnLoadMore)
    public void btnLoadMoreClicked() {
        binding.btnLoadMore.setOnRippleCompleteListener(rippleView -> {
            // The visibility check makes a repeat ripple do nothing once the button is hidden; 100
            // max lines lets the terms text expand past its clamp.
            if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                binding.btnLoadMore.setVisibility(View.GONE);
                binding.tvSubscriptionTerms.setMaxLines(100);
            }
        });
    }

    @OnClick(R.id.btnTrial3Days)
    public void btnTrial3DaysClicked() {
        binding.btnTrial3Days.setOnRippleCompleteListener(rippleView -> {

            AnalyticsTracker.logEvent("click_buy_sub_free_trial");
            AnalyticsTracker.logEvent("ct_click_" + "free_trial_subscription_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_weekly_page", "screen", "btn_free_trial");
            AnalyticsTracker.logButtonClickWithSource("subscription_splash_weekly_page", "btn_start_free_trial", "subscription_splash");

            PageMultiDexApplication.sourcePage = "btn_free_trial";

            // Same buy path as the monthly and weekly buttons, but with freeTrialProduct.
            subscriptionViewModel.buy(PageMultiDexApplication.freeTrialProduct);
        });
    }

    @Override
    public void onBackPressed() {
        // Back only works once the countdown has finished and the close button is shown
        if (binding.layoutClose.getVisibility() == View.VISIBLE) {
            // From the notification page, back opens MainActivity. Otherwise it goes back only
            // when the splash case is not 5 or interstitials are disallowed; with case 5 and
            // interstitials allowed, back does nothing here.
            if (PageMultiDexApplication.pageName.equals("notification_page")) {
                startMainActivity();
            } else if (PageMultiDexApplication.getSplashCase() != 5 || !PageMultiDexApplication.getPreferences().isInterstitialAllowed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the ids its @OnClick methods need
        // are already in the content view.
        binding = ActivitySubSplashWeeklyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("subscription_splash_weekly_page", "screen");
        PageMultiDexApplication.getPreferences().setSplashShown(false);

        // All three calls read binding, so they must stay after setContentView.
        bindPriceTexts();
        setupBillingCarousel();
        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // onStart clears this flag again, so it is set only once the activity is destroyed.
        PageMultiDexApplication.setSplashSuppressed(true);
        PageMultiDexApplication.getPreferences().setPurchaseFlowActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop nulls the receiver, so a fresh one is built on each resume; callbacks therefore
        // arrive only between onResume and onStop.
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        onVipUnlocked();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // From API 33 an export flag is passed; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(purchaseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(purchaseReceiver, intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setSplashSuppressed(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (purchaseReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // so the exception is caught and printed.
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }


    public final void initViewModels() {
        billingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().a(billingLifecycle);

        subscriptionViewModel = k0_2.b(this).a(SubscriptionViewModel.class);
        purchaseViewModel = k0_2.b(this).a(ConsumableViewModel.class);

        // The user counts as premium if the view model reports a subscription or a VIP flag was
        // saved earlier.
        boolean isAlreadyPurchased = subscriptionViewModel.isSubscribed() || PageMultiDexApplication.getPreferences().isVipSaved();
        PageMultiDexApplication.setPremium(isAlreadyPurchased);

        subscriptionViewModel.purchaseResultLiveData.i(this, new t_2<b_2>() {
            @Override
            public void a(b_2 billingFlowParams) {
                // A null value means there is nothing to launch. Otherwise the premium page, the
                // premium type and the analytics event are recorded and the pending purchase is
                // cleared before the billing screen opens.
                if (billingFlowParams != null) {
                    PageMultiDexApplication.premiumPurchased = true;
                    PageMultiDexApplication.premiumPageName = "subscription_splash_weekly_page";
                    PageMultiDexApplication.premiumType = "subscription";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.billingProductType);
                    PageMultiDexApplication.clearPendingPurchase();
                    billingLifecycle.launchBillingFlow(SubSplashWeeklyActivity.this, billingFlowParams);
                }
            }
        });

        billingLifecycle.purchasesSignal.i(this, new t_2<List>() {
            @Override
            public void a(List list) {

                if (list != null) {
                    // Only a non-null list is consumed; an empty list runs the loop zero times.
                    consumePurchases(list);
                }
            }
        });
    }


    public final void consumePurchases(List list) {
        // The unchecked cast expects Purchase elements. Each purchase is consumed with the first
        // entry of k() as productId and h() as the token.
        for (Purchase purchase : (List<Purchase>) list) {
            String productId = purchase.k().get(0);
            String purchaseToken = purchase.h();
            purchaseViewModel.consume(productId, purchaseToken);
        }
    }

    public final void onVipUnlocked() {
        Toast.makeText(this, this.getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();

        PageMultiDexApplication.setPremium(true);
        // Only the SUBS_M and SUBS_Y product types also call setVipPurchased; other types still
        // get setPremium(true).
        if (PageMultiDexApplication.billingProductType.equals(PageMultiDexApplication.PRODUCT_TYPE_SUBS_M) || PageMultiDexApplication.billingProductType.equals(PageMultiDexApplication.PRODUCT_TYPE_SUBS_Y)) {
            PageMultiDexApplication.getPreferences().setVipPurchased(true);
        }

        startMainActivity();
    }

    public final void startMainActivity() {
        Intent intent = new Intent(SubSplashWeeklyActivity.this, MainActivity.class);
        startActivity(intent);
    }


    public final void setupBillingCarousel() {

        BillingDescAdapter billingDescAdapter = new BillingDescAdapter(SubSplashWeeklyActivity.this);

        BillingDescItem billingDescItem1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem billingDescItem2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem billingDescItem3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem billingDescItem4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem billingDescItem5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        List<BillingDescItem> billingDescItemList = new ArrayList<>();

        // Repeat the five items many times so the carousel can scroll seemingly without end
        for (int i = 0; i <= 5000; i++) {
            // (i + 5) % 5 equals i % 5, so the items cycle in order; for example, i = 7 gives 12 %
            // 5 = 2, the third item. i runs from 0 to 5000, which makes 5001 entries.
            int j = (i + 5) % 5;

            if (j == 0) {
                billingDescItemList.add(billingDescItem1);
            } else if (j == 1) {
                billingDescItemList.add(billingDescItem2);
            } else if (j == 2) {
                billingDescItemList.add(billingDescItem3);
            } else if (j == 3) {
                billingDescItemList.add(billingDescItem4);
            } else {
                billingDescItemList.add(billingDescItem5);
            }
        }

        billingDescAdapter.setItems(billingDescItemList);

        binding.billingDescScrollView.setAdapter(billingDescAdapter);
        binding.billingDescScrollView.setSlideOnFling(true);
        binding.billingDescScrollView.setAdapter(billingDescAdapter);
        // Position 2500 gives 2500 % 5 = 0, so the carousel opens on the first item with about
        // 2500 items of room on each side.
        binding.billingDescScrollView.scrollToPosition(2500);
        binding.billingDescScrollView.setItemTransitionTimeMillis(600);
        binding.billingDescScrollView.setItemTransformer(new gb.c_2.a_2()
                .b(0.8f)
                .a());

        // Advances the carousel every 1.2 seconds
        autoScrollTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {

                // A zero delay still defers the scroll to the main looper, so it runs after the
                // current tick returns.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollCarouselNext();
                    }
                }, 0);
            }

            @Override
            public void onFinish() {

            }
        };

        // The timer starts 1.2 seconds after setup, so the first automatic advance comes at about
        // that time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                autoScrollTimer.start();
            }
        }, 1200);

    }

    public final void scrollCarouselNext() {
        try {
            // At position 4999 the carousel jumps back to 0; otherwise it moves one item forward,
            // for example from 2500 to 2501. Any exception is printed, and that tick is skipped.
            if (binding.billingDescScrollView.getCurrentItem() == 4999) {
                binding.billingDescScrollView.smoothScrollToPosition(0);
            } else {
                binding.billingDescScrollView.smoothScrollToPosition(binding.billingDescScrollView.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindPriceTexts() {

        // Starts the close countdown and the pulse animation before it fills in the texts.
        startCountdownTimer();

        NetworkUtils.startPulse(binding.pulseView);

        String stringFreeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
        // Each text is set only when its resource is non-empty; any "####" in it is replaced with
        // the matching price from preferences, and the result is parsed as compact HTML.
        if (!stringFreeTrialDesc.equals("")) {
            String str = stringFreeTrialDesc.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.tvFreeTrialDesc.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        }

        String stringMonthlyDesc = getResources().getString(R.string.button_monthly_desc);
        if (!stringMonthlyDesc.equals("")) {
            String str = stringMonthlyDesc.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.tvMonthlyDesc.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        }

        String stringWeeklyDesc = getString(R.string.button_weekly_desc);
        if (!stringWeeklyDesc.equals("")) {
            String str = stringWeeklyDesc.replace("####", PageMultiDexApplication.getPreferences().getWeeklyPrice());
            binding.tvWeeklyDesc.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        }

        String stringSubscriptionTerms = getResources().getString(R.string.subscription_terms);
        if (!stringSubscriptionTerms.equals("")) {
            // The terms text also uses the free-trial price.
            String str = stringSubscriptionTerms.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.tvSubscriptionTerms.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    public final void startCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Close stays disabled until onFinish, which also shows layoutClose, the view that
        // onBackPressed checks.
        binding.btnClose.setEnabled(false);

        // Shows a five second countdown before the close button becomes usable
        countdownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up: with 4,300 ms left, 4300 / 1000 = 4, plus 1,
                // shows 5.
                binding.tvCountdown.setText(String.valueOf((millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the countdown's layout space, so the close layout takes its
                // place without shifting the views around it.
                binding.layoutCountdown.setVisibility(View.INVISIBLE);
                binding.layoutClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    public final void showInterstitialAd() {
        // An ad is tried only when the splash case is 5, open ads are allowed and interstitials
        // are allowed; otherwise the screen goes back at once.
        if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isInterstitialAllowed()) {
            AdManager.getInstance().showInterstitialAd(new AdManager.AdListener() {
                @Override
                public void onAdShown() {
                    // Both callbacks call the superclass back handler directly, which skips this
                    // class's onBackPressed and its layoutClose and page checks.
                    SubSplashWeeklyActivity.super.onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    SubSplashWeeklyActivity.super.onBackPressed();
                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Listens for successful purchases
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                onVipUnlocked();
            }
        }
    };

}

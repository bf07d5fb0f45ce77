/*
 * Shows a paywall screen that counts down five seconds before revealing buttons for a free trial,
 * a monthly subscription and a lifetime purchase, next to an auto-scrolling carousel of feature
 * cards. onCreate fills the price texts, starts the countdown, builds the carousel and wires
 * billing. A button tap picks a SKU from PageMultiDexApplication and asks a view model to launch
 * it. That view model's buy event hands the result to the matching billing lifecycle client, and
 * purchases reported by the subscription client are sent for consumption. A success broadcast,
 * listened for between onResume and onStop, marks the user premium and opens MainActivity, while
 * much of the state sits in static fields of PageMultiDexApplication that this class both reads
 * and writes.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.SubSplashLifetimeBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.BillingDescItem;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingInAppClientLifecycle;

import e3.AppBaseActivity;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.NetworkUtils;

import gb.c_2;

import java.util.ArrayList;
import java.util.List;

import t5.ConsumableViewModel;
import t5.InAppViewModel;
import t5.SubscriptionViewModel;

import u5.BillingDescAdapter;

public class SubSplashLifetimeActivity extends AppBaseActivity {

    public SubscriptionViewModel subscriptionViewModel;
    public InAppViewModel lifetimeViewModel;
    public ConsumableViewModel purchaseViewModel;
    public BillingClientLifecycle billingClientLifecycle;
    public BillingInAppClientLifecycle billingInAppClientLifecycle;
    /**
     * Drives the carousel: a CountDownTimer used as a repeating ticker that moves one card forward
     * on each tick.
     */
    public CountDownTimer autoScrollTimer;
    /**
     * Five-second gate before the main content appears; it is replaced each time
     * startTrialCountdown runs.
     */
    public CountDownTimer trialCountdownTimer;
    public SubSplashLifetimeBinding binding;

    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        // The tap only installs a ripple-complete listener; the analytics events and navigation
        // run once the ripple animation completes.
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_close_sub");
            AnalyticsTracker.logEvent("ct_close_sub_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_life_time_page", "screen", "btn_close_sub_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_life_time_page", "btn_x", "subscription_splash");
            // Users who arrived from a notification go straight to MainActivity without an ad;
            // everyone else goes through showInterstitialAd, which ends with the default back
            // action.
            if (PageMultiDexApplication.entryPage.equals("notification_page")) {
                startMainActivity();
            } else {
                showInterstitialAd(); // Reklam gösterme metodu
            }
        });
    }

    @OnClick(R.id.btnTrial3Days)
    public void btnTrial3DaysClicked() {
        binding.btnTrial3Days.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_free_trial");
            AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_life_time_page", "screen", "btn_free_trial");
            AnalyticsTracker.logButtonClick("subscription_splash_life_time_page", "btn_start_free_trial", "subscription_splash");
            // clickedButton records which button started the flow; both the trial and the monthly
            // SKU go through the subscription view model, whose buy event is observed in
            // observeBilling.
            PageMultiDexApplication.clickedButton = "btn_free_trial";
            subscriptionViewModel.launchSubscription(PageMultiDexApplication.trialSku);
        });
    }

    @OnClick(R.id.btnBuyMonthly)
    public void btnBuyMonthlyClicked() {
        binding.btnBuyMonthly.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_monthly");
            AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_life_time_page", "screen", "btn_monthly");
            AnalyticsTracker.logButtonClick("subscription_splash_life_time_page", "btn_monthly", "subscription_splash");
            PageMultiDexApplication.clickedButton = "btn_monthly";
            subscriptionViewModel.launchSubscription(PageMultiDexApplication.monthlySku);
        });
    }

    @OnClick(R.id.btnBuyLifetime)
    public void btnBuyLifetimeClicked() {
        binding.btnBuyLifetime.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_lifetime");
            AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_life_time_page", "screen", "btn_lifetime");
            AnalyticsTracker.logButtonClick("subscription_splash_life_time_page", "btn_lifetime", "subscription_splash");
            PageMultiDexApplication.clickedButton = "btn_lifetime";
            // The lifetime purchase uses the in-app view model instead, so its buy event reaches
            // billingInAppClientLifecycle rather than the subscription client.
            lifetimeViewModel.launchPurchase(PageMultiDexApplication.lifetimeSku);
        });
    }

    @OnClick(R.id.btnLoadMore)
    public void btnLoadMoreClicked() {
        binding.btnLoadMore.setOnRippleCompleteListener(rippleView -> {
            // Expands the terms text once: the button hides itself and the line limit is raised to
            // 100, so a second expansion cannot happen.
            if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                binding.btnLoadMore.setVisibility(View.GONE);
                binding.termsText.setMaxLines(100);
            }
        });
    }

    /**
     * Registered in onResume and set to null in onStop; onResume builds an equivalent receiver
     * when this field is null, so every resume has one to register.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                onPurchaseSuccess();
            }
        }
    };

    /**
     * Every success marks the session premium, but the stored VIP flag is set only when
     * selectedSku matches one of the two lifetime SKUs; for example, a monthly purchase sets
     * premium and leaves VIP unchanged.
     */
    public final void onPurchaseSuccess() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setPremium(true);
        if (PageMultiDexApplication.selectedSku.equals(PageMultiDexApplication.lifetimeSku) || PageMultiDexApplication.selectedSku.equals(PageMultiDexApplication.altLifetimeSku)) {
            PageMultiDexApplication.getPreferences().setVip(true);
        }
        startMainActivity();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the countdown overlay is showing, because mainContent only becomes
        // visible in the countdown's onFinish.
        if (binding.mainContent.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.entryPage.equals("notification_page")) {
                startMainActivity();
            } else if (PageMultiDexApplication.getSplashCase() != 5 || !PageMultiDexApplication.getPreferences().isFullScreenAllowed()) {
                super.onBackPressed();
            }
        }
    }

    public final void showInterstitialAd() {
        // All three conditions must hold for the ad to show; otherwise the default back action
        // runs at once.
        if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isFullScreenAllowed()) {
            AdManager.getInstance().showInterstitial(new AdManager.AdListener() {
                @Override
                public void onAdShown() {
                    // Calls the superclass back handler directly, bypassing this class's
                    // onBackPressed, which would swallow the press in splash case 5.
                    SubSplashLifetimeActivity.super.onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    SubSplashLifetimeActivity.super.onBackPressed();
                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind attaches click handlers to it, and
        // the binding must exist before the setup calls below read views from it.
        binding = SubSplashLifetimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this);
        AnalyticsTracker.logScreenView("subscription_splash_life_time_page", "screen");
        PageMultiDexApplication.getPreferences().setSplashVisible(false);

        // bindPriceTexts also starts the five-second countdown that keeps the close button
        // disabled.
        bindPriceTexts();
        setupCarousel();
        observeBilling();
    }

    public final void observeBilling() {
        // Both billing clients are owned by the application object and added as observers of this
        // activity's lifecycle, so they receive its lifecycle events.
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);

        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        lifetimeViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        purchaseViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // Initial premium state is true if the subscription view model reports a subscription or
        // the stored preference marks a premium user.
        PageMultiDexApplication.setPremium(subscriptionViewModel.isSubscribed() || PageMultiDexApplication.getPreferences().isPremiumUser());

        subscriptionViewModel.buyEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleBillingResult((b_2) o);
            }

            void handleBillingResult(b_2 result) {
                // A null buy event is ignored; otherwise the source page and purchase type are
                // recorded and the result is handed to the subscription billing client to start
                // the flow.
                if (result != null) {
                    PageMultiDexApplication.premiumFlag = true;
                    PageMultiDexApplication.sourcePage = "subscription_splash_life_time_page";
                    PageMultiDexApplication.purchaseType = "subscription";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.selectedSku);
                    PageMultiDexApplication.resetFlags();
                    SubSplashLifetimeActivity.this.billingClientLifecycle.launchBillingFlow(SubSplashLifetimeActivity.this, result);
                }
            }
        });

        billingClientLifecycle.mPurchasesSignal.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handlePurchases((List) o);
            }

            void handlePurchases(List purchasesList) {
                // Every purchase reported by the subscription client is sent for consumption; a
                // null list is skipped.
                if (purchasesList != null) {
                    consumePurchases(purchasesList);
                }
            }
        });

        lifetimeViewModel.buyEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleBillingResult((b_2) o);
            }

            void handleBillingResult(b_2 result) {
                // Same steps as the subscription observer, but tagged as a one-time payment and
                // launched through the in-app client.
                if (result != null) {
                    PageMultiDexApplication.premiumFlag = true;
                    PageMultiDexApplication.sourcePage = "subscription_splash_life_time_page";
                    PageMultiDexApplication.purchaseType = "one_time_payment";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.selectedSku);
                    PageMultiDexApplication.resetFlags();
                    billingInAppClientLifecycle.launchBillingFlow(SubSplashLifetimeActivity.this, result);
                }
            }
        });
    }

    public final void consumePurchases(List purchasesList) {
        for (Object purchaseObj : purchasesList) {
            Purchase purchase = (Purchase) purchaseObj;
            // Only the first element from k() is used, cast to String, together with h(); both go
            // to ConsumableViewModel.consume once per purchase.
            final String sku = (String) purchase.k().get(0);
            final String purchaseToken = purchase.h();
            purchaseViewModel.consume(sku, purchaseToken);
        }
    }

    public final void setupCarousel() {
        BillingDescAdapter billingDescAdapter = new BillingDescAdapter(SubSplashLifetimeActivity.this);

        // Five cards, each pairing a description string with an image.
        BillingDescItem item1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem item2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem item3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem item4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem item5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        List<BillingDescItem> items = new ArrayList();

        // The five items are repeated many times so the carousel appears to loop endlessly
        for (int i = 0; i <= 5000; ++i) {
            // (i + 5) % 5 equals i % 5, so the cards cycle 1 to 5: i = 0 gives item1 and i = 7
            // gives item3, and the loop from 0 through 5000 yields 5001 entries ending on item1.
            int colorCase = (i + 5) % 5;

            if (colorCase == 0) {
                items.add(item1);
            } else if (colorCase == 1) {
                items.add(item2);
            } else if (colorCase == 2) {
                items.add(item3);
            } else if (colorCase == 3) {
                items.add(item4);
            } else {
                items.add(item5);
            }
        }

        billingDescAdapter.setItems(items);

        binding.carouselView.setAdapter(billingDescAdapter);
        binding.carouselView.setSlideOnFling(true);
        binding.carouselView.setAdapter(billingDescAdapter);
        // Starting at 2500 (2500 % 5 = 0, so item1) leaves about 2500 cards on each side, so
        // swiping either way rarely reaches an end.
        binding.carouselView.scrollToPosition(2500);
        binding.carouselView.setItemTransitionTimeMillis(600);
        binding.carouselView.setItemTransformer(new c_2.a_2()
                .b(0.8f)
                .a());

        // 1,000,000,000 ms is about 11.6 days with a tick every 1200 ms, so the timer effectively
        // repeats for the life of the screen; onFinish does nothing.
        autoScrollTimer = new CountDownTimer(1_000_000_000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        // The timer starts 1200 ms after setup, so the first automatic scroll comes about 1.2 s
        // after the carousel appears, rather than on CountDownTimer's immediate first tick.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                autoScrollTimer.start();
            }
        }, 1200);
    }

    public final void bindPriceTexts() {
        // The countdown starts before the texts are filled, and a banner is placed in adContainer.
        startTrialCountdown();
        NetworkUtils.showBanner(binding.adContainer);

        String buttonTrialDesc = getResources().getString(R.string.button_free_trial_desc);

        // Each block fills its text view only when the string resource is non-empty: "####" is
        // replaced by the stored price and the result is rendered as HTML, so "<b>####</b> per
        // month" with "2.99" shows a bold 2.99 per month.
        if (!buttonTrialDesc.equals("")) {
            String buttonTrialDescPriced = buttonTrialDesc.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.trialDescText.setText(Html.fromHtml(buttonTrialDescPriced, Html.FROM_HTML_MODE_COMPACT));

        }

        String buttonMonthlyDesc = getResources().getString(R.string.button_monthly_desc);

        if (!buttonMonthlyDesc.equals("")) {
            String buttonMonthlyDescPriced = buttonMonthlyDesc.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.monthlyDescText.setText(Html.fromHtml(buttonMonthlyDescPriced, Html.FROM_HTML_MODE_COMPACT));
        }

        String buttonLifetimeDesc = getString(R.string.button_lifetime_desc);

        if (!buttonLifetimeDesc.equals("")) {
            String buttonLifetimeDescPriced = buttonLifetimeDesc.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            binding.lifetimeDescText.setText(Html.fromHtml(buttonLifetimeDescPriced, Html.FROM_HTML_MODE_COMPACT));
        }

        String termsDesc = getResources().getString(R.string.subscription_terms);

        if (!termsDesc.equals("")) {
            // The terms text also uses the trial price, not the monthly or lifetime one.
            String termsDescPriced = termsDesc.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.termsText.setText(Html.fromHtml(termsDescPriced, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    public final void scrollCarouselNext() {
        try {
            // Wraps back to position 0 when the current item is 4999 and otherwise moves one step
            // forward; exceptions are printed and ignored so a failed scroll doesn't stop the
            // ticker.
            if (binding.carouselView.getCurrentItem() == 4999) {
                binding.carouselView.smoothScrollToPosition(0);
            } else {
                binding.carouselView.smoothScrollToPosition(binding.carouselView.getCurrentItem() + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void startTrialCountdown() {
        // Cancels any previous run so that only one timer updates the countdown label.
        if (trialCountdownTimer != null) {
            trialCountdownTimer.cancel();
        }

        // The close button stays disabled until onFinish re-enables it.
        binding.btnClose.setEnabled(false);

        trialCountdownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up: 4998 ms left gives 4 + 1 = 5, and 980 ms gives 0
                // + 1 = 1.
                binding.countdownText.setText(String.valueOf((millisUntilFinished / 1000) + 1));
            }

            public void onFinish() {
                // When the countdown ends it is hidden, the buttons appear and close becomes
                // usable; onBackPressed also starts responding from this point.
                binding.countdownLayout.setVisibility(View.INVISIBLE);
                binding.mainContent.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    public final void startMainActivity() {
        // Launches MainActivity without calling finish() on this activity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both timers are cancelled so their callbacks stop touching the binding after
        // destruction.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }

        if (trialCountdownTimer != null) {
            trialCountdownTimer.cancel();
        }

        // Reverses the setAppInForeground(false) call from onStart and clears the activity-visible
        // preference.
        PageMultiDexApplication.setAppInForeground(true);
        PageMultiDexApplication.getPreferences().setActivityVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop nulls the receiver, so a resume after a stop needs a fresh instance before
        // registering.
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        onPurchaseSuccess();
                    }
                }
            };
        }
        IntentFilter purchaseIntentFilter = new IntentFilter();
        purchaseIntentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(this, purchaseReceiver, purchaseIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag stays false while this screen is started; onDestroy sets it back to true.
        PageMultiDexApplication.setAppInForeground(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (purchaseReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the exception is
                // printed and the field is still cleared.
                unregisterReceiver(purchaseReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

}

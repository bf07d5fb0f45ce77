/*
 * Shows a paywall that offers a free-trial subscription, a monthly subscription and a lifetime
 * one-time purchase. It also runs a self-scrolling feature carousel, fills price texts from stored
 * preferences, and reveals a close button only after a five-second countdown. onCreate fills the
 * texts and starts the countdown, builds the carousel, then wires billing: a button tap asks a
 * view model to start a purchase, that view model's LiveData emission launches the billing flow,
 * and purchases reported by the billing lifecycle go to the consumable view model. A successful
 * purchase arrives as an ACTION_SUCCESSFUL_PURCHASE broadcast, listened for between onResume and
 * onStop, which marks the user VIP and opens MainActivity. Most shared state, such as the chosen
 * SKU, launch source and purchase source, lives in static fields of PageMultiDexApplication.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.HalloweenSplashBinding;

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
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import base.AppBaseActivity;

import utils.AdManager;
import utils.AnalyticsTracker;
import utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ConsumableViewModel;
import viewmodel.InAppViewModel;
import viewmodel.SubscriptionViewModel;

import adapter.BillingDescAdapter;

public class SubSplashHalloweenActivity extends AppBaseActivity {

    /**
     * Inflated in onCreate; every handler and timer below reads views through it, so none of them
     * may run before onCreate.
     */
    public HalloweenSplashBinding binding;


    /**
     * Five-second timer that reveals the close button; kept in a field so a restart or onDestroy
     * can cancel it.
     */
    public CountDownTimer closeButtonTimer;
    /**
     * Repeating timer that advances the carousel every 1200 ms; cancelled in onDestroy so it stops
     * touching views.
     */
    public CountDownTimer carouselTimer;

    /**
     * All three are scoped to this activity in initViewModels; the subscription and one-time view
     * models start purchases, and the consumable one receives what billing reports.
     */
    public SubscriptionViewModel subscriptionViewModel;
    public InAppViewModel oneTimeViewModel;
    public ConsumableViewModel consumableViewModel;

    /**
     * Taken from the application object, so they outlive this activity; here they are only passed
     * to this activity's lifecycle.
     */
    public BillingClientLifecycle billingLifecycle;
    public BillingInAppClientLifecycle inAppBillingLifecycle;

    /**
     * Each click installs a ripple-complete listener, so the logging and navigation run when the
     * ripple reports completion rather than on the tap itself.
     */
    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_close_sub");
            AnalyticsTracker.logEvent("ct_close_sub_splash");
            AnalyticsTracker.logScreenEvent("subscription_splash_halloween_page",
                    "screen",
                    "btn_close_sub_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_halloween_page",
                    "btn_x", "subscription_splash");

            // When launchSource is notification_page, closing starts MainActivity instead of going
            // back; any other source goes through showAdBeforeExit.
            if (PageMultiDexApplication.launchSource.equals("notification_page")) {
                startMainActivity();
            } else {
                showAdBeforeExit();
            }
        });
    }

    @OnClick(R.id.btnTrial3Days)
    public void btnTrial3DaysClicked() {
        binding.btnTrial3Days.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_free_trial");
            AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
            AnalyticsTracker.logScreenEvent("subscription_splash_halloween_page",
                    "screen",
                    "btn_free_trial");
            AnalyticsTracker.logButtonClick("subscription_splash_halloween_page",
                    "btn_start_free_trial", "subscription_splash");

            // purchaseSource is set before starting, so the shared state names the button that
            // began the purchase; the view model's emission then launches the billing flow in
            // initViewModels.
            PageMultiDexApplication.purchaseSource = "btn_free_trial";
            subscriptionViewModel.startSubscription(PageMultiDexApplication.freeTrialSku);
        });
    }

    @OnClick(R.id.btnBuyMonthly)
    public void btnBuyMonthlyClicked() {
        binding.btnBuyMonthly.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_monthly");
            AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
            AnalyticsTracker.logScreenEvent("subscription_splash_halloween_page",
                    "screen",
                    "btn_monthly");
            AnalyticsTracker.logButtonClick("subscription_splash_halloween_page",
                    "btn_monthly", "subscription_splash");

            PageMultiDexApplication.purchaseSource = "btn_monthly";
            subscriptionViewModel.startSubscription(PageMultiDexApplication.monthlySku);
        });
    }

    @OnClick(R.id.btnBuyLifetime)
    public void btnBuyLifetimeClicked() {
        binding.btnBuyLifetime.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_lifetime");
            AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
            AnalyticsTracker.logScreenEvent("subscription_splash_halloween_page",
                    "screen",
                    "btn_lifetime");
            AnalyticsTracker.logButtonClick("subscription_splash_halloween_page",
                    "btn_lifetime", "subscription_splash");

            PageMultiDexApplication.purchaseSource = "btn_lifetime";
            // The lifetime item goes through the one-time view model, so its flow is launched by
            // the in-app billing lifecycle, not the subscription one.
            oneTimeViewModel.startPurchase(PageMultiDexApplication.lifetimeSku);
        });
    }

    @OnClick(R.id.btnLoadMore)
    public void btnLoadMoreClicked() {
        binding.btnLoadMore.setOnRippleCompleteListener(rippleView -> {
            // Hides the button and raises the terms text's line cap to 100; the visibility check
            // keeps a repeated callback from doing this twice.
            if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                binding.btnLoadMore.setVisibility(View.GONE);
                binding.termsText.setMaxLines(100);
            }
        });
    }

    /**
     * Registered in onResume; onStop unregisters it and sets it to null, and onResume rebuilds it
     * in that case.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                onPurchaseSuccess();
            }
        }
    };

    public final void onPurchaseSuccess() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        // VIP is set for any SKU, but the premium flag in preferences is set only when currentSku
        // matches the lifetime or one-time SKU, so a monthly purchase leaves that flag unchanged.
        PageMultiDexApplication.setVipUser(true);
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku)
                || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.oneTimeSku)) {
            PageMultiDexApplication.getPreferences().setPremiumUser(true);
        }
        startMainActivity();
    }

    public final void showAdBeforeExit() {
        // An ad is shown only when the splash case is 5, open ads are allowed and subscriptions
        // are enabled in preferences.
        if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.shouldShowOpenAds()
                && PageMultiDexApplication.getPreferences().isSubscriptionEnabled()) {
            AdManager.getInstance().showAd(new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    // Whether the ad closes or fails, the activity leaves through the superclass
                    // back handling, which skips this class's onBackPressed, since that override
                    // would swallow back in exactly this splash case.
                    SubSplashHalloweenActivity.super.onBackPressed();
                }

                @Override
                public void onAdFailed() {
                    SubSplashHalloweenActivity.super.onBackPressed();
                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    public final void initViewModels() {
        // Both billing lifecycle objects come from the application and are handed to
        // getLifecycle().a before any observer that uses them is attached.
        billingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().a(billingLifecycle);
        inAppBillingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().a(inAppBillingLifecycle);

        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        oneTimeViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        consumableViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // VIP status starts true if the subscription view model reports a subscription or
        // preferences record a purchase, before any observer fires.
        PageMultiDexApplication.setVipUser(subscriptionViewModel.isSubscribed()
                || PageMultiDexApplication.getPreferences().isPurchased());

        subscriptionViewModel.subscriptionLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                handleSubscription((b_2) t);
            }

            public void handleSubscription(b_2 skuDetails) {
                // A null emission is ignored. For a value, purchase metadata is recorded and
                // ct_click_ plus currentSku is logged before clearPurchaseState runs, then the
                // subscription billing client launches the flow with this activity as host.
                if (skuDetails != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseScreen = "subscription_splash_halloween_page";
                    PageMultiDexApplication.purchaseType = "subscription";

                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.clearPurchaseState();
                    billingLifecycle.launchBillingFlow(SubSplashHalloweenActivity.this, skuDetails);
                }
            }
        });

        billingLifecycle.purchasesSignal.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                handlePurchases((List<Purchase>) t);
            }

            public void handlePurchases(List<Purchase> purchases) {
                // Every purchase in a non-null list is sent to the consumable view model,
                // whichever button started it.
                if (purchases != null) {
                    consumePurchases(purchases);
                }
            }
        });

        oneTimeViewModel.purchaseLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                handleOneTime((b_2) t);
            }

            public void handleOneTime(b_2 skuDetails) {
                // Same steps as the subscription observer, but tagged one_time_payment and
                // launched on the in-app billing client.
                if (skuDetails != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseScreen = "subscription_splash_halloween_page";
                    PageMultiDexApplication.purchaseType = "one_time_payment";

                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.clearPurchaseState();
                    inAppBillingLifecycle.launchBillingFlow(SubSplashHalloweenActivity.this, skuDetails);
                }
            }
        });
    }

    public final void consumePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only the first entry of k() is used as the SKU, paired with h() as the token; an
            // empty k() list makes get(0) throw IndexOutOfBoundsException.
            String sku = purchase.k().get(0);
            String token = purchase.h();
            consumableViewModel.consumeItem(sku, token);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the close button has been revealed
        if (binding.closeContainer.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.launchSource.equals("notification_page")) {
                startMainActivity();
            } else if (!(PageMultiDexApplication.getSplashCase() == 5
                    && PageMultiDexApplication.getPreferences().isSubscriptionEnabled())) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the click targets
        // inside it.
        binding = HalloweenSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("subscription_splash_halloween_page",
                "screen");
        PageMultiDexApplication.getPreferences().setSubscriptionOpen(false);

        // Text setup runs first because it also starts the close countdown and loads the banner
        // ad; view models are wired last.
        setupButtonTexts();
        setupCarousel();

        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers keep posting to views, so cancelling them here stops ticks from reaching a
        // destroyed screen.
        if (carouselTimer != null) {
            carouselTimer.cancel();
        }
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
        // Pairs with onStart, which sets this flag back to false.
        PageMultiDexApplication.setInBackground(true);
        PageMultiDexApplication.getPreferences().setSubscriptionClosed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop nulls the receiver, so after a stop and return it must be rebuilt before
        // registering again.
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        onPurchaseSuccess();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // Registered as not exported, so broadcasts from other apps are not delivered to it.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setInBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (purchaseReceiver != null) {
            try {
                // The catch covers unregisterReceiver throwing for a receiver that is not
                // currently registered.
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    public final void setupCarousel() {
        BillingDescAdapter adapter = new BillingDescAdapter(this);

        BillingDescItem item01 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem item02 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem item03 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem item04 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem item05 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        List<BillingDescItem> billingDescItems = new ArrayList<>();

        // Repeat the five items many times so the carousel seems endless
        for (int i = 0; i <= 5000; i++) {
            // i runs from 0 to 5000, giving 5001 entries; (i + 5) % 5 equals i % 5, so i = 7 gives
            // j = 2 and item03.
            int j = (i + 5) % 5;
            if (j == 0) {
                billingDescItems.add(item01);
            } else if (j == 1) {
                billingDescItems.add(item02);
            } else if (j == 2) {
                billingDescItems.add(item03);
            } else if (j == 3) {
                billingDescItems.add(item04);
            } else {
                billingDescItems.add(item05);
            }
        }

        adapter.setItems(billingDescItems);
        binding.carousel.setAdapter(adapter);
        binding.carousel.setSlideOnFling(true);
        binding.carousel.setAdapter(adapter);
        // Starting at 2500 leaves about 2500 items on each side; 2500 % 5 is 0, so item01 is shown
        // first.
        binding.carousel.scrollToPosition(2500);
        binding.carousel.setItemTransitionTimeMillis(600);
        binding.carousel.setItemTransformer(new ScaleTransformer.Builder()
                .b(0.8f)
                .build());

        // A 1,000,000,000 ms duration with a 1200 ms interval keeps it ticking for the screen's
        // whole visible life; each tick posts scrollToNextItem to the main looper.
        carouselTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToNextItem();
                    }
                }, 0);
            }

            @Override
            public void onFinish() {
            }
        };

        // The timer itself starts only after a 1200 ms delay, so the first automatic move comes at
        // least one interval after setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                carouselTimer.start();
            }
        }, 1200);
    }

    public final void setupButtonTexts() {
        startCloseButtonCountdown();

        NetworkUtils.loadBannerAd(binding.adContainer);

        String trialTextString = getResources().getString(R.string.button_free_trial_desc);
        if (!trialTextString.equals("")) {
            // Each text is used only if its resource is non-empty; the #### placeholder is
            // replaced with the stored price, then the result is rendered as compact HTML.
            trialTextString = trialTextString.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.trialText.setText(Html.fromHtml(trialTextString, Html.FROM_HTML_MODE_COMPACT));
        }

        String monthlyTextString = getResources().getString(R.string.button_monthly_desc);
        if (!monthlyTextString.equals("")) {
            monthlyTextString = monthlyTextString.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.monthlyText.setText(Html.fromHtml(monthlyTextString, Html.FROM_HTML_MODE_COMPACT));
        }

        String lifetimeTextString = getString(R.string.button_lifetime_desc);
        if (!lifetimeTextString.equals("")) {
            lifetimeTextString = lifetimeTextString.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            binding.lifetimeText.setText(Html.fromHtml(lifetimeTextString, Html.FROM_HTML_MODE_COMPACT));
        }

        String termsTextString = getResources().getString(R.string.subscription_terms);
        if (!termsTextString.equals("")) {
            // The terms text reuses the free-trial price, not the monthly or lifetime one.
            termsTextString = termsTextString.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.termsText.setText(Html.fromHtml(termsTextString, Html.FROM_HTML_MODE_COMPACT));
        }

    }

    public final void scrollToNextItem() {
        try {
            // At position 4999 the carousel jumps back to 0; otherwise it moves one item forward.
            // An exception is printed and that step is skipped.
            if (binding.carousel.getCurrentItem() == 4999) {
                binding.carousel.smoothScrollToPosition(0);
            } else {
                binding.carousel.smoothScrollToPosition(binding.carousel.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startMainActivity() {
        // This activity is not finished here, so it stays on the back stack beneath MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    public final void startCloseButtonCountdown() {
        // Cancelling any earlier timer keeps only one countdown running, and the close button
        // stays disabled until it ends.
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
        binding.btnClose.setEnabled(false);
        closeButtonTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is cut to whole seconds and 1 is added, so 4990 ms shows 5
                // and 990 ms shows 1.
                binding.countdownText.setText("" + (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                binding.countdownLayout.setVisibility(View.INVISIBLE);
                // Making closeContainer visible is also what lets onBackPressed act.
                binding.closeContainer.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }
}

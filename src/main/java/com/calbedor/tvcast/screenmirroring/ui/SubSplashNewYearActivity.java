/*
 * Shows a purchase offer screen with three plans (free trial, monthly and lifetime), an
 * auto-scrolling feature carousel, price texts filled from stored preferences, and a close button
 * that appears only after a five-second countdown. onCreate inflates the layout, starts the
 * countdown and fills the price texts, builds the carousel, and then wires the billing lifecycles
 * and view models. The click handlers use those view models, so they depend on observeViewModels
 * having run. A plan tap logs analytics, records the choice in static application state and asks a
 * view model to start a purchase, and that view model's LiveData observer then launches the
 * billing flow. An ACTION_SUCCESSFUL_PURCHASE broadcast, received between onResume and onStop,
 * sets VIP status and opens the main screen.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.SubSplashNewYearBinding;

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

import util.AdManager;
import util.AnalyticsTracker;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ConsumableViewModel;
import viewmodel.InAppViewModel;
import viewmodel.SubscriptionViewModel;

import adapter.BillingDescAdapter;

public class SubSplashNewYearActivity extends AppBaseActivity {

    /**
     * Inflated in onCreate; every method here reaches its views through it, so none of them can
     * run before onCreate.
     */
    public SubSplashNewYearBinding binding;

    public BillingClientLifecycle billingClientLifecycle;
    public BillingInAppClientLifecycle billingInAppClientLifecycle;
    public SubscriptionViewModel subscriptionViewModel;
    public InAppViewModel inAppViewModel;
    public ConsumableViewModel consumeViewModel;

    /**
     * onStop unregisters this receiver and sets the field to null, and onResume builds an
     * identical receiver when the field is null, so resuming after a stop can register again.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                grantVipAndExit();
            }
        }
    };
    /**
     * Set in setupBillingCarousel and cancelled in onDestroy.
     */
    public CountDownTimer scrollTimer;

    /**
     * Replaced on each startCloseButtonCountdown call and cancelled in onDestroy.
     */
    public CountDownTimer closeButtonTimer;

    @OnClick
    public void btnBuyLifetimeClicked() {
        // The purchase runs when the ripple animation completes, not on the click itself; all five
        // handlers here attach their action this way.
        binding.buttonLifetime.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_lifetime");
            AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_new_year_page", "screen", "btn_lifetime");
            AnalyticsTracker.logButtonClick("subscription_splash_new_year_page", "btn_lifetime", "subscription_splash");

            PageMultiDexApplication.selectedButton = "btn_lifetime";
            // Lifetime is a one-time product, so it goes through inAppViewModel, whose
            // inAppPurchaseLiveData observer launches the flow.
            inAppViewModel.purchase(PageMultiDexApplication.lifetimeSku);
        });
    }

    @OnClick
    public void btnBuyMonthlyClicked() {
        binding.buttonMonthly.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_monthly");
            AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_new_year_page", "screen", "btn_monthly");
            AnalyticsTracker.logButtonClick("subscription_splash_new_year_page", "btn_monthly", "subscription_splash");

            PageMultiDexApplication.selectedButton = "btn_monthly";
            // Monthly and free trial both use subscriptionViewModel and differ only in the SKU
            // passed; subscriptionPurchaseLiveData then launches the flow.
            subscriptionViewModel.subscribe(PageMultiDexApplication.monthlySku);
        });
    }

    @OnClick
    public void btnCloseClicked() {
        binding.buttonClose.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_close_sub");
            AnalyticsTracker.logEvent("ct_close_sub_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_new_year_page", "screen", "btn_close_sub_splash");
            AnalyticsTracker.logButtonClick("subscription_splash_new_year_page", "btn_x", "subscription_splash");

            // Notification entries skip the ad path and start MainActivity without finishing this
            // activity, so it stays on the back stack.
            if (PageMultiDexApplication.entryPage.equals("notification_page")) {
                startMainActivity();
            } else {
                showInterstitialAdIfNeeded();
            }
        });

    }

    @OnClick
    public void btnLoadMoreClicked() {
        binding.loadMoreButton.setOnRippleCompleteListener(rippleView -> {
            // The visibility check makes the expansion one-shot: once the button is hidden, later
            // ripples do nothing.
            if (binding.loadMoreButton.getVisibility() == View.VISIBLE) {
                binding.loadMoreButton.setVisibility(View.GONE);
                // A cap of 100 lines lets the whole terms text show.
                binding.termsText.setMaxLines(100);
            }
        });
    }

    @OnClick
    public void btnTrial3DaysClicked() {
        binding.buttonTrial3Days.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("click_buy_sub_free_trial");
            AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
            AnalyticsTracker.logScreenClick("subscription_splash_new_year_page", "screen", "btn_free_trial");
            AnalyticsTracker.logButtonClick("subscription_splash_new_year_page", "btn_start_free_trial", "subscription_splash");

            PageMultiDexApplication.selectedButton = "btn_free_trial";
            subscriptionViewModel.subscribe(PageMultiDexApplication.freeTrialSku);
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the close countdown has revealed the close button.
        if (binding.closeButtonContainer.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.entryPage.equals("notification_page")) {
                startMainActivity();
            } else if (!(PageMultiDexApplication.getSplashCase() == 5) ||
                    !PageMultiDexApplication.getPreferences().shouldShowSubscription()) {
                // Outside notification entry, back is ignored when the splash case is 5 and the
                // subscription should be shown, and honoured otherwise.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubSplashNewYearBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binds the @OnClick handlers through SubSplashNewYearActivity_ViewBinding, which looks
        // the views up by id, so the content view must be set first.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("subscription_splash_new_year_page", "screen");

        PageMultiDexApplication.getPreferences().setSplashCompleted(false);
        // Besides filling the price texts, this starts the close countdown and loads the banner
        // ad.
        setupPriceTexts();

        setupBillingCarousel();
        // The plan handlers call the view models created here.
        observeViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel CountDownTimers here
        if (scrollTimer != null) {
            // scrollTimer would otherwise keep posting scroll calls against this binding after the
            // activity is destroyed.
            scrollTimer.cancel();
        }
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
        // onStart sets the background flag back to false.
        PageMultiDexApplication.setInBackground(true);
        PageMultiDexApplication.getPreferences().setSplashPending(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        grantVipAndExit();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app can trigger
        // grantVipAndExit.
        ContextCompat.registerReceiver(this, purchaseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setInBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onResume. The try logs any failure to unregister, and
        // setting the field to null makes onResume create a fresh receiver.
        if (purchaseReceiver != null) {
            try {
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    /**
     * Fills the carousel with a long repeating list of five feature cards, starts it in the middle
     * and auto-advances it every 1200 ms.
     */
    public final void setupBillingCarousel() {
        BillingDescAdapter adapter = new BillingDescAdapter(this);

        BillingDescItem item01 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem item02 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem item03 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem item04 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem item05 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        List<BillingDescItem> list = new ArrayList<>();

        // Builds 5001 entries that cycle through the five items, since (i + 5) % 5 equals i % 5
        // for non-negative i; for example, i = 7 gives 2, which is item03.
        for (int i = 0; i <= 5000; i++) {
            switch ((i + 5) % 5) {
                case 0:
                    list.add(item01);
                    break;
                case 1:
                    list.add(item02);
                    break;
                case 2:
                    list.add(item03);
                    break;
                case 3:
                    list.add(item04);
                    break;
                default:
                    list.add(item05);
                    break;
            }
        }

        adapter.setItems(list);

        binding.carouselView.setAdapter(adapter);
        binding.carouselView.setSlideOnFling(true);
        binding.carouselView.setAdapter(adapter);
        // Starting mid-list lets the user swipe both ways; 2500 % 5 is 0, so the first card shown
        // is item01.
        binding.carouselView.scrollToPosition(2500);

        // set up speed of scrolling.
        binding.carouselView.setItemTransitionTimeMillis(600);

        // Cards next to the centred one are drawn at 80% of full size.
        binding.carouselView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        // A very long timer that advances the carousel on every tick
        scrollTimer = new CountDownTimer(1000000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The zero-delay post runs scrollToNextItem in a later main-thread message. The
                // 1,000,000,000 ms total is about 11.6 days, and onFinish is empty.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToNextItem();
                    }
                }, 0L);
            }

            @Override
            public void onFinish() {
            }
        };

        // Start the carousel scrolling
        Handler handler = new Handler(Looper.getMainLooper());
        // start() fires its first tick at once, so the 1200 ms delay gives the first card the same
        // dwell time as the others.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTimer.start();
            }
        }, 1200L);
    }

    /**
     * Starts the close countdown, loads the banner ad and fills the four texts that show prices.
     */
    public final void setupPriceTexts() {
        startCloseButtonCountdown();
        NetworkUtils.loadBanner(binding.bannerAdView);

        String trial = getResources().getString(R.string.button_free_trial_desc);
        // Each non-empty resource has its #### placeholder replaced by the matching stored price
        // and is rendered as compact HTML; an empty resource leaves the view's text unchanged.
        if (!trial.equals("")) {
            trial = trial.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.trialDescText.setText(Html.fromHtml(trial, Html.FROM_HTML_MODE_COMPACT));
        }

        String monthly = getResources().getString(R.string.button_monthly_desc);
        if (!monthly.equals("")) {
            monthly = monthly.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.monthlyDescText.setText(Html.fromHtml(monthly, Html.FROM_HTML_MODE_COMPACT));
        }

        String lifeTime = getString(R.string.button_lifetime_desc);
        if (!lifeTime.equals("")) {
            lifeTime = lifeTime.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            binding.lifetimeDescText.setText(Html.fromHtml(lifeTime, Html.FROM_HTML_MODE_COMPACT));
        }

        // Set up terms text
        String tmp = getResources().getString(R.string.subscription_terms);
        if (!tmp.equals("")) {

            // The terms text takes the trial price.
            tmp = tmp.replace("####", PageMultiDexApplication.getPreferences().getTrialPrice());
            binding.termsText.setText(Html.fromHtml(tmp, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    /**
     * Each purchase is passed to the consume view model with the first entry of purchase.k() and
     * with purchase.h(); an empty list does nothing.
     */
    public final void consumePurchases(List<Purchase> data) {
        for (Purchase purchase : data) {
            String sku = purchase.k().get(0);
            String purchaseToken = purchase.h();
            consumeViewModel.consumePurchase(sku, purchaseToken);
        }
    }

    public final void scrollToNextItem() {
        try {
            // At index 4999 the carousel scrolls back to position 0; any other index moves one
            // card on, e.g. 2500 to 2501.
            if (binding.carouselView.getCurrentItem() == 4999) {
                binding.carouselView.smoothScrollToPosition(0);
            } else {
                binding.carouselView.smoothScrollToPosition(binding.carouselView.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a timer tick does not crash the screen.
            e.printStackTrace();
        }
    }

    public final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Disables close and counts five seconds down on screen. onFinish hides the countdown layer
     * and shows and enables close, which also unlocks onBackPressed.
     */
    public final void startCloseButtonCountdown() {
        // Cancelling the old timer stops two countdowns writing the same text.
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
        binding.buttonClose.setEnabled(false);
        closeButtonTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Floors to whole seconds and adds one, so 4999 ms shows 5 and 999 ms shows 1; 0
                // is never shown.
                long seconds = (millisUntilFinished / 1000) + 1;
                binding.countdownText.setText("" + seconds);
            }

            @Override
            public void onFinish() {
                binding.countdownLayer.setVisibility(View.INVISIBLE);
                binding.closeButtonContainer.setVisibility(View.VISIBLE);
                binding.buttonClose.setEnabled(true);
            }
        };
        closeButtonTimer.start();
    }

    public final void grantVipAndExit() {
        Toast.makeText(this, this.getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipActive(true);
        // VIP is set for the running app in every case, but is stored in preferences only for the
        // lifetime or secondary subscription SKU.
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku)
                || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.secondarySubscriptionSku)) {
            PageMultiDexApplication.getPreferences().setVipStatus(true);
        }
        // Like the notification path, this starts MainActivity without finishing the current
        // screen.
        startMainActivity();
    }

    public final void showInterstitialAdIfNeeded() {
        // Goes straight back through the superclass unless the splash case is 5, open ads are
        // allowed and the subscription should be shown.
        if (PageMultiDexApplication.getSplashCase() != 5
                || !PageMultiDexApplication.shouldShowOpenAds()
                || !PageMultiDexApplication.getPreferences().shouldShowSubscription()) {
            super.onBackPressed();
            return;
        }
        AdManager adManager = AdManager.getInstance();

        // Both callbacks call the superclass onBackPressed, not this class's override, so its
        // close-button check is bypassed.
        adManager.showInterstitial(new AdManager.InterstitialCallback() {
            @Override
            public void onAdShown() {
                SubSplashNewYearActivity.super.onBackPressed();
            }

            @Override
            public void onAdClosed() {
                SubSplashNewYearActivity.super.onBackPressed();
            }
        }, this);
    }

    /**
     * Adds the app-wide billing lifecycles as observers of this activity's lifecycle, then gets
     * the three view models and observes their LiveData.
     */
    public final void observeViewModels() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);

        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        inAppViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        consumeViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // VIP is active when either an active subscription or a stored entitlement is found.
        PageMultiDexApplication.setVipActive(subscriptionViewModel.hasActiveSubscription()
                || PageMultiDexApplication.getPreferences().hasActiveEntitlement());

        subscriptionViewModel.subscriptionPurchaseLiveData.observe(this, new Observer<b_2>() {
            @Override
            public void onChanged(b_2 billingResult) {
                // Null values are ignored. A non-null value records this page as the purchase
                // source and launches the subscription billing flow.
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseSource = "subscription_splash_new_year_page";
                    PageMultiDexApplication.purchaseType = "subscription";

                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);

                    PageMultiDexApplication.clearPendingPurchase();
                    billingClientLifecycle.launchBillingFlow(SubSplashNewYearActivity.this, billingResult);
                }
            }
        });

        // Observe purchases signal
        billingClientLifecycle.purchasesSignal.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // Each non-null purchase list from the subscription lifecycle is handed to
                // consumePurchases.
                if (purchases != null) {
                    consumePurchases(purchases);
                }
            }
        });

        inAppViewModel.inAppPurchaseLiveData.observe(this, new Observer<b_2>() {
            @Override
            public void onChanged(b_2 billingResult) {
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseSource = "subscription_splash_new_year_page";
                    PageMultiDexApplication.purchaseType = "one_time_payment";

                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);

                    PageMultiDexApplication.clearPendingPurchase();
                    // One-time products launch through billingInAppClientLifecycle, not the
                    // subscription lifecycle.
                    billingInAppClientLifecycle.launchBillingFlow(SubSplashNewYearActivity.this, billingResult);
                }
            }
        });
    }
}

/*
 * Runs a subscription offer screen with free-trial, monthly and lifetime buttons, an
 * auto-scrolling feature carousel and a close button that unlocks only after a five-second
 * countdown. onCreate fills the price texts from cached preferences, builds the carousel and then
 * wires the billing lifecycles and view models. A button tap sets a ripple completion listener,
 * and that listener asks SubscriptionViewModel or InAppViewModel to buy; their purchaseResult
 * observers then launch the matching billing flow. Purchases from purchasesSignal go one by one to
 * the consumable view model. An ACTION_SUCCESSFUL_PURCHASE broadcast, heard only while the
 * receiver is registered between onResume and onStop, marks the user premium and opens
 * MainActivity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.ActivitySubSplashFreeTrialBinding;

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

import com.andexert.library.RippleView;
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

import gb.ItemTransformer;

import java.util.ArrayList;
import java.util.List;

import t5.ConsumableViewModel;
import t5.InAppViewModel;
import t5.SubscriptionViewModel;

import u5.BillingDescAdapter;

public class SubSplashFreeTrialActivity extends AppBaseActivity {

    public BillingClientLifecycle billingClientLifecycle;
    public BillingInAppClientLifecycle inAppBillingLifecycle;
    public ConsumableViewModel purchaseViewModel;
    public SubscriptionViewModel subscriptionViewModel;
    public InAppViewModel inAppViewModel;

    /**
     * carouselTimer drives the carousel auto-scroll; freeTrialCountdown keeps the close button
     * locked until it finishes.
     */
    public CountDownTimer carouselTimer;
    public CountDownTimer freeTrialCountdown;
    /**
     * Built eagerly so the first onResume has a receiver to register; onStop sets it to null and
     * later resumes rebuild it.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                activatePremium();
            }
        }
    };
    public ActivitySubSplashFreeTrialBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubSplashFreeTrialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Bound after setContentView so the @OnClick button ids can be found in the inflated
        // hierarchy.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("subscription_splash_free_trial_page", "screen");

        PageMultiDexApplication.getPreferences().setMainScreenActive(false);

        // setupPriceTexts also starts the close countdown and loads the ad, so both begin as soon
        // as the screen is created.
        setupPriceTexts();

        setupCarousel();
        // Runs last, once the views exist, because its observers launch billing flows with this
        // activity.
        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both timers must be cancelled here, or their ticks would keep touching the binding of a
        // destroyed activity.
        if (carouselTimer != null) {
            carouselTimer.cancel();
        }

        if (freeTrialCountdown != null) {
            freeTrialCountdown.cancel();
        }

        // Undoes the false flag that onStart set, so the app sees the subscription screen as gone.
        PageMultiDexApplication.setSubscriptionVisible(true);
        PageMultiDexApplication.getPreferences().setSubscriptionScreenActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop leaves this null, so a resume after a stop needs a fresh receiver before it
        // registers.
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        activatePremium();
                    }
                }
            };
        }
        // Register the BroadcastReceiver; onStop unregisters it
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onDestroy, which sets this back to true.
        PageMultiDexApplication.setSubscriptionVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (purchaseReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the failure is caught and only printed.
            try {
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    public final void setupCarousel() {
        BillingDescAdapter billingDescAdapter = new BillingDescAdapter(this);

        BillingDescItem billingDesc1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem billingDesc2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem billingDesc3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem billingDesc4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem billingDesc5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);

        // Long repeating list so the carousel looks endless
        List<BillingDescItem> items = new ArrayList<>();
        // Indices 0 through 5000 give 5001 entries. mode equals i % 5 for non-negative i; for
        // example, i = 7 gives 12 % 5 = 2 and adds billingDesc3.
        for (int i = 0; i <= 5000; i++) {
            int mode = (i + 5) % 5;
            if (mode == 0) {
                items.add(billingDesc1);
            } else if (mode == 1) {
                items.add(billingDesc2);
            } else if (mode == 2) {
                items.add(billingDesc3);
            } else if (mode == 3) {
                items.add(billingDesc4);
            } else {
                items.add(billingDesc5);
            }
        }

        billingDescAdapter.setItems(items);
        binding.carousel.setAdapter(billingDescAdapter);
        binding.carousel.setSlideOnFling(true);
        binding.carousel.setAdapter(billingDescAdapter);
        // Starts in the middle so the user can swipe both ways; 2500 % 5 = 0, so the first
        // description is shown.
        binding.carousel.scrollToPosition(2500);
        // The 600 ms transition is shorter than the 1200 ms tick, so each slide finishes before
        // the next one starts.
        binding.carousel.setItemTransitionTimeMillis(600);
        binding.carousel.setItemTransformer(new ItemTransformer.Builder()
                .scale(0.800f)
                .build());

        // 1,000,000,000 ms is about 11.6 days, so with a 1200 ms tick the timer runs until
        // onDestroy cancels it; onFinish has nothing to do.
        carouselTimer = new CountDownTimer(1000000000L, 1200L) {
            public void onTick(long millisUntilFinished) {
                // A zero-delay post moves the scroll to a later main-thread message instead of
                // running it inside the tick.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollCarouselNext();
                    }
                }, 0L);
            }

            public void onFinish() {
            }
        };

        // CountDownTimer fires onTick right after start, so delaying start by 1200 ms keeps the
        // first automatic slide from coming immediately.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                carouselTimer.start();
            }
        }, 1200L);
    }

    public final void setupPriceTexts() {
        startFreeTrialCountdown();
        NetworkUtils.loadAd(binding.adContainer);

        String trialDescText = getResources().getString(R.string.button_free_trial_desc);
        // Each resource string has "####" replaced by the cached price and is then rendered as
        // HTML; for example, "Then #### per month" with "3.99" becomes "Then 3.99 per month". An
        // empty string skips the update and leaves the layout's default text.
        if (!trialDescText.equals("")) {
            trialDescText = trialDescText.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.trialDescText.setText(Html.fromHtml(trialDescText, Html.FROM_HTML_MODE_COMPACT));
        }

        String monthlyDescText = getResources().getString(R.string.button_monthly_desc);
        if (!monthlyDescText.equals("")) {
            monthlyDescText = monthlyDescText.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            binding.monthlyDescText.setText(Html.fromHtml(monthlyDescText, Html.FROM_HTML_MODE_COMPACT));
        }

        String lifetimeDescText = getString(R.string.button_lifetime_desc);
        if (!lifetimeDescText.equals("")) {
            lifetimeDescText = lifetimeDescText.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            binding.lifetimeDescText.setText(Html.fromHtml(lifetimeDescText, Html.FROM_HTML_MODE_COMPACT));
        }

        String termsDescText = getResources().getString(R.string.subscription_terms);
        if (!termsDescText.equals("")) {
            // The terms text uses the free-trial price, not the monthly or lifetime one.
            termsDescText = termsDescText.replace("####", PageMultiDexApplication.getPreferences().getFreeTrialPrice());
            binding.termsText.setText(Html.fromHtml(termsDescText, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    public final void startFreeTrialCountdown() {
        // Cancelling any earlier countdown means only one timer writes to countdownText.
        if (freeTrialCountdown != null) {
            freeTrialCountdown.cancel();
        }

        // The close ripple stays disabled until onFinish, so the close action can't complete
        // during the countdown.
        binding.closeRipple.setEnabled(false);

        freeTrialCountdown = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division plus one shows 5 down to 1; for example, about 4990 ms left
                // gives 4 + 1 = 5, and about 990 ms gives 0 + 1 = 1.
                binding.countdownText.setText(String.valueOf((int) (millisUntilFinished / 1000 + 1)));
            }

            public void onFinish() {
                binding.countdownLayout.setVisibility(View.INVISIBLE);
                binding.closeButtonContainer.setVisibility(View.VISIBLE);
                binding.closeRipple.setEnabled(true);
            }
        }.start();
    }

    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        // The work runs in the ripple completion callback, after the ripple animation, and not in
        // the click itself; each click replaces the listener, so only one action is attached.
        binding.closeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_close_sub");
                AnalyticsTracker.logEvent("ct_close_sub_splash");
                AnalyticsTracker.logParamEvent("subscription_splash_free_trial_page", "screen", "btn_close_sub_splash");
                AnalyticsTracker.logClickEvent("subscription_splash_free_trial_page", "btn_x", "subscription_splash");
                // A launch from a notification goes straight to MainActivity; any other launch
                // goes through showInterstitialAd, which ends in the default back handling.
                if (PageMultiDexApplication.launchSource.equals("notification_page")) {
                    startMainActivity();
                } else {
                    showInterstitialAd();
                }
            }
        });
    }

    @OnClick(R.id.btnTrial3Days)
    public void btnTrial3DaysClicked() {
        binding.trial3DaysRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_free_trial");
                AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
                AnalyticsTracker.logParamEvent("subscription_splash_free_trial_page", "screen", "btn_free_trial");
                AnalyticsTracker.logClickEvent("subscription_splash_free_trial_page", "btn_start_free_trial", "subscription_splash");
                // Records in a global which button started the purchase, before the buy request is
                // made.
                PageMultiDexApplication.buttonSource = "btn_free_trial";
                // The result comes back through the purchaseResult observer set up in
                // initViewModels.
                subscriptionViewModel.purchaseSubscription(PageMultiDexApplication.freeTrialSku);
            }
        });
    }

    @OnClick(R.id.btnBuyMonthly)
    public void btnBuyMonthlyClicked() {
        binding.buyMonthlyRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_monthly");
                AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
                AnalyticsTracker.logParamEvent("subscription_splash_free_trial_page", "screen", "btn_monthly");
                AnalyticsTracker.logClickEvent("subscription_splash_free_trial_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.buttonSource = "btn_monthly";
                subscriptionViewModel.purchaseSubscription(PageMultiDexApplication.monthlySku);
            }
        });
    }

    @OnClick(R.id.btnBuyLifetime)
    public void btnBuyLifetimeClicked() {
        binding.buyLifetimeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_lifetime");
                AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
                AnalyticsTracker.logParamEvent("subscription_splash_free_trial_page", "screen", "btn_lifetime");
                AnalyticsTracker.logClickEvent("subscription_splash_free_trial_page", "btn_lifetime", "subscription_splash");
                PageMultiDexApplication.buttonSource = "btn_lifetime";
                // Lifetime is bought through InAppViewModel as a one-time product, so its result
                // reaches the in-app observer and inAppBillingLifecycle.
                inAppViewModel.purchaseProduct(PageMultiDexApplication.lifetimeSku);
            }
        });
    }

    @OnClick(R.id.btnLoadMore)
    public void btnLoadMoreClicked() {
        binding.loadMoreRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The visibility check makes a repeated completion do nothing once the button is
                // gone; setMaxLines(100) expands the collapsed terms text.
                if (binding.loadMoreRipple.getVisibility() == View.VISIBLE) {
                    binding.loadMoreRipple.setVisibility(View.GONE);
                    binding.termsText.setMaxLines(100);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the countdown runs, because the close container is still hidden.
        if (binding.closeButtonContainer.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.launchSource.equals("notification_page")) {
                startMainActivity();
            } else {
                // With splash case 5 and a back ad due, this branch does nothing; every other case
                // gets the default back handling.
                if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.getPreferences().shouldShowBackAd()) {
                } else {
                    super.onBackPressed();
                }
            }

        }
    }

    public final void initViewModels() {
        // Both lifecycles come from the Application, so they are shared across screens; adding
        // them as observers ties their callbacks to this activity's lifecycle.
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        inAppBillingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(inAppBillingLifecycle);

        // ViewModelProviders.of(this) scopes these view models to this activity.
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        inAppViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        purchaseViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // The user counts as premium if either the live subscription check or the saved preference
        // says so.
        PageMultiDexApplication.setPremium(subscriptionViewModel.isSubscribed() || PageMultiDexApplication.getPreferences().hasActiveSubscription());

        subscriptionViewModel.purchaseResult.observe(this, new Observer<b_2>() {
            @Override
            public void onChanged(b_2 billingResult) {
                // A non-null result means the flow can start: the globals record the page and the
                // purchase type, currentSku is logged before clearPendingState runs, and then the
                // subscription billing flow is launched.
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseSourcePage = "subscription_splash_free_trial_page";
                    PageMultiDexApplication.purchaseType = "subscription";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.clearPendingState();
                    billingClientLifecycle.launchBillingFlow(SubSplashFreeTrialActivity.this, billingResult);
                }
            }
        });

        billingClientLifecycle.purchasesSignal.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // Null emissions are ignored; each non-null list goes to processPurchases.
                if (purchases != null) {
                    processPurchases(purchases);
                }
            }
        });

        inAppViewModel.purchaseResult.observe(this, new Observer<b_2>() {
            @Override
            public void onChanged(b_2 billingResult) {
                if (billingResult != null) {
                    PageMultiDexApplication.purchaseCompleted = true;
                    PageMultiDexApplication.purchaseSourcePage = "subscription_splash_free_trial_page";
                    // Same steps as the subscription observer, but the purchase type is marked
                    // one_time_payment and inAppBillingLifecycle launches the flow.
                    PageMultiDexApplication.purchaseType = "one_time_payment";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.clearPendingState();
                    inAppBillingLifecycle.launchBillingFlow(SubSplashFreeTrialActivity.this, billingResult);
                }
            }
        });
    }

    public final void showInterstitialAd() {
        // The ad shows only when all three conditions hold. Both ad callbacks call
        // super.onBackPressed directly, which skips this class's onBackPressed override and its
        // close-button check.
        if (PageMultiDexApplication.getSplashCase() == 5 && PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().shouldShowBackAd()) {
            AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                @Override
                public void onAdFailed() {
                    SubSplashFreeTrialActivity.super.onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    SubSplashFreeTrialActivity.super.onBackPressed();
                }
            }, SubSplashFreeTrialActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    public final void scrollCarouselNext() {
        try {
            // Wraps to index 0 when the current item is 4999; otherwise it moves one item forward.
            // Exceptions from the carousel are caught and printed.
            if (binding.carousel.getCurrentItem() == 5000 - 1) {
                binding.carousel.smoothScrollToPosition(0);
            } else {
                binding.carousel.smoothScrollToPosition(binding.carousel.getCurrentItem() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void processPurchases(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            // Each purchase is passed on separately, using only the first entry of k() together
            // with h().
            final String sku = purchase.k().get(0);
            String token = purchase.h();
            purchaseViewModel.processPurchase(sku, token);
        }
    }

    public final void activatePremium() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setPremium(true);
        // Only the lifetime and alternate SKUs set the persisted premium flag; a subscription
        // purchase sets premium for this run only.
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku) || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.alternateSku)) {
            PageMultiDexApplication.getPreferences().setPremiumPersisted(true);
        }
        startMainActivity();
    }

    public final void startMainActivity() {
        // Starts MainActivity without finishing this activity.
        startActivity(new Intent(SubSplashFreeTrialActivity.this, MainActivity.class));
    }
}

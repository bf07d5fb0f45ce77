/*
 * Runs a subscription offer screen. onCreate fills the price and terms text from stored
 * preferences, starts a five-second countdown that gates the close button, builds an
 * auto-scrolling carousel, and wires the billing observers. A purchase button asks
 * SubscriptionViewModel or InAppViewModel to buy a SKU, and their LiveData then emits a flow
 * object that the matching billing lifecycle launches with this activity as host. Purchases
 * reported by the subscription billing client go to ConsumableViewModel. An
 * ACTION_SUCCESSFUL_PURCHASE broadcast, received between onResume and onStop, marks the user
 * premium and opens MainActivity; much shared state lives in static fields of
 * PageMultiDexApplication, which this screen both reads and writes.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivitySubSplashFreeTrial2Binding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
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

import base.AppBaseActivity;

import util.AdManager;
import util.AnalyticsTracker;
import util.NetworkUtils;

import transform.ItemTransformer;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ConsumableViewModel;
import viewmodel.InAppViewModel;
import viewmodel.SubscriptionViewModel;

import adapter.BillingDescAdapter;

public class SubSplashFreeTrial2Activity extends AppBaseActivity {


    public ActivitySubSplashFreeTrial2Binding binding;

    public SubscriptionViewModel viewModel;
    public InAppViewModel oneTimeViewModel;
    public ConsumableViewModel consumableViewModel;
    /**
     * Ticks every 1200 ms to advance the carousel; it is created in setupCarousel and cancelled in
     * onDestroy.
     */
    public CountDownTimer autoScrollTimer;
    /**
     * Five-second timer that keeps the close button disabled; each startCloseCountdown call
     * cancels and replaces it, and onDestroy cancels it.
     */
    public CountDownTimer closeCountdownTimer;
    public BillingClientLifecycle billingClientLifecycle;
    public BillingInAppClientLifecycle billingInAppLifecycle;

    /**
     * Built when the activity is constructed and registered in onResume; onStop unregisters it and
     * sets it to null, so onResume builds an identical receiver when the activity comes back.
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
     * The click only installs the ripple-complete listener, and the purchase runs from that
     * callback; each click replaces the previous listener rather than adding another.
     */
    @OnClick
    public void btnBuyLifetimeClicked() {
        binding.buyLifetimeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_lifetime");
                AnalyticsTracker.logEvent("ct_click_life_time_subscription_splash");
                AnalyticsTracker.logButtonClick("subscription_splash_free_trial_page", "screen", "btn_lifetime");
                AnalyticsTracker.logSubscriptionClick("subscription_splash_free_trial_page", "btn_lifetime", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_lifetime";
                // Lifetime goes through InAppViewModel, so its flow arrives on
                // oneTimePurchaseLiveData and is launched by billingInAppLifecycle, not by the
                // subscription client.
                oneTimeViewModel.buy(PageMultiDexApplication.lifetimeSkuId);

            }
        });
    }

    @OnClick
    public void btnBuyMonthlyClicked() {
        binding.buyMonthlyRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_monthly");
                AnalyticsTracker.logEvent("ct_click_monthly_subscription_splash");
                AnalyticsTracker.logButtonClick("subscription_splash_free_trial_page", "screen", "btn_monthly");
                AnalyticsTracker.logSubscriptionClick("subscription_splash_free_trial_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_monthly";
                // Monthly uses the subscription view model, so the resulting flow arrives on
                // purchaseLiveData.
                viewModel.buy(PageMultiDexApplication.monthlySkuId);

            }
        });
    }

    @OnClick
    public void btnCloseClicked() {
        binding.closeRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_close_sub");
                AnalyticsTracker.logEvent("ct_close_sub_splash");
                AnalyticsTracker.logButtonClick("subscription_splash_free_trial_page", "screen", "btn_close_sub_splash");
                AnalyticsTracker.logSubscriptionClick("subscription_splash_free_trial_page", "btn_x", "subscription_splash");
                // Users who came from notification_page go straight to MainActivity; all others
                // leave through showExitAd, which may show an interstitial first.
                if (PageMultiDexApplication.sourceScreen.equals("notification_page")) {
                    startMainActivity();
                } else {
                    showExitAd();
                }

            }
        });
    }

    @OnClick
    public void btnLoadMoreClicked() {
        binding.loadMoreRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The visibility check makes the expansion one-shot: once the ripple is gone,
                // later callbacks do nothing.
                if (binding.loadMoreRipple.getVisibility() == View.VISIBLE) {
                    binding.loadMoreRipple.setVisibility(View.GONE);
                    binding.termsText.setMaxLines(100);
                }
            }
        });
    }

    @OnClick
    public void btnTrial3DaysClicked() {
        binding.trial3DaysRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_free_trial");
                AnalyticsTracker.logEvent("ct_click_free_trial_subscription_splash");
                AnalyticsTracker.logButtonClick("subscription_splash_free_trial_page", "screen", "btn_free_trial");
                AnalyticsTracker.logSubscriptionClick("subscription_splash_free_trial_page", "btn_start_free_trial", "subscription_splash");
                PageMultiDexApplication.lastClickedButton = "btn_free_trial";
                // The free-trial button buys trialSkuId through the same subscription view model
                // as the monthly button.
                viewModel.buy(PageMultiDexApplication.trialSkuId);

            }
        });
    }

    /**
     * Called only by the purchase broadcast receiver.
     */
    public final void onPurchaseSuccess() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setPremiumState(true);
        // VIP is stored only when currentSku equals lifetimeSku or yearlySkuId; any other
        // currentSku, such as monthlySkuId, sets the premium state but not the VIP preference.
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku) || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.yearlySkuId)) {
            PageMultiDexApplication.getPreferences().setVip(true);
        }
        startMainActivity();
    }

    /**
     * Leaves through the framework's back handling, which skips this class's onBackPressed
     * override and its closeLayout visibility check.
     */
    public final void showExitAd(){
        int splashCase = PageMultiDexApplication.getSplashCase();


        // The interstitial appears only in splash case 5 when open ads are allowed and the
        // subscription preference is active; in every other case the activity backs out at once.
        if (splashCase==5 && PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isSubscriptionActive()) {
            AdManager.getInstance().showInterstitialAd(new AdManager.AdCallback() {
                @Override
                public void onAdShown() {
                    SubSplashFreeTrial2Activity.super.onBackPressed();
                }
                @Override
                public void onAdClosed() {
                    SubSplashFreeTrial2Activity.super.onBackPressed();
                }
            },this); }else {
            super.onBackPressed();
        }
    }

    /**
     * Adds both billing lifecycles, taken from the application, as observers of this activity's
     * lifecycle, then gets the three view models scoped to this activity.
     */
    public final void setupBillingObservers() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        billingInAppLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppLifecycle);

        viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        oneTimeViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        consumableViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);
        // Premium state is seeded before any purchase event arrives, from an active subscription
        // in the view model or the stored premium flag.
        PageMultiDexApplication.setPremiumState(viewModel.isSubscribed() || PageMultiDexApplication.getPreferences().isPremiumUser());

        // Raw Observer with a cast: each emission is treated as a b_2 value, and null emissions
        // are ignored.
        viewModel.purchaseLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFlow((b_2) o);
            }

            public void handleFlow(b_2 flow) {
                if (flow != null) {
                    // The application-wide purchase fields are set and logged before
                    // resetPurchaseFlags runs and before the subscription client launches the
                    // flow.
                    PageMultiDexApplication.isPurchased = true;
                    PageMultiDexApplication.purchaseSourceScreen = "subscription_splash_free_trial_page";
                    PageMultiDexApplication.purchaseType = "subscription";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.resetPurchaseFlags();
                    billingClientLifecycle.launchBillingFlow(SubSplashFreeTrial2Activity.this, flow);
                }
            }
        });
        // Purchase lists from the subscription client are handed to consumePurchases; a null list
        // is skipped.
        billingClientLifecycle.purchasesSignal.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handlePurchases((List<Purchase>) o);
            }

            public void handlePurchases(List<Purchase> purchases) {
                if (purchases != null) {
                    consumePurchases(purchases);
                }
            }
        });


        oneTimeViewModel.oneTimePurchaseLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFlow((b_2) o);
            }

            public void handleFlow(b_2 flow) {
                if (flow != null) {
                    PageMultiDexApplication.isPurchased = true;
                    PageMultiDexApplication.purchaseSourceScreen = "subscription_splash_free_trial_page";
                    // Same sequence as the subscription observer, but tagged one_time_payment and
                    // launched through the in-app billing client.
                    PageMultiDexApplication.purchaseType = "one_time_payment";
                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.resetPurchaseFlags();
                    billingInAppLifecycle.launchBillingFlow(SubSplashFreeTrial2Activity.this, flow);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless closeLayout is visible, and only startCloseCountdown's onFinish
        // makes it visible.
        if (binding.closeLayout.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.sourceScreen.equals("notification_page")) {
                startMainActivity();
            } else {
                // In splash case 5 with an active subscription preference, back stays ignored even
                // after the countdown ends.
                if (PageMultiDexApplication.getSplashCase()==5 && PageMultiDexApplication.getPreferences().isSubscriptionActive()) {
                    // back is ignored in this case
                } else {
                    super.onBackPressed();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before ButterKnife.bind, because the
        // generated binding looks up the button views in the activity's view hierarchy.
        binding = ActivitySubSplashFreeTrial2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsTracker.logScreenView("subscription_splash_free_trial_page", "screen");
        PageMultiDexApplication.getPreferences().setSplashDisplayed(false);


        // setupPrices also starts the close countdown, setupCarousel starts the auto-scroll, and
        // setupBillingObservers connects the purchase events last.
        setupPrices();
        setupCarousel();
        setupBillingObservers();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers run callbacks that touch binding views, so they are cancelled here;
        // otherwise the auto-scroll timer would keep ticking for up to 1,000,000,000 ms.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        if (closeCountdownTimer != null) {
            closeCountdownTimer.cancel();
        }
        // Marks the app as backgrounded and clears the subscription-displayed flag; this
        // activity's onStart sets the background flag back to false.
        PageMultiDexApplication.setAppInBackground(true);
        PageMultiDexApplication.getPreferences().setSubscriptionDisplayed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop nulls the receiver, so it is rebuilt here before it is registered again.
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
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setAppInBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister errors, such as a receiver that was never registered, are printed instead of
        // thrown.
        if (purchaseReceiver != null) {
            try {
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }

    }

    public final void setupCarousel() {
        BillingDescAdapter adapter = new BillingDescAdapter(this);
        BillingDescItem template1 = new BillingDescItem(getString(R.string.billing_desc_01), R.drawable.img_billing_desc_01);
        BillingDescItem template2 = new BillingDescItem(getString(R.string.billing_desc_02), R.drawable.img_billing_desc_02);
        BillingDescItem template3 = new BillingDescItem(getString(R.string.billing_desc_03), R.drawable.img_billing_desc_03);
        BillingDescItem template4 = new BillingDescItem(getString(R.string.billing_desc_04), R.drawable.img_billing_desc_04);
        BillingDescItem template5 = new BillingDescItem(getString(R.string.billing_desc_05), R.drawable.img_billing_desc_05);
        // The loop bound is inclusive, so 5001 items are built by cycling the five templates; (i +
        // 5) % 5 equals i % 5, e.g. i = 7 gives 2 and adds template3.
        int listSize = 5000;
        List<BillingDescItem> items = new ArrayList<>();
        for (int i = 0; i <= listSize; i++) {
            int mod = (i + 5) % 5;
            if (mod == 0) {
                items.add(template1);
            } else if (mod == 1) {
                items.add(template2);
            } else if (mod == 2) {
                items.add(template3);
            } else if (mod == 3) {
                items.add(template4);
            } else {
                items.add(template5);
            }
        }
        adapter.setItems(items);
        binding.carousel.setAdapter(adapter);
        binding.carousel.setSlideOnFling(true);
        binding.carousel.setAdapter(adapter);
        // Position 2500 has index mod 5 equal to 0, so the carousel opens on template1 with about
        // 2500 items available in either direction.
        binding.carousel.scrollToPosition(listSize / 2);
        binding.carousel.setItemTransitionTimeMillis(600);
        binding.carousel.setItemTransformer(new ItemTransformer.Builder().setMinScale(0.8f).build());
        // A near-endless 1,000,000,000 ms countdown used as a repeating 1200 ms tick; its onFinish
        // does nothing.
        autoScrollTimer = new CountDownTimer(1000000000L, 1200L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A zero-delay post on the main looper runs scrollToNextItem after the current
                // tick callback returns.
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
        // The auto-scroll timer is started only after a 1200 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                autoScrollTimer.start();
            }
        }, 1200);
    }

    public final void setupPrices() {
        // Besides the prices, this starts the close countdown and loads the banner into
        // bannerContainer.
        startCloseCountdown();
        NetworkUtils.loadBanner(binding.bannerContainer);
        Log.e("ZZZ", "initView: " + PageMultiDexApplication.getPreferences().getYearlyPrice() );
        String oldPriceForYearlySubscription = getResources().getString(R.string.old_price_year);
        String yearlySubscriptionText = getResources().getString(R.string.button_free_trial_desc);

        // Each block runs only when both of its strings are non-empty; "####" is replaced with the
        // stored price, the result is rendered as compact HTML, and the old price is struck
        // through.
        if (!yearlySubscriptionText.equals("") && !oldPriceForYearlySubscription.equals("")) {
            // For example, a template of "<b>####</b>" with getYearlyPrice returning "9.99" would
            // show 9.99 in bold.
            String yearlySubscriptionTextReal = yearlySubscriptionText.replace("####", PageMultiDexApplication.getPreferences().getYearlyPrice());
            String stringOldPriceReal = oldPriceForYearlySubscription.replace("####", PageMultiDexApplication.getPreferences().getYearlyOldPrice());
            Log.e("ZZZ", "initView: " + PageMultiDexApplication.getPreferences().getYearlyOldPrice() );

            binding.yearlyTrialText.setText(Html.fromHtml(yearlySubscriptionTextReal, Html.FROM_HTML_MODE_COMPACT));
            binding.yearlyOldPriceText.setText(Html.fromHtml(stringOldPriceReal, Html.FROM_HTML_MODE_COMPACT));
            binding.yearlyOldPriceText.setPaintFlags(binding.yearlyOldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }




        String oldPriceForMonthlySubscription = getResources().getString(R.string.button_monthly_old_price);
        String monthlySubscriptionText = getResources().getString(R.string.button_monthly_desc);

        if (!monthlySubscriptionText.equals("") && !oldPriceForMonthlySubscription.equals("")) {
            String monthlySubscriptionTextReal = monthlySubscriptionText.replace("####", PageMultiDexApplication.getPreferences().getMonthlyPrice());
            String stringOldPriceReal = oldPriceForMonthlySubscription.replace("####", PageMultiDexApplication.getPreferences().getMonthlyOldPrice());
            binding.monthlyText.setText(Html.fromHtml(monthlySubscriptionTextReal, Html.FROM_HTML_MODE_COMPACT));
            binding.monthlyOldPriceText.setText(Html.fromHtml(stringOldPriceReal, Html.FROM_HTML_MODE_COMPACT));
            binding.monthlyOldPriceText.setPaintFlags(binding.monthlyOldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The button_lifetime_desc string, filled with getLifetimePrice, goes to lifetimeText; the
        // button_life_time_old_price string, filled with getLifetimeOldPrice, goes to the
        // struck-through lifetimeOldPriceText.
        String oldPriceForLifetimeSubscription = getString(R.string.button_lifetime_desc);
        String lifetimeSubscriptionText = getString(R.string.button_life_time_old_price);


        if (!oldPriceForLifetimeSubscription.equals("") && !lifetimeSubscriptionText.equals("")) {
            String oldPriceForLifetimeSubscriptionStringReal = oldPriceForLifetimeSubscription.replace("####", PageMultiDexApplication.getPreferences().getLifetimePrice());
            String lifeTimeText = lifetimeSubscriptionText.replace("####", PageMultiDexApplication.getPreferences().getLifetimeOldPrice());
            binding.lifetimeText.setText(Html.fromHtml(oldPriceForLifetimeSubscriptionStringReal, Html.FROM_HTML_MODE_COMPACT));
            binding.lifetimeOldPriceText.setText(Html.fromHtml(lifeTimeText, Html.FROM_HTML_MODE_COMPACT));
            binding.lifetimeOldPriceText.setPaintFlags(binding.lifetimeOldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        String termsText = getResources().getString(R.string.subscription_terms);

        if (!termsText.equals("")) {
            // The terms text is filled with the yearly price, not the monthly or lifetime price.
            String termsTextReal = termsText.replace("####", PageMultiDexApplication.getPreferences().getYearlyPrice());
            binding.termsText.setText(Html.fromHtml(termsTextReal, Html.FROM_HTML_MODE_COMPACT));

        }
    }

    /**
     * For each purchase, the first k() entry is passed as skuId and the h() value as purchaseToken
     * to consume; an empty k() list makes get(0) throw.
     */
    public final void consumePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            String skuId = purchase.k().get(0);
            String purchaseToken = purchase.h();
            consumableViewModel.consume(skuId, purchaseToken);
        }
    }

    public final void scrollToNextItem() {
        try {
            // 4999 is the wrap point: from there the carousel jumps back to position 0 instead of
            // moving to 5000, the last of the 5001 items.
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
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity is started without finishing this activity.
        startActivity(intent);
    }

    public final void startCloseCountdown() {
        if (closeCountdownTimer != null) {
            closeCountdownTimer.cancel();
        }
        binding.closeRipple.setEnabled(false);
        // Five one-second ticks; onTick shows the whole seconds left plus one, so 4999 ms left
        // shows 5 and 999 ms shows 1.
        closeCountdownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countdownText.setText("" + ((millisUntilFinished) / 1000 + 1));
            }

            @Override
            public void onFinish() {
                binding.countdownLayout.setVisibility(View.INVISIBLE);
                binding.closeLayout.setVisibility(View.VISIBLE);
                binding.closeRipple.setEnabled(true);
            }
        }.start();
    }
}

/*
 * Shows a discounted subscription offer: the original price struck through next to the offer
 * price, a countdown to a stored offer expiry, and a close button locked for five seconds.
 * onCreate runs setupPrices, then setupOfferExpiry, then initViewModels. setupOfferExpiry renews a
 * passed expiry by one day before starting both timers. initViewModels launches billing when
 * purchaseResult emits and passes each purchase from purchasesSignal to the consumable view model.
 * An ACTION_SUCCESSFUL_PURCHASE broadcast received between onResume and onStop sets VIP state and
 * opens MainActivity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.SubOfferStyle1Binding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.t_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;

import base.AppBaseActivity;

import util.AdManager;
import util.AnalyticsTracker;
import util.NetworkUtils;
import util.TimeFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import viewmodel.ConsumableViewModel;
import viewmodel.SubscriptionViewModel;

/**
 * SubOfferStyle1Activity - Subscription offer style 1 activity
 */
public class SubOfferStyle1Activity extends AppBaseActivity {

    public SubscriptionViewModel subscriptionViewModel;
    public ConsumableViewModel purchaseViewModel;
    public BillingClientLifecycle billingClientLifecycle;
    /**
     * Five-second lock on the close button. startCloseButtonTimer replaces it, and onDestroy
     * cancels it.
     */
    public CountDownTimer closeButtonTimer;
    /**
     * Counts down to the stored offer expiry. It is created once in startOfferCountdown and
     * cancelled in onDestroy.
     */
    public CountDownTimer offerCountdownTimer;
    public SubOfferStyle1Binding binding;

    /**
     * The click only installs a ripple-complete listener. The analytics calls and navigation run
     * after the ripple finishes. From "notification_page" it opens MainActivity; otherwise it goes
     * through showInterstitialThenExit.
     */
    @OnClick
    public void btnCloseClicked() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_close_sub");
                AnalyticsTracker.logEvent("ct_close_sub_offer");
                AnalyticsTracker.logPageAction("subscription_offer_style_1_page", "screen", "btn_close_subscription_offer");
                AnalyticsTracker.logPageEvent("subscription_offer_style_1_page", "btn_x", "subscription_offer");
                if (PageMultiDexApplication.entryPoint.equals("notification_page")) {
                    startMainActivity();
                } else {
                    showInterstitialThenExit();
                }
            }
        });
    }

    /**
     * Once the ripple ends, opens the policy link string through NetworkUtils. No analytics are
     * logged for this button.
     */
    @OnClick
    public void btnPrivacyPolicyClicked() {
        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                NetworkUtils.openLink(SubOfferStyle1Activity.this, getResources().getString(R.string.link_policy));
            }
        });
    }

    @OnClick
    public void btnSaleOffBuyNowClicked() {
        binding.btnSaleOffBuyNow.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_free_trial");
                AnalyticsTracker.logEvent("ct_click_continue_subscription_offer");
                AnalyticsTracker.logPageAction("subscription_offer_style_1_page", "screen", "btn_click_continue");
                AnalyticsTracker.logPageEvent("subscription_offer_style_1_page", "btn_click_continue", "subscription_offer");

                // The stored value "btn_continue" differs from the view id btnSaleOffBuyNow. It is
                // set before startPurchase, so it is in place when purchaseResult emits.
                PageMultiDexApplication.lastClickedButton = "btn_continue";

                // Buys offerSubscriptionSku, not the SKU used by the notification screen.
                subscriptionViewModel.startPurchase(PageMultiDexApplication.offerSubscriptionSku);
            }
        });
    }

    /**
     * Called by the purchase receiver. VIP status is always set, but the premium-user preference
     * only when currentSku equals the lifetime or yearly SKU. MainActivity is then started without
     * calling finish.
     */
    public final void onSubscriptionSuccess() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();

        PageMultiDexApplication.setVipStatus(true);
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku) || PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.yearlySku)) {
            PageMultiDexApplication.getPreferences().setPremiumUser(true);
        }
        startMainActivity();
    }

    /**
     * The ad is shown only when the splash case is 5, open ads are allowed and interstitials are
     * enabled. Both ad callbacks call super.onBackPressed, because this class's override ignores
     * back in that ad configuration.
     */
    public final void showInterstitialThenExit() {
        if (PageMultiDexApplication.getSplashCase() == 5 &&
                PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isInterstitialEnabled()) {
            AdManager.getInstance().showInterstitialAd(new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    SubOfferStyle1Activity.super.onBackPressed();
                }

                @Override
                public void onAdFailed() {
                    SubOfferStyle1Activity.super.onBackPressed();
                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs after both timers have started. It reads VIP state from the view model or the
     * subscribed-user preference. It registers observers that launch billing on a non-null
     * purchaseResult and consume the purchases from purchasesSignal.
     */
    public final void initViewModels() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().a(billingClientLifecycle);

        subscriptionViewModel = (SubscriptionViewModel) k0_2.b(this).a(SubscriptionViewModel.class);
        purchaseViewModel = (ConsumableViewModel) k0_2.b(this).a(ConsumableViewModel.class);

        PageMultiDexApplication.setVipStatus(subscriptionViewModel.isPurchased() || PageMultiDexApplication.getPreferences().isSubscribedUser());

        subscriptionViewModel.purchaseResult.i(this, new t_2<b_2>() {
            @Override
            public void a(b_2 skuDetails) {
                handleSkuDetails(skuDetails);
            }

            public void handleSkuDetails(b_2 details) {
                // A null emission is ignored: no flags change and no billing flow starts.
                if (details != null) {
                    PageMultiDexApplication.vipFlag = true;
                    PageMultiDexApplication.sourcePage = "subscription_offer_style_1_page";
                    PageMultiDexApplication.subscriptionType = "subscription";

                    AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                    PageMultiDexApplication.clearSubscriptionState();

                    billingClientLifecycle.launchBillingFlow(SubOfferStyle1Activity.this, details);
                }
            }
        });

        billingClientLifecycle.purchasesSignal.i(this, new t_2<List<Purchase>>() {
            @Override
            public void a(List<Purchase> purchases) {
                handlePurchases(purchases);
            }

            public void handlePurchases(List<Purchase> purchases) {
                // A null list is skipped. An empty list loops zero times in acknowledgePurchases.
                if (purchases != null) {
                    acknowledgePurchases(purchases);
                }
            }
        });
    }

    /**
     * If the stored expiry is not in the future, a new one is saved one calendar day from now, so
     * the countdown starts again instead of showing zero. For example, an expiry one hour in the
     * past gives a negative difference and is replaced by now plus one day. An expiry three hours
     * ahead is kept, and the countdown starts at about three hours. Both timers start after this
     * check, so startOfferCountdown reads the updated value.
     */
    public final void setupOfferExpiry() {
        long expiryTime = PageMultiDexApplication.getPreferences().getOfferExpiryTime();
        long currentTime = new Date().getTime();

        // A difference of exactly zero counts as expired too.
        if (expiryTime - currentTime <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long nextExpiry = calendar.getTime().getTime();
            PageMultiDexApplication.getPreferences().setOfferExpiryTime(nextExpiry);
        }

        startCloseButtonTimer();
        startOfferCountdown();
    }

    /**
     * Loads the banner and shows the stored original and offer prices as saved, with no
     * placeholder replacement.
     */
    public final void setupPrices() {
        NetworkUtils.loadBannerAd(binding.adContainer);

        binding.originalPriceText.setText(PageMultiDexApplication.getPreferences().getOriginalPrice());
        // The OR keeps the paint flags already on the view and adds strike-through.
        binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.offerPriceText.setText(PageMultiDexApplication.getPreferences().getOfferPrice());
    }

    public final void acknowledgePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            String sku = purchase.k().get(0);
            String purchaseToken = purchase.h();
            purchaseViewModel.consumePurchase(sku, purchaseToken);
        }
    }

    /**
     * Remaining time is recomputed from the clock and stored expiry, so after setupOfferExpiry it
     * is at most about one day. The timer ticks once a second and formats the remaining millis
     * with TimeFormatter. When it finishes, the text is set to a fixed "00:00:00".
     */
    public final void startOfferCountdown() {
        long expiryTime = PageMultiDexApplication.getPreferences().getOfferExpiryTime();
        long currentTime = new Date().getTime();
        long timeRemaining = expiryTime - currentTime;

        offerCountdownTimer = new CountDownTimer(timeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.offerTimerText.setText(TimeFormatter.formatMillis(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                binding.offerTimerText.setText("00:00:00");
            }
        }.start();
    }

    /**
     * Cancels any earlier countdown, then disables the close button for five seconds. onFinish
     * hides the countdown, shows the close icon and re-enables the button; onBackPressed depends
     * on that icon.
     */
    public final void startCloseButtonTimer() {
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }

        binding.btnClose.setEnabled(false);

        closeButtonTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding one shows the second in progress. With
                // 4,990 ms left the text is 5; with 999 ms left it is 1.
                long secondsRemaining = (millisUntilFinished / 1000) + 1;
                binding.closeCountdownText.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                binding.countdownView.setVisibility(View.INVISIBLE);
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    /**
     * Back has no effect until the close icon appears. From "notification_page" it opens
     * MainActivity. Otherwise it goes back only when the splash case is not 5 or interstitials are
     * disabled, and is ignored in the remaining case.
     */
    @Override
    public void onBackPressed() {
        if (binding.closeIcon.getVisibility() == View.VISIBLE) {
            if (PageMultiDexApplication.entryPoint.equals("notification_page")) {
                startMainActivity();
            } else if (PageMultiDexApplication.getSplashCase() != 5 || !PageMultiDexApplication.getPreferences().isInterstitialEnabled()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before setupPrices and setupOfferExpiry, because both read its
        // views and setupOfferExpiry starts the timers.
        super.onCreate(savedInstanceState);
        binding = SubOfferStyle1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.a(this);

        AnalyticsTracker.logScreenView("subscription_offer_style_1_page", "screen");
        AnalyticsTracker.logEvent("ct_open_subscription_offer_activity");
        PageMultiDexApplication.getPreferences().setShowingSubscription(false);

        setupPrices();
        setupOfferExpiry();
        initViewModels();
    }

    @Override
    public void onDestroy() {
        // Cancels both countdowns so their callbacks stop writing to the views. It then sets the
        // shared subscription flag back to true, the opposite of onStart.
        super.onDestroy();
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
        if (offerCountdownTimer != null) {
            offerCountdownTimer.cancel();
        }
        PageMultiDexApplication.setSubscriptionActive(true);
        PageMultiDexApplication.getPreferences().setSubscriptionPageOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop nulls this field after unregistering, so each return from the stopped state
        // builds a new receiver. The field initializer serves only the first resume.
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        onSubscriptionSuccess();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent by this app are delivered.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setSubscriptionActive(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (purchaseReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. That is only printed, and the field is cleared in every case.
            try {
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Receiver used by the first onResume. After onStop clears the field, an equivalent one is
     * created again.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                onSubscriptionSuccess();
            }
        }
    };
}

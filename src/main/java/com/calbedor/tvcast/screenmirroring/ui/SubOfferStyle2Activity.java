/*
 * Shows a subscription offer screen with an offer countdown, a close button that unlocks after
 * five seconds, and a free-trial purchase button. onCreate fills the price texts, starts both
 * timers and then wires the billing view models. A click on the trial button asks the subscription
 * view model to subscribe; its buyEvent launches the billing flow, and purchase updates are handed
 * on for consumption. A broadcast receiver, registered in onResume and removed in onStop, reacts
 * to a successful-purchase action by marking the user premium and opening the main activity. State
 * shared with the rest of the app lives in static fields and preferences of
 * PageMultiDexApplication.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.SubOfferStyle2Binding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import base.AppBaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.android.billingclient.api.Purchase;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;

import utils.AdManager;
import utils.AnalyticsTracker;
import utils.NetworkUtils;
import utils.TimeFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import viewmodel.ConsumableViewModel;
import viewmodel.SubscriptionViewModel;

public class SubOfferStyle2Activity extends AppBaseActivity {

    public SubscriptionViewModel purchaseViewModel;
    public ConsumableViewModel billingViewModel;
    /**
     * View binding inflated in onCreate; every handler and timer callback below reads views
     * through it, so it must be set before any of them runs.
     */
    public SubOfferStyle2Binding binding;

    public CountDownTimer buttonDelayTimer;
    /**
     * Both timers are cancelled in onDestroy so their callbacks stop touching the views after the
     * screen is gone.
     */
    public CountDownTimer offerCountDownTimer;

    public BillingClientLifecycle billingLifecycle;

    /**
     * Set to null by onStop and rebuilt by onResume when missing, so the activity only listens
     * while it is in the foreground.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                onVipActivated();
        }
    };

    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        // The click only installs a ripple-complete listener, so the close logic runs once the
        // ripple animation ends rather than at the instant of the tap.
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_close_sub");
                AnalyticsTracker.logEvent("ct_close_sub_offer");
                AnalyticsTracker.logScreenEvent("subscription_offer_style_2_page", "screen", "btn_close_subscription_offer");
                AnalyticsTracker.logClickEvent("subscription_offer_style_2_page", "btn_x", "subscription_offer");

                // When the offer was opened from a notification, there may be no screen behind it
                // to return to, so the main activity is started instead of going back through the
                // ad path.
                if (PageMultiDexApplication.sourcePage.equals("notification_page")) {
                    startMainActivity();
                } else {
                    showInterstitialAd();
                }
            }
        });
    }

    @OnClick(R.id.btnLoadMore)
    public void btnLoadMoreClicked() {
        binding.btnLoadMore.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The visibility check makes the expansion one-shot: once hidden, the button
                // cannot expand the terms again.
                if (binding.btnLoadMore.getVisibility() == View.VISIBLE) {
                    binding.btnLoadMore.setVisibility(View.GONE);
                    binding.btnPrivacyPolicy.setVisibility(View.VISIBLE);
                    // 100 lines acts as "show everything" for the terms text, which setPriceTexts
                    // filled.
                    binding.tvSubscriptionTerms.setMaxLines(100);
                }
            }
        });
    }

    @OnClick(R.id.btnPrivacyPolicy)
    public void btnPrivacyPolicyClicked() {
        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                NetworkUtils.openUrl(SubOfferStyle2Activity.this,
                        getResources().getString(R.string.link_policy));
            }
        });
    }

    @OnClick(R.id.btnSaleOffFreeTrial)
    public void btnSaleOffFreeTrialClicked() {
        binding.btnSaleOffFreeTrial.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("click_buy_sub_free_trial");
                AnalyticsTracker.logEvent("ct_click_continue_subscription_offer");
                AnalyticsTracker.logScreenEvent("subscription_offer_style_2_page", "screen", "btn_click_continue");
                AnalyticsTracker.logClickEvent("subscription_offer_style_2_page", "btn_click_continue", "subscription_offer");
                // Recorded globally before subscribing, so later purchase handling can tell which
                // button started it.
                PageMultiDexApplication.clickSource ="btn_click_continue";
                purchaseViewModel.subscribe(PageMultiDexApplication.freeTrialSku);
            }
        });
    }

    public final void onVipActivated() {
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setPremium(true);

        // Yearly purchases are stored under the same lifetime flag as lifetime ones.
        if (PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.lifetimeSku) ||
                PageMultiDexApplication.currentSku.equals(PageMultiDexApplication.yearlySku))
            PageMultiDexApplication.getPreferences().setLifetimePurchased(true);

        startMainActivity();
    }

    /**
     * Calls super.onBackPressed directly instead of this class's onBackPressed, which skips the
     * close-button visibility check. With splash case 5 and ads allowed, the activity goes back
     * from either ad callback, whichever fires. In every other case it goes back immediately.
     */
    public final void showInterstitialAd() {
        if (PageMultiDexApplication.getSplashCase() == 5) {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getPreferences().isInterstitialEnabled()) {
                AdManager.getInstance().showInterstitial(new AdManager.AdCallback() {
                    @Override
                    public void onAdShown() {
                        SubOfferStyle2Activity.super.onBackPressed();
                    }

                    @Override
                    public void onAdClosed() {
                        SubOfferStyle2Activity.super.onBackPressed();
                    }
                }, this);

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public final void setupViewModels() {
        billingLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        // Observing the activity lifecycle lets the shared billing client follow this screen's
        // start and stop.
        getLifecycle().addObserver(billingLifecycle);

        purchaseViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        billingViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);

        // The user counts as premium if either the view model reports an active purchase or the
        // stored preference says a purchase was made.
        PageMultiDexApplication.setPremium(purchaseViewModel.hasActivePurchase() ||
                PageMultiDexApplication.getPreferences().isPurchased());

        purchaseViewModel.buyEvent.observe(this, skuDetails -> {
            if (skuDetails != null) {
                // Purchase markers are written to the application's static fields before the
                // billing flow opens, so they are already set when the purchase result comes back.
                PageMultiDexApplication.purchaseCompleted = true;
                PageMultiDexApplication.purchaseSource = "subscription_offer_style_2_page";
                PageMultiDexApplication.purchaseType = "subscription";
                AnalyticsTracker.logEvent("ct_click_" + PageMultiDexApplication.currentSku);
                PageMultiDexApplication.clearPendingPurchase();
                billingLifecycle.launchBillingFlow(SubOfferStyle2Activity.this, skuDetails);
            }
        });

        // Null updates are ignored; any non-null list, even an empty one, goes to
        // acknowledgePurchases.
        billingLifecycle.purchaseUpdateEvent.observe(this, purchases -> {
            if (purchases != null)
                acknowledgePurchases(purchases);
        });
    }

    public final void initCountdowns() {
        // A stored end time that is already past (or was never set, if it reads as 0) is moved to
        // one calendar day from now. For example, an end time expired an hour ago becomes now plus
        // 24 hours, so startOfferCountdown never gets a zero or negative duration.
        long leftTime = PageMultiDexApplication.getPreferences().getOfferEndTime() - new Date().getTime();
        if (leftTime <= 0) {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            now.add(Calendar.DAY_OF_MONTH, 1);
            PageMultiDexApplication.getPreferences().setOfferEndTime(now.getTime().getTime());
        }

        startButtonDelay();
        startOfferCountdown();
    }

    public final void setPriceTexts() {
        NetworkUtils.applyInsets(binding.headerLayout);
        String freeTrial = getResources().getString(R.string.button_free_trial_desc);
        // Empty string resources are skipped so the views keep their layout text. Otherwise the
        // "####" placeholder is replaced with the stored price text and the result is rendered as
        // compact HTML.
        if (!freeTrial.equals("")) {
            String toReplace = "####";
            String replacement = PageMultiDexApplication.getPreferences().getPriceText();
            freeTrial = freeTrial.replace(toReplace, replacement);
            binding.tvFreeTrialDesc.setText(Html.fromHtml(freeTrial, Html.FROM_HTML_MODE_COMPACT));
        }

        String termsPrice = getResources().getString(R.string.subscription_terms);
        if (!termsPrice.equals("")) {
            String toReplace = "####";
            String replacement = PageMultiDexApplication.getPreferences().getPriceText();
            termsPrice = termsPrice.replace(toReplace, replacement);
            binding.tvSubscriptionTerms.setText(Html.fromHtml(termsPrice, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    public final void acknowledgePurchases(List<Purchase> purchases) {
        // Every purchase in the update is passed to consumePurchase, taking the first entry of k()
        // as the sku. This requires k() to hold at least one entry for each purchase.
        for (Purchase purchase : purchases) {
            String sku = purchase.k().get(0);
            String token = purchase.h();
            billingViewModel.consumePurchase(sku, token);
        }
    }

    public final void startOfferCountdown() {
        // Recomputed here rather than passed in, because initCountdowns may have just moved the
        // end time forward.
        long leftTime = PageMultiDexApplication.getPreferences().getOfferEndTime() - new Date().getTime();
        offerCountDownTimer = new CountDownTimer(leftTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks every second with the remaining milliseconds. On finish, the timer is
                // pinned to zero because the last tick may have shown a small nonzero value.
                binding.tvOfferTimer.setText(TimeFormatter.format(millisUntilFinished));
            }

            public void onFinish() {
                binding.tvOfferTimer.setText("00:00:00");
            }
        }.start();
    }

    // Back navigation is ignored until the close button has been revealed.
    @Override
    public void onBackPressed() {
        if (binding.layoutClose.getVisibility() == View.VISIBLE) {
            // The close button is visible here. From a notification, the main activity is opened.
            // Otherwise the default back runs, except with splash case 5 and interstitials
            // enabled, where this method does nothing.
            if (PageMultiDexApplication.sourcePage.equals("notification_page"))
                startMainActivity();
            else if (!(PageMultiDexApplication.getSplashCase() == 5 &&
                    PageMultiDexApplication.getPreferences().isInterstitialEnabled()))
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubOfferStyle2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView so ButterKnife can find the four buttons it wires to the
        // click methods above.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("subscription_offer_style_2_page", "screen");
        AnalyticsTracker.logEvent("ct_open_subscription_offer_activity");

        // Clearing the pending flag on open records that the offer has now been shown.
        PageMultiDexApplication.getPreferences().setOfferPending(false);

        setPriceTexts();

        initCountdowns();
        // Runs after initCountdowns, so the premium state and purchase observers are set once the
        // timers are already running.
        setupViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (buttonDelayTimer != null) buttonDelayTimer.cancel();
        if (offerCountDownTimer != null) offerCountDownTimer.cancel();
        // Marks the app as backgrounded when this screen is destroyed; onStart sets the flag back
        // to false.
        PageMultiDexApplication.setActivityInBackground(true);
        PageMultiDexApplication.getPreferences().setOfferActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (purchaseReceiver == null) {
            purchaseReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                        onVipActivated();
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // Not exported, so only broadcasts from inside the app reach the receiver.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageMultiDexApplication.setActivityInBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (purchaseReceiver != null) {
            try {
                // Failures from unregistering are caught and printed so a receiver that is not
                // registered cannot crash onStop.
                unregisterReceiver(purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            purchaseReceiver = null;
        }
    }

    public final void startButtonDelay() {
        if (buttonDelayTimer != null) buttonDelayTimer.cancel();

        binding.btnClose.setEnabled(false);

        // A five-second delay ticking each second. The shown count is the whole seconds left plus
        // one, so 4,998 ms shows 5 and 998 ms shows 1, and the display never reaches 0 before
        // onFinish swaps in the close button.
        buttonDelayTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                long count = (millisUntilFinished / 1000) + 1;
                binding.tvCountdown.setText(count + "");
            }

            public void onFinish() {
                binding.layoutCountdown.setVisibility(View.INVISIBLE);
                binding.layoutClose.setVisibility(View.VISIBLE);

                // Re-enabled only here, matching the existing rule that back is ignored until the
                // close layout is visible.
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

}

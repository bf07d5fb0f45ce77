/*
 * Runs the settings page: subscription status, restore, grace period and account hold banners,
 * plus premium, rate, share, privacy policy and update-check buttons. Two view models feed it.
 * skuLiveData from SubscriptionViewModel opens the store subscriptions page, and purchasesLiveData
 * from ConsumableViewModel drives applyPurchaseState. refreshUi hides every banner, then
 * observePurchases lets the current purchases show them again; onCreate and onResume both run the
 * pair in that order. Each button handler only installs a ripple-complete listener, so its action
 * runs when the ripple ends.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivitySettingBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import helpers.AnalyticsTracker;
import helpers.NetworkUtils;
import helpers.SubscriptionTextFormatter;

import purchasecheck.PurchaseStatusChecker;

import purchasemodel.PurchaseInfo;

import rating.RateListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import base.BaseActivity;
import base.ConsumableViewModel;
import base.SubscriptionViewModel;

public class SettingActivity extends BaseActivity {
    public ActivitySettingBinding binding;
    public SubscriptionViewModel subscriptionViewModel;
    public ConsumableViewModel purchaseViewModel;


    @OnClick
    public void btnAccountHoldMessageClicked() {
        // The account hold message goes to manageAccountHold, while the grace period and restore
        // messages go to manageSubscription.
        binding.accountHoldMessageView.setOnRippleCompleteListener(rippleView -> subscriptionViewModel.manageAccountHold());
    }

    @OnClick
    public void btnAppVersionClicked() {
        binding.appVersionButton.setOnRippleCompleteListener(rippleView -> {

            // The installed version is fixed at 83 and compared with the remote BIG_VERSION_CODE.
            // Remote Config returns 0 for an unset key, so no dialog appears unless the remote
            // value is 84 or more.
            long version = 83;
            if (version < FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE")) {
                new UpdateDialog(SettingActivity.this, new UpdateDialog.UpdateListener() {
                    @Override
                    public void onCancel() {
                        // Cancel and update both record that the prompt was seen; only update
                        // opens the store page.
                        PageMultiDexApplication.getPreferences().setUpdatePromptSeen(true);
                    }

                    @Override
                    public void onUpdate() {
                        PageMultiDexApplication.getPreferences().setUpdatePromptSeen(true);

                        NetworkUtils.openStorePage(SettingActivity.this);
                    }
                }).show();
            }
        });
    }

    @OnClick
    public void btnBackClicked() {
        binding.backButton.setOnRippleCompleteListener(rippleView -> onBackPressed());
    }

    @OnClick
    public void btnGracePeriodMessageClicked() {
        binding.gracePeriodMessageView.setOnRippleCompleteListener(rippleView -> subscriptionViewModel.manageSubscription());
    }


    @OnClick
    public void btnPremiumClicked() {
        binding.premiumButton.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logButtonClick("setting_page", "screen", "btn_premium_plan");
            // The displayed status text doubles as the state. While it still equals the
            // not-subscribed message the premium screen opens; otherwise the store's subscription
            // management is used.
            if (binding.premiumStatusText.getText().equals(getResources().getString(R.string.subscription_option_premium_message))) {
                openPremium("setting_page", "btn_premium");
            } else {
                subscriptionViewModel.manageSubscription();
            }
        });
    }


    @OnClick
    public void btnPrivacyPolicyClicked() {
        binding.privacyPolicyButton.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logButtonClick("setting_page", "screen", "btn_privacy_policy");
            NetworkUtils.openUrl(this, getString(R.string.link_policy));
        });
    }

    @OnClick
    public void btnRateClicked() {
        binding.rateButton.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logButtonClick("setting_page", "screen", "btn_rate_us");
            // Both rating callbacks are empty, so the dialog's outcome changes nothing on this
            // page.
            NetworkUtils.showRateDialog(this, "setting", new RateListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {

                }
            });
        });
    }

    @OnClick
    public void btnRestoreMessageClicked() {
        binding.restoreMessageView.setOnRippleCompleteListener(rippleView -> subscriptionViewModel.manageSubscription());
    }

    @OnClick
    public void btnShareClicked() {
        binding.shareButton.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logButtonClick("setting_page", "screen", "btn_share_app");
            // Plain-text ACTION_SEND wrapped in a chooser so the user picks the sharing app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Connect to TV allows you to mirror phone screen to your Smart TV: https://play.google.com/store/apps/details?id=com.example.tvcast.screenmirroring");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
            startActivity(shareIntent);
        });
    }

    private void applyPurchaseState(List<PurchaseInfo> purchases) {
        // With no purchase data the text falls back to the application-wide premium flag.
        if (purchases == null || purchases.isEmpty()) {
            if (PageMultiDexApplication.isPremium()) {
                binding.premiumStatusText.setText(getResources().getString(R.string.premium_account));
            } else {
                binding.premiumStatusText.setText(getResources().getString(R.string.subscription_option_premium_message));
            }
        } else {
            // Each recognised SKU overwrites the status text, so the last matching purchase in the
            // list wins: for a monthly then a weekly purchase, the weekly text stays. Unknown SKUs
            // leave the text unchanged.
            for (PurchaseInfo purchase : purchases) {

                final String sku = purchase.sku;
                if (sku != null) {
                    if (PageMultiDexApplication.monthlySku.equals(sku)) {
                        binding.premiumStatusText.setText(SubscriptionTextFormatter.formatMonthly(getResources(), purchase));
                    } else if (PageMultiDexApplication.weeklySku.equals(sku)) {
                        binding.premiumStatusText.setText(SubscriptionTextFormatter.formatWeekly(getResources(), purchase));
                    } else if (PageMultiDexApplication.freeTrialSku.equals(sku)) {
                        binding.premiumStatusText.setText(SubscriptionTextFormatter.formatFreeTrial(getResources(), purchase));
                    }
                }

                // Banners are only ever made visible here. Hiding them is refreshUi's job, which
                // is why it must run before the purchases are observed.
                if (PurchaseStatusChecker.isRestorable(purchase)) {
                    binding.restoreMessageView.setVisibility(View.VISIBLE);
                    binding.restoreMessageText.setText(getResources().getString(R.string.restore_message_with_date, formatDate(purchase)));
                }
                if (PurchaseStatusChecker.isInGracePeriod(purchase)) {
                    binding.gracePeriodMessageView.setVisibility(View.VISIBLE);
                }
                if (PurchaseStatusChecker.isOnHold(purchase)) {
                    binding.accountHoldMessageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final String formatDate(final PurchaseInfo purchaseInfo) {
        // expiryTime is read as epoch milliseconds and unboxed by setTimeInMillis, so a null value
        // throws. The date prints in the default locale's medium style.
        final Long timeValue = purchaseInfo.expiryTime;
        final DateFormat dateFormat = DateFormat.getDateInstance();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeValue);
        return dateFormat.format(calendar.getTime());
    }

    public final void observePurchases() {
        // LiveData hands its current value to a newly registered observer once the activity is
        // started, which redraws the banners refreshUi has just hidden.
        purchaseViewModel.purchasesLiveData.observe(this, this::applyPurchaseState);
    }

    public final void refreshUi() {
        // Resets the page to its no-banner state before purchase data arrives.
        binding.backButton.setVisibility(View.VISIBLE);
        binding.titleText.setText(getResources().getString(R.string.setting));
        binding.restoreMessageView.setVisibility(View.GONE);
        binding.gracePeriodMessageView.setVisibility(View.GONE);
        binding.accountHoldMessageView.setVisibility(View.GONE);
        binding.versionText.setText("v4.2.7");

        // A stored five-star rating hides the rate button; nothing here shows it again.
        if (PageMultiDexApplication.getPreferences().getRateStars() == 5) {
            binding.rateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsTracker.logScreenView("setting_page", "screen");
        // Both view models are scoped to this activity, so they outlive configuration changes
        // while it lives.
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        purchaseViewModel = ViewModelProviders.of(this).get(ConsumableViewModel.class);
        subscriptionViewModel.skuLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sku) {
                openSubscriptions(sku);
            }

            private void openSubscriptions(String sku) {
                String url;
                // Without a SKU the general subscriptions page opens. With one, the URL adds the
                // SKU and this app's package name to target that subscription.
                if (sku == null) {
                    url = "https://play.google.com/store/account/subscriptions";
                } else {
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, getApplicationContext().getPackageName());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // refreshUi must precede observePurchases, or the reset would hide banners that purchase
        // data just showed.
        refreshUi();
        observePurchases();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
        observePurchases();
    }
}

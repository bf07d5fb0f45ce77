/*
 * Shows the settings screen, with links to premium plans, a version check, the privacy policy,
 * rating and sharing. onCreate inflates the layout, logs the screen view, fills the header and
 * version label through initView and wires ripple-completion listeners. onResume runs initView
 * again, so the rate button hides if the stored rating index has reached 5 by the time the user
 * returns from another screen. Most buttons log a select-button event under setting_page before
 * acting. The premium button picks a billing screen from remote config, and the version button
 * compares a built-in code with a remote one.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivitySettingBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.AppReviewListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SettingActivity extends BaseActivity {
    public ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("setting_page", "screen");
        initView();
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });
        binding.btnPremium.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("setting_page", "screen", "btn_premium_plan");
                startBillingActivity();
            }
        });
        binding.btnAppVersion.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The built-in code is compared with the BIG_VERSION_CODE remote value, and the
                // update dialog appears only when the remote value is greater. For example, a
                // remote value of 107 against 106 shows the dialog, while 106 shows nothing. Both
                // dialog choices set the updated-app flag, and update also opens the app's store
                // page.
                long codeVersionApp = 106;
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                if (codeVersionApp < mFirebaseRemoteConfig.getLong("BIG_VERSION_CODE")) {
                    new UpdateDialog(SettingActivity.this, new UpdateDialog.OnClickListener() {
                        @Override
                        public void actionUpdate() {
                            App.getPrefManager().setUpdatedApp(true);
                            Utils.openAppOnPlayStore(SettingActivity.this);
                        }

                        @Override
                        public void actionCancel() {
                            App.getPrefManager().setUpdatedApp(true);
                        }
                    }).show();
                }
            }
        });
        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("setting_page", "screen", "btn_privacy_policy");
                Utils.openBrowser(SettingActivity.this, getString(R.string.link_policy));
            }
        });
        binding.btnRate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("setting_page", "screen", "btn_rate_us");
                Utils.showDialogRate(SettingActivity.this, "setting", new AppReviewListener() {
                    @Override
                    public void onClickSubmitReview() {

                    }

                    @Override
                    public void onClickCancelReview() {

                    }
                });
            }
        });
        binding.btnShare.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSelectButton("setting_page", "screen", "btn_share_app");
                // Builds a plain-text ACTION_SEND intent carrying a share message with the store
                // link and wraps it in a chooser, so the user picks the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Connect to TV allows you to mirror phone screen to your Smart TV: https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring");
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
    }

    /**
     * The button_premium_setting remote string selects the billing screen:
     * billing_standard_2_screen and billing_offer_screen map to their own activities, and any
     * other value opens BillingStandard1Activity. Every branch puts from_splash_screen set to true
     * on its intent.
     */
    private void startBillingActivity() {
        String remote = RemoteConfig.getString("button_premium_setting");
        switch (remote) {
            case "billing_standard_2_screen": {
                Intent intent = new Intent(this, BillingStandard2Activity.class);
                intent.putExtra("from_splash_screen", true);
                startActivity(intent);
                break;
            }
            case "billing_offer_screen": {
                Intent intent = new Intent(this, BillingOfferActivity.class);
                intent.putExtra("from_splash_screen", true);
                startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(this, BillingStandard1Activity.class);
                intent.putExtra("from_splash_screen", true);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Runs from both onCreate and onResume, so repeating it must do no harm. It only ever hides
     * the rate button, so once hidden the button stays hidden for this activity instance. The
     * version label text is fixed in code rather than read from the package.
     */
    private void initView() {
        binding.btnBack.setVisibility(View.VISIBLE);
        binding.headerTitle.setText(getResources().getString(R.string.setting));
        binding.tvAppVersion.setText("v4.2.106");
        if (App.getPrefManager().getRatingAppIndex() == 5) {
            binding.btnRate.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the guideline and policy screen, logs the screen view and waits for the start button.
 * Pressing the button logs the tap and shows an interstitial ad. Once the ad manager reports
 * navigation, the first-run flag is cleared. The user then goes to the main screen if a VIP
 * member, otherwise to a billing screen picked from remote config. The back button moves the app
 * to the background instead of leaving this screen.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityConfirmPolicyBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;

public class ConfirmPolicyActivity extends BaseActivity {

  public ActivityConfirmPolicyBinding binding;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityConfirmPolicyBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    FirebaseUtil.logEventScreenView("guideline_page", "screen");
    // Makes link spans in the policy text clickable.
    binding.tvConfirmPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    binding.confirmPolicyLayout.setVisibility(View.GONE);
    clickButton();

  }

  private void clickButton() {

    // The callback is enabled from creation, so back never finishes this screen;
    // moveTaskToBack(true) sends the whole task behind other apps.
    getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        moveTaskToBack(true);
      }
    });
    binding.btnStart.setOnClickListener(v -> {
      FirebaseUtil.logEventSelectButton("guideline_page", "screen", "btn_let_start");
      InterstitialAdManager.getInstance().showAd(ConfirmPolicyActivity.this, new InterstitialAdManager.FullScreenContentListener() {
        @Override
        public void onNavigateToNextScreen() {
          // Runs only when the ad manager invokes this callback. The first-run flag is cleared
          // before the VIP check, so it is cleared on both paths.
          App.getPrefManager().setFirstRunApp(false);
          if (App.getPrefManager().isVipMember()) {
            startActivity(new Intent(ConfirmPolicyActivity.this, MainActivity.class));
          } else {
            startBillingActivity();
          }
        }
      });
    });

  }

  // Picks the billing screen chosen by remote config.
  public final void startBillingActivity () {
    // Three values map to their own screens. Any other string, including billing_screen, falls to
    // the default branch and opens BillingStandard1Activity. Every branch adds
    // from_confirm_screen=true.
    switch (RemoteConfig.getString("splash_flow", "billing_screen")) {
      case "billing_offer_screen":
        Intent intentSub4 = new Intent(ConfirmPolicyActivity.this, BillingOfferActivity.class);
        intentSub4.putExtra("from_confirm_screen", true);
        startActivity(intentSub4);
        break;
      case "billing_standard_1_screen":
        Intent intentSub = new Intent(ConfirmPolicyActivity.this, BillingStandard1Activity.class);
        intentSub.putExtra("from_confirm_screen", true);
        startActivity(intentSub);
        break;
      case "billing_standard_2_screen":
        Intent intentSub2 = new Intent(ConfirmPolicyActivity.this, BillingStandard2Activity.class);
        intentSub2.putExtra("from_confirm_screen", true);
        startActivity(intentSub2);
        break;
      default:
        Intent intentSub3 = new Intent(ConfirmPolicyActivity.this, BillingStandard1Activity.class);
        intentSub3.putExtra("from_confirm_screen", true);
        startActivity(intentSub3);
        break;

    }
  }
}

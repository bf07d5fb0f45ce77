/*
 * Shows an introductory screen whose start button leads to MainActivity, sometimes through an
 * interstitial ad first. onCreate inflates the view-binding layout, binds the click handler, logs
 * the screen view, makes the link text tappable and hides a spare view. A start tap waits for the
 * ripple animation to finish, logs an event and calls startMainActivity. That method reads and
 * then sets a stored "guideline shown" flag to choose which list of splash cases allows an already
 * loaded interstitial. Back sends the whole task to the background instead of leaving the screen.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;

import databinding.ActivityGuidelineBinding;

import helper.AnalyticsTracker;

public class GuidelineActivity extends base.AppBaseActivity {
    public ActivityGuidelineBinding binding;

    @OnClick
    public void btnStartClicked() {
        // The navigation runs in the ripple's completion callback, not in the click itself; each
        // click registers that listener on rippleStart again.
        binding.rippleStart.setOnRippleCompleteListener(rippleView -> {
            AnalyticsTracker.logEvent("guideline_page", "screen", "btn_let_start");
            startMainActivity();
        });
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(true) keeps this activity and its task alive behind other apps, so back
        // never returns to an earlier screen from here.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuidelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // bind comes after setContentView so that the btnStart lookup finds the inflated view.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreen("guideline_page", "screen");

        // LinkMovementMethod makes links inside linkText respond to taps.
        binding.linkText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hiddenView.setVisibility(View.GONE);
    }

    /**
     * Both branches end in MainActivity; an ad only delays it. The ad is shown only when open ads
     * are allowed, an interstitial is already loaded and the splash case is in that branch's list.
     * For example, splash case 2 shows the ad on the first visit, which uses the longer list, but
     * not on later visits, because the shorter list lacks 2.
     */
    public final void startMainActivity() {
        if (PageMultiDexApplication.getPreferences().isGuidelineShown()) {
            if (PageMultiDexApplication.shouldShowOpenAds() && helper.AdManager.getInstance().isInterstitialLoaded() && (PageMultiDexApplication.getSplashCase() == 5 || PageMultiDexApplication.getSplashCase() == 6 || PageMultiDexApplication.getSplashCase() == 8 || PageMultiDexApplication.getSplashCase() == 12)) {
                // onAdClosed and onAdFailed both start MainActivity, so the user moves on whether
                // the ad is dismissed or fails to show.
                helper.AdManager.getInstance().showInterstitial(new helper.AdManager.AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(GuidelineActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailed() {
                        Intent intent = new Intent(GuidelineActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }, this);
            } else {
                // This activity is not finished, so it stays on the back stack beneath
                // MainActivity.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            // The flag is written before navigation, so every later call takes the first branch
            // with its shorter list of splash cases.
            PageMultiDexApplication.getPreferences().setGuidelineShown(true);
            if (PageMultiDexApplication.shouldShowOpenAds() && helper.AdManager.getInstance().isInterstitialLoaded() && (PageMultiDexApplication.getSplashCase() == 2 || PageMultiDexApplication.getSplashCase() == 3 || PageMultiDexApplication.getSplashCase() == 5 || PageMultiDexApplication.getSplashCase() == 6 || PageMultiDexApplication.getSplashCase() == 7 || PageMultiDexApplication.getSplashCase() == 8 || PageMultiDexApplication.getSplashCase() == 9 || PageMultiDexApplication.getSplashCase() == 12)) {
                helper.AdManager.getInstance().showInterstitial(new helper.AdManager.AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(GuidelineActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailed() {
                        Intent intent = new Intent(GuidelineActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }, this);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
    }
}

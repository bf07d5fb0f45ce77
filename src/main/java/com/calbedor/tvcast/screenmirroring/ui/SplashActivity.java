/*
 * Shows the splash layout while deciding which screen comes next. For non-VIP users it first
 * gathers ad consent. Once ads may be requested, initializeMobileAdsSdk starts the SDK and
 * preloads app-open, interstitial and native ads, and a 10-second runnable then either shows a
 * splash ad chosen by remote config or moves on directly. VIP users move on after 3 seconds. Three
 * AtomicBoolean flags let the SDK start, the ad attempt and the navigation each happen at most
 * once, since several callbacks can reach them.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.admob.AppOpenAdManager;
import com.calbedor.tvcast.screenmirroring.admob.GoogleMobileAdsConsentManager;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivitySplashBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.google.android.gms.ads.MobileAds;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    public final String TAG = "SplashActivity";
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public Handler handler;
    /**
     * Stored so that onDestroy and showAppOpenAdIfAvailable can remove the pending delayed post.
     */
    public Runnable runnable;
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Makes any second call to showAppOpenAdIfAvailable return immediately.
     */
    public final AtomicBoolean isShowAdIfAvailable = new AtomicBoolean(false);
    /**
     * Set by the first goToNextScreen call; the timer, the ad callbacks and a late SDK start can
     * all call it.
     */
    public final AtomicBoolean isGoingToNextScreen = new AtomicBoolean(false);
    /**
     * Set when the 10-second runnable fires, so that a later initializeMobileAdsSdk call, after a
     * slow consent answer, still requests navigation.
     */
    public boolean isOutOfTime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs once per calendar day, compared as a dd/MM/yyyy string: it stores the new date and
        // resets the open-ad counter to 0.
        if (!App.getPrefManager().getCurrentDate().equals(Utils.convertDateToString(new Date(), "dd/MM/yyyy"))) {
            App.getPrefManager().setCurrentDate(Utils.convertDateToString(new Date(), "dd/MM/yyyy"));
            App.getPrefManager().setCountShowOpenAds(0);
        }

        App.getPrefManager().setShowConnectDevice(false);
        App.getPrefManager().setLanguageChange(false);

        // Back finishes the splash; the pending navigation post is then removed in onDestroy.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back is pressed... Finishing the activity
                finish();
            }
        });


        handler = new Handler();

        if (!App.getPrefManager().isVipMember()) {

            googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
            // The callback runs when consent gathering ends, with or without an error, and starts
            // the SDK if ads are allowed.
            googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
                if (consentError != null) {
                    // Consent not obtained in current session.
                    Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                }
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    initializeMobileAdsSdk();
                }
            });

            // Consent kept from an earlier session may already allow ads, so the SDK starts now
            // instead of waiting for the callback. The flag in initializeMobileAdsSdk stops a
            // second start.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }

            // After 10 s the splash is out of time. If ads cannot be requested yet, the user goes
            // straight on to the next screen without an ad.
            runnable = () -> {
                isOutOfTime = true;
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    showAppOpenAdIfAvailable();
                } else {
                    goToNextScreen();
                }
            };

            handler.postDelayed(runnable, 10000);
        } else {
            // VIP users skip consent and ads entirely and move on after 3000 ms.
            runnable = this::goToNextScreen;
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the posted runnable keeps it from navigating after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public final void initializeMobileAdsSdk() {
        // getAndSet(true) returns the old value, so only the first caller goes on to initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
        AppOpenAdManager.getInstance().loadAd(getApplicationContext());
        // The onboarding native ad is loaded only when isFirstRunApp() returns false.
        if (!App.getPrefManager().isFirstRunApp()) {
            NativeAdManager.getInstance().loadAd(this, RemoteConfig.getString("native_ad_onboarding"), new NativeAdManager.NativeAdLoadListener() {
            });
        }
        InterstitialAdManager.getInstance().loadAd(this);
        NativeAdManager.getInstance().loadAd(this, RemoteConfig.getString("native_ad_home_unit_id"), new NativeAdManager.NativeAdLoadListener() {
        });
        NativeAdManager.getInstance().loadAd(this, RemoteConfig.getString("native_ad_recent_unit_id"), new NativeAdManager.NativeAdLoadListener() {
        });

        // When the 10-second runnable has already fired, navigation is requested here as well; the
        // flag in goToNextScreen makes any repeat do nothing.
        if (isOutOfTime) {
            goToNextScreen();
        }

    }


    public final void showAppOpenAdIfAvailable() {
        if (isShowAdIfAvailable.getAndSet(true)) {
            return;
        }

        // Removes any still-pending timeout post, so it cannot run this flow again while an ad is
        // showing.
        handler.removeCallbacks(runnable);
        Log.d("Connect To TV", " IS SHOW ADS" + RemoteConfig.getBoolean("splash_flow", "is_show_ad"));
        Log.d("Connect To TV", " IS SHOW ADS" + RemoteConfig.getString("ad_type"));

        // Remote config under splash_flow decides between no ad, an app-open ad and an
        // interstitial; any other ad_type value navigates directly. Each ad path navigates through
        // its own callback when it is done.
        if (RemoteConfig.getBoolean("splash_flow", "is_show_ad")) {

            if (RemoteConfig.getString("splash_flow", "ad_type").equals("app_open_ad")) {
                AppOpenAdManager.getInstance().showAdIfAvailable(this, this::goToNextScreen);
            } else if (RemoteConfig.getString("splash_flow", "ad_type").equals("interstitial_ad")) {
                InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        goToNextScreen();
                    }
                });
            } else {
                goToNextScreen();
            }


        } else {
            // Navigate to the next screen
            goToNextScreen();
        }

    }


    /**
     * Non-VIP users always land on a billing screen and VIP users on MainActivity; the splash
     * itself is not finished here.
     */
    public final void goToNextScreen() {
        if (isGoingToNextScreen.getAndSet(true)) {
            return;
        }


        if (!App.getPrefManager().isVipMember()) {
            startBillingActivity();
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

    }


    private void startBillingActivity() {
        // Any billing_screen value other than the three listed falls back to
        // BillingStandard1Activity, and every variant gets from_splash_screen set to true.
        switch (RemoteConfig.getString("splash_flow", "billing_screen")) {
            case "billing_standard_1_screen":
                Log.d(TAG, "Billing Standard 1");
                Intent standard1Intent = new Intent(this, BillingStandard1Activity.class);
                standard1Intent.putExtra("from_splash_screen", true);
                startActivity(standard1Intent);
                break;
            case "billing_standard_2_screen":
                Intent standard2Intent = new Intent(this, BillingStandard2Activity.class);
                standard2Intent.putExtra("from_splash_screen", true);
                startActivity(standard2Intent);
                break;
            case "billing_offer_screen":
                Intent offerIntent = new Intent(this, BillingOfferActivity.class);
                offerIntent.putExtra("from_splash_screen", true);
                startActivity(offerIntent);
                break;
            default:
                Intent billingIntent = new Intent(this, BillingStandard1Activity.class);
                billingIntent.putExtra("from_splash_screen", true);
                startActivity(billingIntent);
                break;
        }
    }

}

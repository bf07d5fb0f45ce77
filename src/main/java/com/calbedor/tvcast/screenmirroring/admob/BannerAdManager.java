/*
 * Keeps one banner AdView, built on demand from a remote-config or given ad unit id and added to a
 * caller's container. The object observes the process lifecycle, so the current banner is paused,
 * resumed and destroyed by app-wide lifecycle events rather than per screen.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdManager implements DefaultLifecycleObserver {

    public static BannerAdManager INSTANCE;

    public static BannerAdManager getInstance() {
        // The first call creates the instance, and its constructor registers it with the process
        // lifecycle.
        if (INSTANCE == null)
            INSTANCE = new BannerAdManager();
        return INSTANCE;
    }

    public final String DEMO_BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";

    public AdView bannerAdView;


    public BannerAdManager() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    public void loadAndShowAd(Context context, ViewGroup viewGroup) {

        String adsUnit = RemoteConfig.getString("banner_ad_unit_id");

        loadAndShowAd(context, adsUnit, viewGroup);


    }

    /**
     * Each call builds a new AdView and replaces bannerAdView. Only the latest banner receives
     * pause and resume; the previous one is destroyed when it is replaced.
     */
    public void loadAndShowAd(Context context, String adUnitId, ViewGroup viewGroup) {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        bannerAdView = new AdView(context);
        bannerAdView.setAdUnitId(adUnitId);
        // The unit id and the fixed standard banner size are both set before loadAd is called.
        bannerAdView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        // Every override only passes the event on to the default AdListener behaviour, so no
        // outcome is acted on here.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });

        // The view is added after the request starts, so it sits in the container before the ad
        // arrives and stays there if the load fails.
        viewGroup.addView(bannerAdView);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

        // The null check covers an event that arrives before any banner exists or after one was
        // destroyed. Clearing the field lets a later loadAndShowAd skip its destroy step.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

        // Only the latest banner is paused; earlier ones were destroyed when they were replaced.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
}

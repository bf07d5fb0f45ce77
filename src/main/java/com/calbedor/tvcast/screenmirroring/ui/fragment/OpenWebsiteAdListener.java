/*
 * Interstitial callback for the home screen's World Cup button: whether the ad fails or is closed,
 * it opens PageMultiDexApplication.worldCupUrl through the fragment's openWebsite, so the page
 * opens in both cases.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;

import utils.AdManager;

public class OpenWebsiteAdListener implements AdManager.AdShowListener {
    private final HomeFragment fragment;

    public OpenWebsiteAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailed() {
        fragment.openWebsite(PageMultiDexApplication.worldCupUrl);
    }

    @Override
    public void onAdClosed() {
        fragment.openWebsite(PageMultiDexApplication.worldCupUrl);
    }
}

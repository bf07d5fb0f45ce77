/*
 * Shows a help screen with an optional native ad and a back control. The ad is requested into
 * adContainer only for non-premium users when open ads are allowed. Otherwise the container is set
 * to GONE so it takes no layout space. The back ripple calls onBackPressed only once its animation
 * completes.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.os.Bundle;
import android.view.View;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;

import databinding.ActivityHelpBinding;

import helper.AdManager;

public class HelpActivity extends base.AppBaseActivity {
    public ActivityHelpBinding binding;

    private void onBackRippleComplete(RippleView view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!PageMultiDexApplication.isPremium() && PageMultiDexApplication.shouldShowOpenAds()) {
            AdManager.getInstance().showNativeAd(this, PageMultiDexApplication.helpNativeAdId, binding.adContainer, null, R.layout.native_ad_help);
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
        binding.rippleBack.setOnRippleCompleteListener(this::onBackRippleComplete);
    }
}

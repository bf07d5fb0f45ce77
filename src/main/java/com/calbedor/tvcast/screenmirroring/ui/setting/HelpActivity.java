/*
 * Shows the help screen and, for users who are not VIP members, a native ad. The VIP flag decides
 * whether the ad container is visible. Otherwise a native ad layout is inflated and handed to
 * NativeAdManager together with the container and an ad unit id read from remote config under
 * native_ad_help_unit_id. Back closes the activity once the ripple completes.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityHelpBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;

public class HelpActivity extends BaseActivity {
    public ActivityHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            // The ad view is inflated detached, and loadAndShowAd receives both it and the
            // container that should show it.
            NativeAdmobAdBinding nativeAdmobAdBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(
                    HelpActivity.this,
                    RemoteConfig.getString("native_ad_help_unit_id"),
                    nativeAdmobAdBinding.getRoot(),
                    binding.adViewContainer
            );
        }
        binding.btnBack.setOnRippleCompleteListener(rippleView -> finish());
    }
}

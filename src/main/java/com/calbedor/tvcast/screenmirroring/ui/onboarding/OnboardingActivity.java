/*
 * Shows the first-run introduction: three pages in a ViewPager2 with a dot indicator, a small
 * native ad, and a Next button that steps through the pages. onCreate sets the binding first, then
 * init fills the pager and starts the ad, then handleButton wires the button; both methods read
 * binding, so they must run after it is set. On the last page the first-run flag is cleared in the
 * preferences, the next screen is chosen by Android version and notification permission, and this
 * activity finishes.
 */
package com.calbedor.tvcast.screenmirroring.ui.onboarding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityOnboardingBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdSmallBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.model.Onboarding;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.NotificationActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.OnboardingAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity {
    public ActivityOnboardingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Let the layout extend behind the system bars
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
        handleButton();
    }

    /**
     * Each Onboarding pairs a drawable, a title and a description string, and the order they are
     * added here is the page order the Next button walks through.
     */
    public final void init() {
        List<Onboarding> onboardings = new ArrayList<>();
        onboardings.add(new Onboarding(R.drawable.img_onboarding_1, "Connect Devices", getString(R.string.connect_your_phone_to_devices_such_as_smart_tv_computer)));
        onboardings.add(new Onboarding(R.drawable.img_onboarding_2, "Screen Mirroring", getString(R.string.the_screen_can_be_wirelessly_mirrored_to_any_smart_tv)));
        onboardings.add(new Onboarding(R.drawable.img_onboarding_3, "Remote TV", getString(R.string.instead_of_physical_tv_control)));

        OnboardingAdapter adapter = new OnboardingAdapter();
        binding.viewPager2.setAdapter(adapter);
        adapter.setData(onboardings);
        binding.indicator.attachTo(binding.viewPager2);

        NativeAdmobAdSmallBinding nativeAdmobAdSmallBinding = NativeAdmobAdSmallBinding.inflate(getLayoutInflater());
        // The ad unit id comes from the remote config key native_ad_onboarding, and the small
        // native layout is handed to the manager together with adContainerView, where it is
        // placed.
        NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_onboarding"), nativeAdmobAdSmallBinding.getRoot(), binding.adContainerView);
    }

    public final void handleButton() {
        binding.nextButton.setOnClickListener(v -> {
            // Index 2 is the third and last page built in init, so pages 0 and 1 advance by one;
            // this bound has to track the number of pages added in init.
            if (binding.viewPager2.getCurrentItem() < 2) {
                binding.viewPager2.setCurrentItem(binding.viewPager2.getCurrentItem() + 1);
            } else {
                // The flag is cleared before routing so later launches skip onboarding, and
                // finish() afterwards removes this screen so Back from the next screen does not
                // return here.
                App.getPrefManager().setFirstRunApp(false);
                checkAndHandleNotificationPermission();
                finish();
            }
        });
    }

    /**
     * A screen is opened only on API 33 (TIRAMISU) and above: MainActivity if notifications are
     * already allowed, otherwise NotificationActivity. Below 33 MainActivity is opened directly.
     */
    public final void checkAndHandleNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isNotificationPermissionGranted(this)) {
                startActivity(new Intent(OnboardingActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(OnboardingActivity.this, NotificationActivity.class));
            }
        } else {
            startActivity(new Intent(OnboardingActivity.this, MainActivity.class));
        }
    }


}

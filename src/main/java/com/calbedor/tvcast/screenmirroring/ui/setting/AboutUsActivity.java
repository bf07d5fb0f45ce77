/*
 * Shows an about screen whose back and website controls act through ripple-completion listeners,
 * so each action runs after the ripple animation finishes. The website button opens the address
 * held in the website string resource. Both the back button and the system back go through
 * onBackPressed, so both apply the slide transition.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.os.Bundle;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAboutUsBinding;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    public ActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clickButton();
    }

    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
        binding.btnWebsite.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Utils.openBrowser(AboutUsActivity.this, getString(R.string.website));
            }
        });
    }

    /**
     * overridePendingTransition is called after super, so the slide animations replace the default
     * exit animation of the finishing activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}

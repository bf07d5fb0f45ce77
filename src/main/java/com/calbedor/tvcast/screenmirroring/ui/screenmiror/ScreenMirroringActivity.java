/*
 * Hosts the screen-mirroring screen: a back button and a toggle group above a navigation host
 * built from cast_nav_graph. onCreate inflates the layout, logs the screen view, then creates the
 * host before handleButton wires the listeners, because the toggle listener navigates through
 * navHostFragment.
 */
package com.calbedor.tvcast.screenmirroring.ui.screenmiror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityScreenMirroringBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;

public class ScreenMirroringActivity extends BaseActivity {

    public ActivityScreenMirroringBinding binding;
    public final boolean isStartMirroring = false;

    public NavHostFragment navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScreenMirroringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("screen_mirroring_page", "screen");
        initialize();
        handleButton();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ScreenMirroringActivity.class);
    }

    /**
     * The host fragment is created in code rather than declared in the layout, and
     * setPrimaryNavigationFragment lets it handle system back presses before the activity does.
     */
    private void initialize() {
        navHostFragment = NavHostFragment.create(R.navigation.cast_nav_graph);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit();
    }

    private void handleButton() {
        binding.btnBack.setOnClickListener(view -> finish());
        // Only the check event acts; the uncheck event of the other button is ignored, so one
        // switch navigates once. Ids other than the two buttons do nothing.
        binding.toggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (isChecked) {
                if (checkedId == R.id.miracastButton) {
                    navHostFragment.getNavController().navigate(R.id.miracast_fragment);
                } else if (checkedId == R.id.webButton) {
                    navHostFragment.getNavController().navigate(R.id.webcast_fragment);
                }
            }
        });
    }
}

/*
 * Shows a two-page how-to screen: a ViewPager2 fed by HowToUseAdapter, with a TabLayout bound to
 * it through TabLayoutMediator so each page gets a titled tab. A back button closes the screen.
 * onCreate sets the view binding before initialize and handleButton, since both reach views
 * through it.
 */
package com.calbedor.tvcast.screenmirroring.ui.howtouse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.databinding.ActivityHowToUseBinding;
import com.google.android.material.tabs.TabLayoutMediator;

public class HowToUseActivity extends AppCompatActivity {

    public ActivityHowToUseBinding binding;

    public HowToUseAdapter howToUseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHowToUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initialize();

        handleButton();
    }

    private void initialize() {
        howToUseAdapter = new HowToUseAdapter(this);
        binding.viewPager2.setAdapter(howToUseAdapter);

        //GAN TABLAYOUT VOI VIEWPAGER
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2, (tab, position) -> {
            // Tab titles follow the adapter's positions: 0 is the connect-device page and 1 the
            // mirroring page.
            if (position == 0) {
                tab.setText("Connect Device");
            } else if (position == 1) {
                tab.setText("Screen Mirroring");
            }
        }).attach();

    }

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> finish());
    }
}

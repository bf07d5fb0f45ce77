/*
 * Shows the supported-devices layout; its back button simply finishes the activity.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.databinding.ActivitySupportedDeviceBinding;

public class SupportedDevicesActivity extends AppCompatActivity {
    /**
     * Kept as a field so that handleButton can reach the inflated views after onCreate.
     */
    public ActivitySupportedDeviceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportedDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleButton();
    }

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> finish());
    }

}

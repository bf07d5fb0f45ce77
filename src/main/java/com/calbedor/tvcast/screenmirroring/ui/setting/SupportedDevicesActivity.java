/*
 * Shows a fixed screen of supported devices whose only control is a back button that closes the
 * activity.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.databinding.ActivitySupportedDeviceBinding;

public class SupportedDevicesActivity extends AppCompatActivity {
    private ActivitySupportedDeviceBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySupportedDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleButton();
    }

    private void handleButton() {
        // Finishing returns the user to whichever screen opened this one.
        binding.backButton.setOnClickListener(v -> finish());
    }
}

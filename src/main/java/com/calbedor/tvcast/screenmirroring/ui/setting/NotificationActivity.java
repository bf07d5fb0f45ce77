/*
 * Shows a screen asking the user to turn on notifications, then always moves on to MainActivity
 * and closes itself. The cancel button leaves straight away. The enable button asks for
 * POST_NOTIFICATIONS only on Android 13 and up, and only if it is not yet granted; otherwise it
 * leaves at once. After the permission dialog closes, onRequestPermissionsResult leaves too, so
 * every path ends in goToNextScreen.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calbedor.tvcast.screenmirroring.databinding.ActivityNotificationBinding;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;

public class NotificationActivity extends AppCompatActivity {
    private ActivityNotificationBinding binding;
    /**
     * The same code is checked in onRequestPermissionsResult, so only this activity's own request
     * leads to the next screen.
     */
    private int NOTIFICATION_REQUEST_CODE = 2345;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleButton();
    }

    private void goToNextScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // Flags this launch so MainActivity can tell it came from the notification prompt.
        intent.putExtra("from_notification_screen", true);
        startActivity(intent);
        // Finishing removes this prompt from the back stack, so pressing back in MainActivity does
        // not come back here.
        finish();
    }

    private void handleButton() {
        binding.cancelButton.setOnClickListener(v -> {
            goToNextScreen();
        });

        binding.enableButton.setOnClickListener(v -> {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
            // devices skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_REQUEST_CODE);
                } else {
                    goToNextScreen();
                }
            } else {
                goToNextScreen();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the app moves on whether the user allowed or denied the
        // permission.
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            goToNextScreen();
        }
    }
}

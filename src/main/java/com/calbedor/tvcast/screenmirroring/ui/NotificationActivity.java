/*
 * Asks the user to enable notifications, then moves on to MainActivity whether or not permission
 * ends up granted. Cancel goes straight on. Enable requests POST_NOTIFICATIONS only on API 33 and
 * above when it is not yet held, and the result callback continues for that request code
 * regardless of the answer.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calbedor.tvcast.screenmirroring.databinding.ActivityNotificationBinding;

public class NotificationActivity extends AppCompatActivity {
    public ActivityNotificationBinding binding;
    /**
     * Matched in onRequestPermissionsResult to tell that the notification request has finished.
     */
    public int NOTIFICATION_REQUEST_CODE = 2345;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleButton();
    }

    private void handleButton() {
        binding.cancelButton.setOnClickListener(view -> goToNextScreen());
        binding.enableButton.setOnClickListener(view -> {
            // The runtime notification permission exists only from API 33, so older versions and
            // already-granted cases continue at once.
            if (Build.VERSION.SDK_INT >= 33) {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            goToNextScreen();
        }
    }

    /**
     * Flags the intent with from_notification_screen and finishes this activity, so back does not
     * return here.
     */
    private void goToNextScreen() {
        Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
        intent.putExtra("from_notification_screen", true);
        startActivity(intent);
        finish();
    }
}

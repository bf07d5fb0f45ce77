/*
 * Drives the screen mirroring page: a segment control picks the mode, and the start button either
 * toggles a local stream or opens the system cast settings. For positions 1 and 2 the button stops
 * a running StreamingService, or sends the user to DeviceActivity after location permission when
 * no device is connected, or asks for screen capture consent. On consent, onActivityResult starts
 * the service and casts a port-9095 URL on the phone's own IP address. The button label follows
 * CastManager2's streaming state and is refreshed on create, a second after each resume, and on
 * each start or stop. Back navigation may go through an exit dialog.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityScreenMirroringBinding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.services.StreamingService;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import helpers.AnalyticsTracker;
import helpers.CastManager;
import helpers.CastManager2;
import helpers.NetworkUtils;

import segments.SegmentItem;

import segmentlisteners.SegmentSelectionListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import base.BaseActivity;

import permissions.AfterPermissionGranted;
import permissions.PermissionHelper;

public class ScreenMirroringActivity extends BaseActivity implements PermissionHelper.PermissionCallbacks {
    public boolean streamRequested = false;
    /**
     * Phone IP read once in onCreate; both cast URLs and the third mode's instruction text are
     * built from it.
     */
    public String deviceIp;
    public ActivityScreenMirroringBinding binding;

    /**
     * Tied to request code 104, the same code it passes to the permission request, so the helper
     * can match a later grant to this method. When location is already granted it opens
     * DeviceActivity directly.
     */
    @AfterPermissionGranted(104)
    private void startDeviceActivity() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (PermissionHelper.hasPermissions(this, perms)) {
            startActivity(new Intent(this, DeviceActivity.class));
        } else {
            PermissionHelper.requestPermissions(this, getResources().getString(R.string.permission_require), 104, perms);
        }
    }

    @OnClick
    public void btnBackClicked() {
        // The action is attached as a ripple-complete listener, so navigation happens when the
        // ripple animation ends rather than at the click itself.
        binding.backButton.setOnRippleCompleteListener(rippleView -> {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("screen_mirroring_page_home_page").equals("yes")) {
                backToHome();
            } else {
                // super.onBackPressed bypasses this class's override and its exit dialog.
                super.onBackPressed();
            }
        });
    }


    @OnClick
    public void btnStartClicked() {
        binding.startButton.setOnRippleCompleteListener(rippleView -> {
            streamRequested = true;
            // Segments 1 and 2 stream through the local server; the others use the system cast settings.
            if (binding.segmentControl.getLastSelectedAbsolutePosition() == 1 || binding.segmentControl.getLastSelectedAbsolutePosition() == 2) {
                // Acts as a toggle: a running stream is stopped. For non-MJPEG streams that
                // CastManager2 reports as casting, the separate CastManager cast is stopped too.
                if (CastManager2.getInstance(ScreenMirroringActivity.this).isStreaming()) {
                    stopService(new Intent(ScreenMirroringActivity.this, StreamingService.class));
                    if (!CastManager2.getInstance(ScreenMirroringActivity.this).isMjpegStream()) {
                        if (CastManager2.getInstance(ScreenMirroringActivity.this).isCasting()) {
                            CastManager.getInstance().stopCasting();
                        }
                    }
                    binding.startButtonText.setText("START");
                } else if (!CastManager2.getInstance(ScreenMirroringActivity.this).isDeviceConnected()) {
                    startDeviceActivity();
                } else {
                    startScreenCapture();
                }
            } else {
                try {
                    // Devices without a cast settings screen make startActivity throw; the catch
                    // turns that into a toast.
                    startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                } catch (Exception e) {
                    Toast.makeText(ScreenMirroringActivity.this, "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper reports back through onPermissionsGranted or onPermissionsDenied on this
        // activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial leaves the page through onBackPressed, which may show the exit dialog instead of
        // closing.
        Toast.makeText(this, getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    public final void updateStartButton() {
        // Posted to the UI thread because onResume's Timer calls this from a background thread.
        runOnUiThread(() -> {
            if (CastManager2.getInstance(ScreenMirroringActivity.this).isStreaming()) {
                binding.startButtonText.setText("STOP");
            } else {
                binding.startButtonText.setText("START");
            }
        });
    }

    public void startScreenCapture() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Request code 10 is the only one onActivityResult accepts.
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 10 throws, so each new startActivityForResult in this
        // activity needs its own case here.
        switch (requestCode) {
            case 10:
                if (resultCode != RESULT_OK) {
                    showPermissionDeniedDialog();
                } else {
                    Intent mirroringPermission = new Intent(this, StreamingService.class);
                    // The consent result code and data Intent travel to StreamingService as the
                    // RESULT_CODE and DATA extras.
                    mirroringPermission.putExtra("RESULT_CODE", resultCode);
                    mirroringPermission.putExtra("DATA", data);
                    startService(mirroringPermission);
                    if (CastManager2.getInstance(ScreenMirroringActivity.this).isMjpegStream()) {
                        CastManager2.getInstance(ScreenMirroringActivity.this).castUrl("http://" + deviceIp + ":9095/stream.mjpeg");
                    } else {
                        CastManager2.getInstance(ScreenMirroringActivity.this).castUrl("http://" + deviceIp + ":9095/viewStream");
                    }

                    runOnUiThread(() -> {
                        binding.startButtonText.setText("STOP");
                    });
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Same condition as the back button. When it holds, a confirm dialog decides: confirm goes
        // home and cancel stays on the page. Otherwise the default back behaviour runs.
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("screen_mirroring_page_home_page").equals("yes")) {
            new ConfirmExitDialog(ScreenMirroringActivity.this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    backToHome();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScreenMirroringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ButterKnife.bind must follow setContentView, since the generated binding looks its views
        // up in the content view and throws if they are absent.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreenView("screen_mirroring_page", "screen");

        deviceIp = NetworkUtils.getIpAddress(true);

        binding.instructionsText.setText("1. Make sure that your device and TV are connected to the same WiFi network.\n\n" +
                "2. Make sure that Miracast Display enabled and supported by your TV model.");
        // Segment 0 is selected first, matching the Miracast instructions set just above.
        binding.segmentControl.setSelectedSegment(0);
        binding.segmentControl.addOnSegmentSelectListener(new SegmentSelectionListener() {
            @Override
            public void onSegmentSelected(SegmentItem segmentItem, boolean isName, boolean isIcon) {
                // Instructions follow the selected position; any position above 2 keeps the
                // previous text.
                if (binding.segmentControl.getLastSelectedAbsolutePosition() == 0) {
                    // MIracast
                    binding.instructionsText.setText("1. Make sure that your device and TV are connected to the same WiFi network.\n\n2. Make sure that Miracast Display enabled and supported by your TV model.");
                } else if (binding.segmentControl.getLastSelectedAbsolutePosition() == 1) {
                    binding.instructionsText.setText("1. Tap 'Start' button to begin Screen Mirroring.\n\n2. If your TV shows confirmation dialog, accept it using physical TV remote.");
                } else if (binding.segmentControl.getLastSelectedAbsolutePosition() == 2) {
                    binding.instructionsText.setText("1. Tap 'Start' button to tart Screen Mirroring.\n\n2. Open:\n\nhttp://" + deviceIp + ":9095/viewStream\n\nIn your TV's web browser.");
                }
            }
        });

        updateStartButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fires once after 1000 ms on the Timer's own thread, then cancels the timer so that
        // thread ends; each resume creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateStartButton();
                timer.cancel();
            }
        }, 1000);
    }

    public void showPermissionDeniedDialog() {
        // Shown when screen capture consent is refused; OK only dismisses it, and the user must
        // tap start again.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle("Permission Denied")
                .setMessage("In order to mirror you screen you need to allow Screen Cast permission.")
                .setNegativeButton("OK", null)
                .show();
    }
}

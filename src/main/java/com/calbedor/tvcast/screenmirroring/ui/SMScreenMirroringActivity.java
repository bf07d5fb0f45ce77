/*
 * Starts and stops mirroring of the device screen to a TV, with the mode chosen through a
 * three-segment control. A Start tap runs after its ripple finishes and does one of four things:
 * it stops an active stream, sends the user to SMConnectActivity when CastManager reports no
 * connection, requests screen-capture consent, or opens the system cast settings for segment 2 and
 * above. When consent comes back on request code 10, the activity starts StreamingService with the
 * grant and stores a stream URL on port 9095 in the CastManager singleton. The Start/Stop label
 * follows CastManager.isStreaming().
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.services.StreamingService;

import tv.cast.core.media.helper.CastManager;
import tv.cast.core.media.helper.CastMediaPlayer;
import tv.cast.core.media.helper.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SMScreenMirroringActivity extends AppCompatActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before it
     * runs.
     */
    @BindView(R.id.btnBack)
    public RippleView btnBack;
    @BindView(R.id.btnStart)
    public RippleView btnStart;
    @BindView(R.id.segmentedControl)
    public SegmentedControl segmentedControl;

    @BindView(R.id.tvLabelBtnStart)
    public TextView tvLabelBtnStart;
    @BindView(R.id.tvMirroringDesc)
    public TextView tvMirroringDesc;

    /**
     * The device address read once in onCreate; it is embedded in the stream URLs and in the
     * segment 1 instructions, and is null until onCreate runs.
     */
    public String ipAddress;

    /**
     * Posts to the UI thread because it is also reached from the onResume timer thread. The label
     * is read from the shared CastManager singleton rather than a local flag, so it reflects
     * whatever that singleton currently reports.
     */
    public final void updateStartLabel() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (CastManager.getInstance(SMScreenMirroringActivity.this).isStreaming()) {
                    tvLabelBtnStart.setText("STOP");
                } else {
                    tvLabelBtnStart.setText("START");
                }
            }
        });
    }

    /**
     * Static entry point used by the onResume TimerTask; it only delegates to updateStartLabel.
     */
    public static void refreshStatusLabel(SMScreenMirroringActivity activity) {
        activity.updateStartLabel();
    }

    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        // The back action is deferred to the ripple's completion listener. Each click installs a
        // fresh listener that replaces the previous one, and the back press happens when the
        // ripple reports that it has finished.
        btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnStart)
    public void btnStartClicked() {
        btnStart.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Segments 0 and 1 stream from the device; any other segment opens the system cast settings.
                if (segmentedControl.getLastSelectedAbsolutePosition() == 0 || segmentedControl.getLastSelectedAbsolutePosition() == 1) {
                    // When a stream is already running, the tap acts as Stop. It stops
                    // StreamingService, also stops the cast media player in non-MJPEG mode if
                    // media is playing, resets the label and returns before any start logic.
                    if (CastManager.getInstance(SMScreenMirroringActivity.this).isStreaming()) {
                        stopService(new Intent(SMScreenMirroringActivity.this, StreamingService.class));
                        if (!CastManager.getInstance(SMScreenMirroringActivity.this).isMjpegStream() && CastManager.getInstance(SMScreenMirroringActivity.this).isMediaPlaying()) {
                            CastMediaPlayer.getInstance().stop();
                        }
                        tvLabelBtnStart.setText("START");
                        return;
                    }
                    // Without a connection the user goes to SMConnectActivity and no capture is
                    // requested. Below API 21 a connected tap does nothing, since MediaProjection
                    // exists only from API 21.
                    if (!CastManager.getInstance(SMScreenMirroringActivity.this).isConnected()) {
                        startActivity(new Intent(SMScreenMirroringActivity.this, SMConnectActivity.class));
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        requestScreenCapture();
                    }
                } else {
                    // The cast settings action may have no handler on some devices; the resulting
                    // exception is shown as a toast.
                    try {
                        startActivity(new Intent("android.settings.CAST_SETTINGS"));
                    } catch (Exception e) {
                        Toast.makeText(SMScreenMirroringActivity.this, "Device not supported", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    public void requestScreenCapture() {
        // "media_projection" is the MediaProjectionManager service name. The consent answer
        // returns to onActivityResult with request code 10, which must match the case there.
        startActivityForResult(((MediaProjectionManager) getSystemService("media_projection")).createScreenCaptureIntent(), 10);
    }

    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme)).setTitle("Permission Denied").setMessage("In order to mirror you screen you need to allow Screen Cast permission.").setNegativeButton("OK", null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // -1 is Activity.RESULT_OK. A refused or dismissed prompt, for example a result of
                // 0, shows the denial dialog and starts nothing.
                if (resultCode != -1) {
                    showPermissionDeniedDialog();
                    return;
                } else if (Build.VERSION.SDK_INT >= 21) {
                    // The service receives the result code and the consent Intent as the
                    // RESULT_CODE and DATA extras. The URL is stored as soon as startService
                    // returns, without waiting for the service to come up.
                    Intent service = new Intent(this, StreamingService.class);
                    service.putExtra("RESULT_CODE", resultCode);
                    service.putExtra("DATA", data);
                    startService(service);
                    if (CastManager.getInstance(this).isMjpegStream()) {
                        CastManager.getInstance(this).setStreamUrl("http://" + this.ipAddress + ":9095/stream.mjpeg");
                    } else {
                        CastManager.getInstance(this).setStreamUrl("http://" + this.ipAddress + ":9095/viewStream");
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            tvLabelBtnStart.setText("STOP");
                        }
                    });
                    return;
                } else {
                    return;
                }
            // Any request code other than 10 throws after super has already handled the result.
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_mirroring);
        // Binding must come before any view access below, because it fills the @BindView fields.
        ButterKnife.bind(SMScreenMirroringActivity.this);

        // Read only here, so a network change after creation does not update the URLs or the text.
        ipAddress = NetworkUtils.getIpAddress(true);
        tvMirroringDesc.setText("1. Tap 'Start' button to begin Screen Mirroring.\n\n2. If your TV shows confirmation dialog, accept it using physical TV remote.");
        // The segment 0 text is set directly above because the listener is added only after this
        // initial selection.
        segmentedControl.setSelectedSegment(0);
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {

            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isSelected, boolean isReselected) {
                // Reads the position from the control rather than from the holder argument;
                // positions beyond 2 leave the text unchanged.
                if (segmentedControl.getLastSelectedAbsolutePosition() == 0) {
                    tvMirroringDesc.setText("1. Tap 'Start' button to begin Screen Mirroring.\n\n2. If your TV shows confirmation dialog, accept it using physical TV remote.");
                } else if (segmentedControl.getLastSelectedAbsolutePosition() == 1) {
                    tvMirroringDesc.setText("1. Tap 'Start' button to tart Screen Mirroring.\n\n2. Open:\n\nhttp://" + ipAddress + ":9095/viewStream\n\nIn your TV's web browser.");
                } else if (segmentedControl.getLastSelectedAbsolutePosition() == 2) {
                    tvMirroringDesc.setText("1. Make sure that your device and TV are connected to the same WiFi network.\n\n2. Make sure that Miracast Display enabled and supported by your TV model.");
                }
            }
        });
        updateStartLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new one-shot Timer is created on each resume. After 1000 ms its thread refreshes the
        // label and then cancels the timer, so the thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                SMScreenMirroringActivity.refreshStatusLabel(SMScreenMirroringActivity.this);
                timer.cancel();
            }
        }, 1000);
    }
}

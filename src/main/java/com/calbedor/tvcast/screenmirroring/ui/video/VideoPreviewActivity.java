/*
 * Plays a local video picked elsewhere and, on request, casts it to the connected TV. The path
 * arrives as an intent extra; loadVideo checks it, starts a local HTTP server and plays the file
 * in a VideoView, while playbackState carries play and pause across onPause and onResume. The
 * share button registers the file with the server and asks the device to play it by URL, writing
 * the path to history on success. The cast button either offers to disconnect or opens the device
 * screen. Back always lands on MainActivity, and onDestroy closes the cast session and stops the
 * server.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoPreviewBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public class VideoPreviewActivity extends BaseActivity {

    /**
     * Read from the intent in loadVideo. It is non-empty and points to an existing file whenever
     * the screen stays open.
     */
    public String filePath;
    /**
     * STATE_STOP before loading and after completion, STATE_PLAYING while local playback should
     * run, and STATE_PAUSE after any onPause.
     */
    public PlaybackState playbackState = PlaybackState.STATE_STOP;

    /**
     * Started in startServer only after the file check passes. castVideoToDevice registers the
     * video with it.
     */
    public StreamingWebServer httpServer;

    public MediaControl mediaControl;
    /**
     * Set when the device accepts playMedia. stopMedia closes it in onDestroy.
     */
    public LaunchSession launchSession;
    /**
     * Local IP used as the host in the URL handed to the device.
     */
    public String hostAddress;

    public ActivityVideoPreviewBinding binding;

    public HomeViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are attached before loadVideo, so they exist even when loadVideo leaves early.
        clickButton();

        FirebaseUtil.logEventScreenView("share_other_app_video", "screen");

        viewModel = ViewModelProviders.of(this, InjectorUtils.getHomeViewModelFactory(this)).get(HomeViewModel.class);

        loadVideo();
    }

    /**
     * Installs every button's ripple listener once.
     */
    public final void clickButton() {
        btnBackClicked();
        btnCastClicked();
        btnShareToClicked();
    }

    public final void loadVideo() {
        // The extra's key is this class's canonical name, so callers must put the path under that
        // same key.
        filePath = getIntent().getStringExtra(VideoPreviewActivity.class.getCanonicalName());

        // A missing or empty path, or a file that does not exist, leaves through onBackPressed.
        // That override starts MainActivity and finishes this screen.
        if (filePath == null || filePath.equals("")) {
            onBackPressed();
            // finish() does not end this method, so the return is needed to skip the rest of
            // loading.
            return;
        }

        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            onBackPressed();
            return;
        }

        binding.headerTitle.setText(Utils.getFileName(filePath));

        // The server starts only for a valid file, before local playback begins.
        startServer();

        // add video player
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);

        Uri videoUri = Uri.parse(filePath);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setMediaController(mediaController);

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion sets STATE_STOP. The next onPause still sets STATE_PAUSE, so the
                // following onResume starts the video again.
                playbackState = PlaybackState.STATE_STOP;
            }
        });

        binding.videoView.start();
        // Set to PLAYING right after start, so the first onResume after onCreate does not call
        // start a second time.
        playbackState = PlaybackState.STATE_PLAYING;
    }

    public final void updateConnectionStatus() {
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect); //Change to connected default icon
                // The button label uses the device's friendly name, and the fallback below uses
                // "TV" when there is no connected device.
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), StreamingManager.getInstance(this).getDevice().getFriendlyName()));
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect); //Change to disconnected default icon
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
        }
    }

    public final void castVideoToDevice() {
        String path = filePath;
        // register video
        final File videoFile = new File(path);

        // The name is the text after the last slash. For example, "/sdcard/Movies/my clip.mp4"
        // gives "my clip.mp4", which is sent as "my%20clip.mp4".
        String fileName = videoFile.getPath().substring(videoFile.getPath().lastIndexOf("/") + 1);

        // Registration happens before the capability check, so the file is added even when the
        // toast path is taken.
        httpServer.addFile(fileName, videoFile.getPath());

        // share to device
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Video)) {

            String url = "http://" + hostAddress + ":8080/" + Uri.encode(fileName);
            String mime = StreamingWebServer.getMimeType(videoFile.getPath());
            // If getMimeType returns null for this path, requireNonNull throws
            // NullPointerException and nothing is sent.
            MediaInfo mediaInfo = new MediaInfo.Builder(url, Objects.requireNonNull(mime))
                    .setTitle(videoFile.getName())
                    .setIcon("http://" + hostAddress + ":8080/" + Uri.encode(fileName))
                    .build();

            // The false argument is Connect SDK's loop flag, so the TV plays the video once.
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;


                    // Keeps one history row per path. A repeat cast only refreshes that row's
                    // date.
                    History history = viewModel.getHistoryByPath(videoFile.getPath());
                    if (history == null) {
                        // The third argument is 2 here, where PhotoShowActivity passes 1 for
                        // images.
                        History history1 = new History(videoFile.getPath(), new Date().getTime(), 2);
                        viewModel.insertHistory(history1);
                    } else {
                        history.setDate(new Date().getTime());
                        viewModel.updateHistory(history);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
        } else {
            // Also shown when the device is connected but cannot play video.
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    public final void startDeviceActivity() {
        // go to device screen to connect to TV
        Intent intent = new Intent(this, DeviceActivityNew.class);
        // This screen is not finished, so the user comes back here, and onResume refreshes the
        // connection label.
        startActivity(intent);
    }

    public final void showDisconnectDialog() {
        // Only reached from btnCastClicked after a connected device was found, so getDevice() in
        // the message is non-null at that point.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Disconnects and then opens the device screen so another TV can be
                        // chosen. "No" passes a null listener and only dismisses the dialog.
                        StreamingManager.getInstance(VideoPreviewActivity.this).disconnect();
                        startDeviceActivity();
                    }

                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    public final void startServer() {
        try {
            // Unlike PhotoShowActivity, a failed start is only printed, and no toast is shown.
            hostAddress = Utils.getIPAddress(true);
            httpServer = new StreamingWebServer();
            httpServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void stopServer() {
        try {
            if (httpServer != null) {
                // Only a running server is stopped, and any exception is printed rather than
                // thrown.
                if (httpServer.isAlive()) {
                    httpServer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopMedia() {
        try {
            if (launchSession != null) {
                // Closes the device-side session with no result listener. A NullPointerException,
                // for example when getDevice() returns null, is only printed.
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Uses this class's onBackPressed, so the button also opens MainActivity instead
                // of returning to the caller.
                onBackPressed();
            }
        });
    }

    public void btnCastClicked() {
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device leads to the disconnect prompt. Otherwise the user is sent to
                // pick a device.
                if (StreamingManager.getInstance(VideoPreviewActivity.this).getDevice() != null && StreamingManager.getInstance(VideoPreviewActivity.this).getDevice().isConnected()) {
                    // disconnect device
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    public void btnShareToClicked() {
        binding.btnShareTo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The button event is logged before the connection check, so taps that only open
                // the device screen are counted too.
                FirebaseUtil.logEventSelectButton("share_other_app_video", "screen", "btn_share");

                // check connection
                if (StreamingManager.getInstance(VideoPreviewActivity.this).getDevice() != null && StreamingManager.getInstance(VideoPreviewActivity.this).getDevice().isConnected()) {
                    // share video to device
                    castVideoToDevice();
                } else {
                    // prompt connect
                    startDeviceActivity();
                }
            }
        });
    }

    /**
     * Back never returns to the caller. It always opens MainActivity and closes this screen, and
     * loadVideo relies on this to leave on bad input.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs before the cast session and server are closed, the reverse of
        // PhotoShowActivity.
        super.onDestroy();

        // stop playing
        stopMedia();

        // stop server
        stopServer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // pause() is called only while playing, but the state below becomes PAUSE in every case.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
        playbackState = PlaybackState.STATE_PAUSE;
    }

    @Override
    public void onResume() {
        super.onResume();

        // reload connection status
        updateConnectionStatus();

        // Playback resumes only from PAUSE. The STATE_PLAYING set in loadVideo keeps the first
        // onResume from restarting the video.
        if (playbackState == PlaybackState.STATE_PAUSE) {
            playbackState = PlaybackState.STATE_PLAYING;
            binding.videoView.start();
        }
    }

    /**
     * Local VideoView state only. It does not track the video cast to the TV.
     */
    public enum PlaybackState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }
}

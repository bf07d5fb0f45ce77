package com.calbedor.tvcast.screenmirroring.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.MediaController;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import f.t.p0;

import tv.cast.mirror.app.databinding.ActivityVideoPreviewBinding;
import tv.cast.mirror.app.helper.AnalyticsTracker;
import tv.cast.mirror.app.helper.DeviceManager;
import tv.cast.mirror.app.helper.HttpServer;
import tv.cast.mirror.app.helper.NetworkUtils;
import tv.cast.mirror.app.helper.ViewModelFactories;
import tv.cast.mirror.app.ui.BaseActivity;
import tv.cast.mirror.app.ui.CastViewModel;
import tv.cast.mirror.app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

/**
 * Plays a local video named in the intent extra and can cast it to the connected device through a
 * local HTTP server on port 8080.
 */
public class VideoPreviewActivity extends BaseActivity {

    public String filePath;
    /**
     * Tracks the local player only, so onResume restarts playback just when onPause left it
     * paused.
     */
    public PlaybackState playbackState = PlaybackState.STATE_STOP;

    public HttpServer httpServer;

    public MediaControl mediaControl;
    public LaunchSession launchSession;
    public String hostAddress;

    public ActivityVideoPreviewBinding binding;

    public CastViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.n());
        ButterKnife.a(this);

        AnalyticsTracker.logScreen("share_other_app_video", "screen");

        viewModel = p0.c(this, ViewModelFactories.create(this)).a(CastViewModel.class);

        loadVideo();
    }

    public final void loadVideo() {
        // The extra key is this class's canonical name.
        filePath = getIntent().getStringExtra(VideoPreviewActivity.class.getCanonicalName());

        // A missing or empty path, or a file that does not exist, leaves through onBackPressed.
        // That override only starts MainActivity.
        if (filePath == null || filePath.equals("")) {
            onBackPressed();
            return;
        }

        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            onBackPressed();
            return;
        }

        binding.tvVideoName.setText(FileUtils.getFileNameFromPath(filePath));

        // Started only after the path is validated. castVideoToDevice depends on httpServer and
        // hostAddress.
        startServer();

        // add video player
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoPlayer);

        Uri videoUri = Uri.parse(filePath);
        binding.videoPlayer.setVideoURI(videoUri);
        binding.videoPlayer.setMediaController(mediaController);

        binding.videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Marks STOP on completion so a later state check does not treat the video as
                // playing.
                playbackState = PlaybackState.STATE_STOP;
            }
        });

        binding.videoPlayer.start();
        playbackState = PlaybackState.STATE_PLAYING;
    }

    public final void updateConnectionStatus() {
        if (DeviceManager.getInstance(this).getCurrentDevice() != null) {
            if (DeviceManager.getInstance(this).getCurrentDevice().isConnected()) {
                binding.btnShareDeviceStatus.setImageResource(R.drawable.ic_device_connect); //Change to connected default icon
                // share_to_s is filled with the device's friendly name when connected, otherwise
                // with "TV".
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), DeviceManager.getInstance(this).getCurrentDevice().getFriendlyName()));
            } else {
                binding.btnShareDeviceStatus.setImageResource(R.drawable.ic_device_disconnect); //Change to disconnected default icon
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
            }
        } else {
            binding.btnShareDeviceStatus.setImageResource(R.drawable.ic_device_disconnect);
            binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
        }
    }

    public final void castVideoToDevice() {
        String path = filePath;
        // register video
        final File videoFile = new File(path);

        // The file name is the text after the last '/'. For example, "/storage/Movies/clip.mp4"
        // gives "clip.mp4". A path without '/' is used whole.
        String fileName = videoFile.getPath().substring(videoFile.getPath().lastIndexOf("/") + 1);

        // Registered before the connection and capability check, so the file is served even when
        // casting is refused.
        httpServer.registerFile(fileName, videoFile.getPath());

        // share to device
        if (DeviceManager.getInstance(this).getCurrentDevice() != null && DeviceManager.getInstance(this).getCurrentDevice().isConnected() && DeviceManager.getInstance(this).getCurrentDevice().hasCapability(com.connectsdk.service.capability.MediaPlayer.Play_Video)) {

            String url = "http://" + hostAddress + ":8080/" + fileName;
            String mime = HttpServer.mimeType(videoFile.getPath());
            // Throws NullPointerException if mimeType returns null for this path.
            MediaInfo mediaInfo = new MediaInfo.Builder(url, Objects.requireNonNull(mime))
                    .setTitle(videoFile.getName())
                    .setIcon("http://" + hostAddress + ":8080/" + fileName)
                    .build();

            // The boolean asks the receiver not to loop the video.
            DeviceManager.getInstance(this).getCurrentDevice().getMediaPlayer().playMedia(mediaInfo, false, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject object) {
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;


                    History history = viewModel.findHistory(videoFile.getPath());
                    if (history == null) {
                        // Type 2 marks a video entry. An existing entry only gets a new date.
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
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    public final void startDeviceActivity() {
        // go to device screen to connect to TV
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the current device's name, so it is only called from btnCastClicked after a connected
     * device is confirmed.
     */
    public final void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + DeviceManager.getInstance(this).getCurrentDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Disconnects first, then opens the device screen so a new TV can be
                        // chosen.
                        DeviceManager.getInstance(VideoPreviewActivity.this).disconnect();
                        startDeviceActivity();
                    }

                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    public final void startServer() {
        try {
            hostAddress = NetworkUtils.getIpAddress(true);
            httpServer = new HttpServer();
            httpServer.z();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void stopServer() {
        try {
            if (httpServer != null) {
                if (httpServer.o()) {
                    httpServer.C();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the remote session only if a launch succeeded. A NullPointerException from a missing
     * device is logged.
     */
    public final void stopMedia() {
        try {
            if (launchSession != null) {
                DeviceManager.getInstance(this).getCurrentDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.btnShareDevice.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (DeviceManager.getInstance(VideoPreviewActivity.this).getCurrentDevice() != null && DeviceManager.getInstance(VideoPreviewActivity.this).getCurrentDevice().isConnected()) {
                    // disconnect device
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @OnClick
    public void btnShareToClicked() {
        binding.btnShare.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("share_other_app_video", "screen", "btn_share");

                // check connection
                if (DeviceManager.getInstance(VideoPreviewActivity.this).getCurrentDevice() != null && DeviceManager.getInstance(VideoPreviewActivity.this).getCurrentDevice().isConnected()) {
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
     * Back never returns to the caller. It always opens MainActivity, and loadVideo relies on this
     * to leave on bad input.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop playing
        stopMedia();

        // stop server
        stopServer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // State becomes PAUSE even if the player was already stopped. onResume checks only for
        // PAUSE.
        if (binding.videoPlayer.isPlaying()) {
            binding.videoPlayer.pause();
        }
        playbackState = PlaybackState.STATE_PAUSE;
    }

    @Override
    public void onResume() {
        super.onResume();

        // set foreground
        PageMultiDexApplication.setInForeground(true);

        // reload connection status
        updateConnectionStatus();

        // Resumes local playback only when onPause left the state at PAUSE.
        if (playbackState == PlaybackState.STATE_PAUSE) {
            playbackState = PlaybackState.STATE_PLAYING;
            binding.videoPlayer.start();
        }
    }

    public enum PlaybackState {
        STATE_PAUSE,
        STATE_PLAYING,
        STATE_STOP
    }
}

/*
 * Shows one local photo, passed in by path, and casts it to the connected TV through a small HTTP
 * server that runs inside this screen. onCreate calls initData first, which reads and checks the
 * path, loads the preview and starts the server, and then clickButton wires up the buttons.
 * Sharing registers the file with the server and asks the TV's media player to display it by URL.
 * On success the photo's history row is written or refreshed. onResume updates the cast label.
 * onDestroy closes the media on the TV and then stops the server.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoPreviewBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Absolute file path read from the intent in initData; it is both the file the server serves
     * and the key for the history row.
     */
    public String mPath;

    public HomeViewModel mHomeViewModel;

    /**
     * Created and started in startWebServer; it stays null if the IP lookup throws IOException
     * before it is assigned.
     */
    public StreamingWebServer server;
    /**
     * Host part of the URL handed to the TV, so the TV must reach this address on port 8080.
     */
    public String myIp;
    /**
     * Set only when displayImage succeeds; stopStreaming uses it to close the image on the TV.
     */
    public LaunchSession mLaunchSession;
    public ActivityPhotoPreviewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("share_other_app_photo", "screen");
        mHomeViewModel = ViewModelProviders.of(this,
                InjectorUtils.getHomeViewModelFactory(this)).get(HomeViewModel.class);
        // initData must run first because it sets mPath and the server, which the share handler
        // reads when tapped.
        initData();
        clickButton();
    }

    // The buttons of the layout: back, the device screen, and "Share to TV", which casts the photo
    // when a TV is connected (else opens the device screen) and records it in the history.
    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(rippleView -> onBackPressed());
        binding.btnCast.setOnRippleCompleteListener(rippleView -> startActivity(new Intent(this, DeviceActivityNew.class)));
        binding.btnShareTo.setOnRippleCompleteListener(rippleView -> {
            if (!StreamingManager.getInstance(this).isDeviceConnected()) {
                startActivity(new Intent(this, DeviceActivityNew.class));
                return;
            }
            // Takes the text after the last slash, e.g. "/sdcard/DCIM/my pic.jpg" gives "my
            // pic.jpg"; with no slash, lastIndexOf gives -1 and the whole path is kept.
            String fileName = mPath.substring(mPath.lastIndexOf("/") + 1);
            // Maps the bare name to the full path so the server can answer a request for "/" plus
            // that name.
            server.addFile(fileName, mPath);
            MediaInfo mediaInfo = new MediaInfo.Builder("http://" + myIp + ":8080/" + Uri.encode(fileName),
                    Objects.requireNonNull(StreamingWebServer.getMimeType(mPath))).setTitle(fileName).build();
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    mLaunchSession = object.launchSession;
                    // The third constructor argument 1 is the history type that
                    // PhotoRecentFragment reads back with getHistories(1); an existing row only
                    // gets a new timestamp, so no duplicate is added.
                    History history = mHomeViewModel.getHistoryByPath(mPath);
                    if (history == null) {
                        mHomeViewModel.insertHistory(new History(mPath, new Date().getTime(), 1));
                    } else {
                        history.setDate(new Date().getTime());
                        mHomeViewModel.updateHistory(history);
                    }
                }

                // A failed display writes no history and leaves mLaunchSession unchanged.
                @Override
                public void onError(ServiceCommandError error) {
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the device screen shows the newly connected
        // TV's name.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStreaming();
        stopWebServer();
    }


    private void initView() {
        // A missing device and a disconnected one look the same: disconnect icon and "TV" in the
        // share_to_s text; only a connected device shows its friendly name.
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), StreamingManager.getInstance(this).getDevice().getFriendlyName()));
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
        }
    }

    private void initData() {
        // The extra is keyed by this class's canonical name, so callers must use the same key.
        mPath = getIntent().getStringExtra(PhotoPreviewActivity.class.getCanonicalName());
        // Null, empty or missing files leave the screen and return early, so no preview is loaded
        // and no server is started.
        if (mPath == null || mPath.equals("")) {
            onBackPressed();
            return;
        }
        File file = new File(mPath);
        if (!file.exists()) {
            onBackPressed();
            return;
        }
        binding.headerTitle.setText(Util.extractFileNameWithSuffix(mPath));
        try {
            Glide.with(this)
                    .load("file://" + mPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .error(R.drawable.img_default)
                    .into(binding.ivImagePreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only for an existing file.
        startWebServer();
    }

    private void stopStreaming() {
        try {
            // Only a successful cast leaves a session to close; the null listener ignores the
            // result, and the catch absorbs a null anywhere in the device call chain.
            if (mLaunchSession != null) {
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startWebServer() {
        try {
            myIp = Utils.getIPAddress(true);
            server = new StreamingWebServer();
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopWebServer() {
        try {
            // Stops only a server that was created and is still running.
            if (server != null && server.isAlive()) {
                server.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

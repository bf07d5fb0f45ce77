/*
 * Previews one local image file and lets the user cast it to a connected device through an
 * embedded web server. onCreate inflates the layout, obtains the history view model and calls
 * loadImage, which checks the path from the intent, shows the image and starts the server. When
 * the user shares, displayOnTv registers the file with the server and sends the device an http URL
 * on port 8080 of this phone's IP, then records the cast in history. onResume refreshes the
 * connection indicator, and onDestroy closes any launched media before stopping the server.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.app.cast.mirror.common.FileUtils;
import com.app.cast.mirror.databinding.ActivityPhotoPreviewBinding;
import com.app.cast.mirror.helper.ConnectionManager;
import com.app.cast.mirror.helper.EventLogger;
import com.app.cast.mirror.helper.InjectorUtils;
import com.app.cast.mirror.helper.NetworkUtils;
import com.app.cast.mirror.helper.WebServer;
import com.app.cast.mirror.ui.BaseActivity;
import com.app.cast.mirror.ui.HistoryViewModel;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Filled by loadImage from the intent extra keyed by this class's canonical name; displayOnTv
     * reads it.
     */
    public String imagePath;
    public HistoryViewModel viewModel;
    public MediaControl mediaControl;
    /**
     * Set only by a successful displayImage callback, so it stays null until something has been
     * cast; stopMedia uses it to close that media.
     */
    public LaunchSession launchSession;
    public ActivityPhotoPreviewBinding binding;
    /**
     * Phone IP from startServer, used as the host of every URL sent to the device.
     */
    public String serverAddress;
    public WebServer webServer;

    /**
     * Only btnCastClicked opens this, and only while a device is connected, because the message
     * reads the current device's friendly name. Yes disconnects and opens the device list; No just
     * dismisses.
     */
    public final void showDisconnectDialog() {
        new AlertDialog
                .Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage(
                        "Are you sure you want to disconnect from " + ConnectionManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ConnectionManager.getInstance(PhotoPreviewActivity.this).disconnect();
                                startDeviceActivity();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }


    public final void loadImage() {
        imagePath = getIntent().getStringExtra(PhotoPreviewActivity.class.getCanonicalName());
        // A missing, empty or nonexistent path sends the user to the main screen (onBackPressed
        // also finishes) and returns before startServer, so webServer stays null in that case.
        if (imagePath == null || imagePath.equals("")) {
            onBackPressed();
            return;
        } else {
            File imgFile = new File(imagePath

            );
            if (!imgFile.exists()) {
                onBackPressed();
                return;
            }
        }
        binding.tvTitle.setText(FileUtils.getDisplayName(imagePath));
        // Any exception while building the Glide request is printed, and the server is still
        // started below.
        try {
            Glide.with(this)
                    .load("file://" + imagePath
                    )
                    .diskCacheStrategy(h.h.a.o.o.j_2.a_4)
                    .priority(Priority.HIGH)
                    .c()
                    .h(R.drawable.img_default)
                    .into(binding.imgPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startServer();
    }

    /**
     * Both a missing device and a disconnected one show the disconnected icon with the generic
     * name "TV"; only a connected device's friendly name is shown.
     */
    public final void updateConnectionStatus() {
        if (ConnectionManager.getInstance(this).getDevice() != null) {
            if (ConnectionManager.getInstance(this).getDevice().isConnected()) {
                binding.imgDevice.setImageResource(R.drawable.ic_device_connect);
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), ConnectionManager.getInstance(this).getDevice().getFriendlyName()));
            } else {
                binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
                binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
            }
        } else {
            binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
            binding.tvShareTo.setText(String.format(getString(R.string.share_to_s), "TV"));
        }
    }

    public final void displayOnTv() {
        File file = new File(imagePath);
        // Takes the text after the last slash, e.g. "/sdcard/DCIM/a b.jpg" gives "a b.jpg", which
        // becomes the URL path "a%20b.jpg" after Uri.encode.
        String fileName = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
        // The file is registered with the server before the device check, so it is served even
        // when the cast is refused below.
        webServer.addFile(fileName, file.getPath());
        // Casting needs a device that is present, connected and able to display images; otherwise
        // only a toast appears.
        if (ConnectionManager.getInstance(this).getDevice() != null && ConnectionManager.getInstance(this).getDevice().isConnected() &&
                ConnectionManager.getInstance(PhotoPreviewActivity.this).getDevice().hasCapability(MediaPlayer.Display_Image)) {
            // The MIME type comes from the file path; if none is found, requireNonNull throws
            // NullPointerException here. The same URL serves as the icon.
            MediaInfo mediaInfo = new MediaInfo.Builder("http://" + serverAddress + ":8080/" + Uri.encode(fileName), Objects.requireNonNull(WebServer.getMimeType(file.getPath())))
                    .setTitle(file.getName())
                    .setIcon("http://" + serverAddress + ":8080/" + Uri.encode(fileName))
                    .build();

            ConnectionManager.getInstance(this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                    // A cast path already in history only gets its timestamp refreshed; a new path
                    // is inserted with the current time.
                    History history = viewModel
                            .findByPath(file.getPath());
                    if (history == null) {
                        history = new History(file.getPath(), new Date().getTime(), 1);
                        viewModel
                                .insert(history);
                    } else {
                        history.setDate(new Date().getTime());
                        viewModel
                                .update(history);
                    }
                }

                // Errors are ignored, so launchSession and mediaControl keep their earlier values.
                @Override
                public void onError(ServiceCommandError error) {
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
        }

    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    public final void startServer() {
        try {
            // The address is read before the server starts; an IOException is printed and the
            // screen stays open with whatever was assigned.
            serverAddress = NetworkUtils.getIpAddress(true);
            webServer = new WebServer();
            webServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * closeMedia is sent only after a successful cast. If the device is gone by then, getDevice()
     * is null, and the NullPointerException is caught.
     */
    public final void stopMedia() {
        try {
            if (launchSession != null) {
                ConnectionManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the server only if it was created and is still running, so it is harmless when
     * loadImage left before starting it.
     */
    public final void stopServer() {
        try {
            if (webServer != null && webServer.isAlive()) {
                webServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This call only installs the ripple listener; the back action runs when the ripple animation
     * completes.
     */
    @OnClick
    public void btnBackClicked() {
        binding.rippleBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.rippleCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device means this button offers to disconnect; without one it opens
                // the device list.
                if (ConnectionManager.getInstance(PhotoPreviewActivity.this).getDevice() != null && ConnectionManager.getInstance(PhotoPreviewActivity.this).getDevice().isConnected()) {
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @OnClick
    public void btnShareToClicked() {
        binding.rippleShare.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                EventLogger.logClick("share_other_app_photo", "screen", "btn_share");
                // Sharing casts only to a connected device; otherwise the user is sent to pick one
                // first.
                if (ConnectionManager.getInstance(PhotoPreviewActivity.this).getDevice() != null && ConnectionManager.getInstance(PhotoPreviewActivity.this).getDevice().isConnected()
                ) {
                    displayOnTv();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadImage writes to its views.
        binding = ActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        EventLogger.logScreen("share_other_app_photo", "screen");
        // The view model is obtained before loadImage, since the cast callback in displayOnTv
        // writes history through it.
        viewModel = ViewModelProviders.of(this, InjectorUtils.provideViewModelFactory(this)).get(HistoryViewModel.class);
        loadImage();
    }

    // Back always leads to the main screen.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageMultiDexApplication.setActivityResumed(true);
        // Runs on every resume, so the indicator reflects a connection made or dropped on the
        // device screen.
        updateConnectionStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Media is closed first, while the server that feeds the device is still up, then the
        // server is stopped.
        stopMedia();
        stopServer();
    }


}

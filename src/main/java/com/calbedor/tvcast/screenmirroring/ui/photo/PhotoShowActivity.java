package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.smarteist.autoimageslider.SliderView;

import f.t.p0;

import tv.cast.mirror.app.databinding.ActivityPhotoShowBinding;
import tv.cast.mirror.app.helper.AnalyticsTracker;
import tv.cast.mirror.app.helper.DeviceManager;
import tv.cast.mirror.app.helper.ViewModelFactories;
import tv.cast.mirror.app.helper.HttpServer;
import tv.cast.mirror.app.helper.NetworkUtils;
import tv.cast.mirror.app.listener.DeviceListener;
import tv.cast.mirror.app.ui.BaseActivity;
import tv.cast.mirror.app.ui.CastViewModel;
import tv.cast.mirror.app.ui.adapter.ThumbnailAdapter;
import tv.cast.mirror.app.ui.adapter.SliderAdapter;
import h.w.a.a.c.d.e_2;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

/**
 * Shows the shared image list as a slider with a thumbnail strip. Each image that becomes current
 * is served over a local HTTP server and sent to the connected device.
 */
public class PhotoShowActivity extends BaseActivity implements DeviceListener {

    /**
     * Index into PageMultiDexApplication.getImageList(). The slider page listener keeps it in
     * step, and every read of the list goes through this index.
     */
    public int currentPosition = PageMultiDexApplication.DEFAULT_POSITION;
    /**
     * Starts true. The play button flips it after swapping the icon, so it always matches the icon
     * shown.
     */
    public boolean playing = true;

    public ActivityPhotoShowBinding binding;

    public HttpServer httpServer;

    public MediaControl mediaControl;
    public LaunchSession launchSession;

    public CastViewModel viewModel;

    public String hostAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.n());

        ButterKnife.a(this);

        AnalyticsTracker.logScreen("choose_photo_result_page", "screen");

        viewModel = p0.c(this, ViewModelFactories.create(this)).a(CastViewModel.class);

        // Must run before setupSlider, because setupSlider ends in displayCurrentImage, which
        // needs httpServer and hostAddress.
        initServer();

        // check connection
        if (DeviceManager.getInstance(this).getCurrentDevice() == null || !(DeviceManager.getInstance(this).getCurrentDevice().isConnected())) {
            // The device screen opens on top, and the rest of onCreate still runs, so the slider
            // is built without a connection.
            startDeviceActivity();
        }

        updateConnectionIcon();

        setupSlider();

        setupPageListener();
    }

    @Override
    public void onBackPressed() {
        // The confirm dialog appears only when this screen was reached from the photo chooser and
        // that preference is "yes". Otherwise back behaves normally.
        if (PageMultiDexApplication.isFromChoosePhoto() && PageMultiDexApplication.getPreference("choose_photo_result_page_select_photo_page").equals("yes")) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.ExitListener() {
                @Override
                public void onConfirm() {
                    navigateBack();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    public final void setupPageListener() {
        binding.slider.setCurrentPageListener(new SliderView.c() {
            @Override
            public void a(int position) {
                // Fires for swipes, automatic cycling and thumbnail taps alike. Each page change
                // scrolls the thumbnails and casts the new image.
                currentPosition = position;
                binding.rvThumbImage.scrollToPosition(position);
                displayCurrentImage();
            }
        });
    }

    public final void updateConnectionIcon() {
        if (DeviceManager.getInstance(this).getCurrentDevice() != null) {
            if (DeviceManager.getInstance(this).getCurrentDevice().isConnected()) {
                binding.btnDeviceConnectStatus.setImageResource(R.drawable.ic_device_connect); //Change to connected default icon
            } else {
                binding.btnDeviceConnectStatus.setImageResource(R.drawable.ic_device_disconnect); //Change to disconnected default icon
            }
        } else {
            binding.btnDeviceConnectStatus.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void setupSlider() {
        SliderAdapter imageSliderAdapter = new SliderAdapter(this);
        imageSliderAdapter.setItems(PageMultiDexApplication.getImageList());

        binding.slider.setSliderAdapter(imageSliderAdapter);
        binding.slider.setIndicatorAnimation(e_2.NONE);
        binding.slider.setSliderTransformAnimation(h.w.a.d.SIMPLETRANSFORMATION);
        binding.slider.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        binding.slider.setScrollTimeInSec(90);
        binding.slider.setIndicatorVisibility(true);
        binding.slider.setIndicatorEnabled(false);
        // Both the slider and the thumbnail strip open at the same currentPosition.
        binding.slider.setCurrentPagePosition(currentPosition);
        binding.slider.k();


        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, this);
        binding.rvThumbImage.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setItems(PageMultiDexApplication.getImageList());
        binding.rvThumbImage.scrollToPosition(currentPosition);

        displayCurrentImage();
    }

    public final void displayCurrentImage() {
        // A position at or past the end of the list does nothing, including when the list is
        // empty.
        if (currentPosition < PageMultiDexApplication.getImageList().size()) {
            final ImageFile image = PageMultiDexApplication.getImageList().get(currentPosition);
            // The file name is the text after the last '/'. For example, "/sdcard/DCIM/a.jpg"
            // gives "a.jpg". A path without '/' is used whole, since lastIndexOf returns -1 and -1
            // + 1 = 0. Two images with the same name in different folders get the same URL.
            String fileName = image.getPath().substring(image.getPath().lastIndexOf("/") + 1);

            // Registered before the capability check, so the file is served even when nothing is
            // cast.
            httpServer.registerFile(fileName, image.getPath());

            if (DeviceManager.getInstance(this).getCurrentDevice() != null && DeviceManager.getInstance(this).getCurrentDevice().isConnected() && DeviceManager.getInstance(this).getCurrentDevice().hasCapability(MediaPlayer.Display_Image)) {
                String url = "http://" + hostAddress + ":8080/" + fileName;
                String mime = HttpServer.mimeType(image.getPath());
                // Throws NullPointerException if mimeType returns null for this path.
                MediaInfo mediaInfo = new MediaInfo.Builder(url, Objects.requireNonNull(mime))
                        .setTitle(image.getName())
                        .setIcon("http://" + hostAddress + ":8080/" + fileName)
                        .build();

                // Each page replaces launchSession and mediaControl when its launch succeeds. Only
                // the latest session is closed in onDestroy.
                DeviceManager.getInstance(this).getCurrentDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        launchSession = object.launchSession;
                        mediaControl = object.mediaControl;

                        // Type 1 marks an image entry. An existing entry keeps its record and only
                        // gets a new date.
                        History history = viewModel.findHistory(image.getPath());
                        if (history == null) {
                            History history1 = new History(image.getPath(), new Date().getTime(), 1);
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
                // Shown on every page change while no capable device is connected, automatic
                // cycling included.
                Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick
    public void btnBackClicked() {
        // The action runs when the ripple animation completes, not on the click itself. Each click
        // sets the same listener again.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (PageMultiDexApplication.isFromChoosePhoto() && PageMultiDexApplication.getPreference("choose_photo_result_page_select_photo_page").equals("yes")) {
                    navigateBack();
                } else {
                    // Calls the base back handling directly, skipping this class's confirm dialog.
                    // The back button therefore never asks for confirmation.
                    PhotoShowActivity.super.onBackPressed();
                }
            }
        });
    }

    @OnClick
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.slider.i();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (playing) {
                    binding.slider.l();
                    binding.btnPlayIcon.setImageResource(R.drawable.ic_play);
                } else {
                    binding.slider.k();
                    binding.btnPlayIcon.setImageResource(R.drawable.ic_pause);
                }
                playing = !playing;
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.slider.j();
            }
        });
    }

    @OnClick
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Goes through this class's onBackPressed, so the confirm dialog can appear.
                onBackPressed();
            }
        });
    }

    /**
     * Called from ThumbnailAdapter, which gets this activity as its listener. With no device it
     * opens the device screen instead of moving the slider.
     */
    @Override
    public void onPageSelected(ImageFile item, int position) {
        // check connection
        if (DeviceManager.getInstance(this).hasDevice()) {
            binding.slider.setCurrentPagePosition(position);
        } else {
            startDeviceActivity();
        }
    }

    @Override
    public void onDeviceNameChanged(String deviceName) {

    }

    public final void startDeviceActivity() {
        // go to device screen to connect to TV
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * An IOException is only logged, and the screen stays open.
     */
    public final void initServer() {
        try {
            hostAddress = NetworkUtils.getIpAddress(true);
            httpServer = new HttpServer();
            httpServer.z();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A NullPointerException is caught, which covers the current device having gone away before
     * the session is closed.
     */
    public final void closeMediaSession() {
        try {
            if (launchSession != null) {
                DeviceManager.getInstance(this).getCurrentDevice().getMediaPlayer().closeMedia(launchSession, null);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is logged so that onDestroy still reaches super.onDestroy().
     */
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
     * Order: stop the slider, close the remote session while the device is still known, then stop
     * the server that served the files.
     */
    @Override
    public void onDestroy() {
        // cancel timer
        binding.slider.l();

        // close media session if running
        closeMediaSession();

        // stop server
        stopServer();

        super.onDestroy();
    }

}

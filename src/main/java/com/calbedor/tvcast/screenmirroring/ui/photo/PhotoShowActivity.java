/*
 * Runs a photo slideshow that casts each shown image to the connected TV through a local HTTP
 * server. onCreate starts the server, sends the user to the device screen when no device is
 * connected, and then builds a full-size slider and a thumbnail strip over the shared App image
 * queue. Each time the slider's page changes, the new position is stored, the thumbnails follow
 * it, and displayCurrentImage registers the file with the server and asks the device to show it by
 * URL, writing the path to history on success. Buttons drive the slider and exit, and onDestroy
 * halts the slider, closes the cast session and stops the server.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.InjectorUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.HomeViewModel;
import com.calbedor.tvcast.screenmirroring.ui.adapter.PhotoShowAdapter;
import com.calbedor.tvcast.screenmirroring.ui.adapter.PhotoSliderAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

/**
 * Also acts as the thumbnail adapter's click listener, so taps on thumbnails arrive in
 * onClickPhotoItem.
 */
public class PhotoShowActivity extends BaseActivity implements OnClickPhotoListener {

    /**
     * Index into App.getImageQueueList(), starting from App.MEDIA_INDEX. The slider page listener
     * keeps it in step, and every read of the list goes through this index.
     */
    public int currentPosition = App.MEDIA_INDEX;
    /**
     * Tracks whether the slider is auto-cycling. It starts true because setupSlider calls
     * startAutoCycle, and the play button flips it.
     */
    public boolean playing = true;

    public ActivityPhotoShowBinding binding;

    /**
     * Created and started in initServer. displayCurrentImage casts only while isAlive() is true,
     * and stopServer stops it in onDestroy.
     */
    public StreamingWebServer httpServer;

    public MediaControl mediaControl;
    /**
     * Set only by a successful displayImage callback. closeMediaSession uses it to close the cast
     * on the device.
     */
    public LaunchSession launchSession;

    public HomeViewModel viewModel;

    /**
     * Local IP from Utils.getIPAddress, used as the host part of every image URL sent to the
     * device.
     */
    public String hostAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseUtil.logEventScreenView("choose_photo_result_page", "screen");

        // The view model is used inside the launch callback to look up, insert and update history
        // rows.
        viewModel = ViewModelProviders.of(this, InjectorUtils.getHomeViewModelFactory(this)).get(HomeViewModel.class);

        // Must run before setupSlider, because setupSlider ends in displayCurrentImage, which
        // reads httpServer and hostAddress.
        initServer();

        // check connection
        if (StreamingManager.getInstance(this).getDevice() == null || !(StreamingManager.getInstance(this).getDevice().isConnected())) {
            // This does not finish the slideshow. onCreate goes on to build the slider, and the
            // user returns here after connecting.
            startDeviceActivity();
        }

        // Within this class the cast icon is set only here, so it is not refreshed when the user
        // comes back from the device screen.
        updateConnectionIcon();

        setupSlider();

        setupPageListener();

        clickButton();
    }

    /**
     * Installs every button's ripple listener once from onCreate.
     */
    public final void clickButton() {
        btnBackClicked();
        btnNextClicked();
        btnPlayClicked();
        btnPreviousClicked();
        btnStopClicked();
    }

    @Override
    public void onBackPressed() {
        // The confirm dialog appears only when ads are shown (not VIP) and the "on_back_press"
        // remote setting is on. Otherwise back behaves normally.
        if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
            // Exit goes through navigateBack (ad, then finish). Cancel leaves the dialog's default
            // dismissal and keeps the slideshow open.
            new ConfirmExitDialog(this, new ConfirmExitDialog.OnClickListener() {
                @Override
                public void actionExit() {
                    navigateBack();
                }

                @Override
                public void actionCancel() {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    public final void setupPageListener() {
        binding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                // The field must be updated before displayCurrentImage, which reads
                // currentPosition rather than taking the position as an argument.
                currentPosition = position;
                binding.rvPhoto.scrollToPosition(position);
                displayCurrentImage();
            }
        });
    }

    public final void updateConnectionIcon() {
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect); //Change to connected default icon
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect); //Change to disconnected default icon
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void setupSlider() {
        PhotoSliderAdapter imageSliderAdapter = new PhotoSliderAdapter(this);
        // The slider and the thumbnail adapter get the same queue, so a slider page and a
        // thumbnail row share one index.
        imageSliderAdapter.renewItems(App.getImageQueueList());

        binding.sliderView.setSliderAdapter(imageSliderAdapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.NONE);
        binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        // Auto-cycle advances one page every 90 seconds.
        binding.sliderView.setScrollTimeInSec(90);
        binding.sliderView.setIndicatorVisibility(true);
        binding.sliderView.setIndicatorEnabled(false);
        // Opens at currentPosition (App.MEDIA_INDEX) instead of page 0, and the thumbnail strip
        // below is scrolled to match.
        binding.sliderView.setCurrentPagePosition(currentPosition);
        binding.sliderView.startAutoCycle();


        PhotoShowAdapter thumbnailAdapter = new PhotoShowAdapter(this, this);
        binding.rvPhoto.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setImageFiles(App.getImageQueueList());
        binding.rvPhoto.scrollToPosition(currentPosition);

        // Casts the starting image directly once both adapters are set up.
        displayCurrentImage();
    }

    public final void displayCurrentImage() {
        // A position at or past the end of the list does nothing, including when the list is
        // empty. Nothing is done either while the server is not running.
        if (currentPosition < App.getImageQueueList().size() && httpServer.isAlive()) {
            final ImageFile image = (ImageFile) App.getImageQueueList().get(currentPosition);
            // The name is the text after the last slash. For example, "/storage/emulated/0/DCIM/a
            // b.jpg" gives "a b.jpg", which becomes "a%20b.jpg" in the URL below.
            String fileName = image.getPath().substring(image.getPath().lastIndexOf("/") + 1);

            // The file is registered with the server even when the device check below fails, so
            // the server can serve it by that name.
            httpServer.addFile(fileName, image.getPath());

            // All three checks must pass: a device exists, it is connected, and it can display
            // images. A connected device without that capability also gets the toast.
            if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected() && StreamingManager.getInstance(this).getDevice().hasCapability(MediaPlayer.Display_Image)) {
                String url = "http://" + hostAddress + ":8080/" + Uri.encode(fileName);
                String mime = StreamingWebServer.getMimeType(image.getPath());
                // If getMimeType returns null for this path, requireNonNull throws
                // NullPointerException here and nothing is cast.
                MediaInfo mediaInfo = new MediaInfo.Builder(url, Objects.requireNonNull(mime))
                        .setTitle(image.getName())
                        .setIcon("http://" + hostAddress + ":8080/" + Uri.encode(fileName))
                        .build();

                StreamingManager.getInstance(this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        // The session is kept so that closeMediaSession can end it in onDestroy.
                        launchSession = object.launchSession;
                        mediaControl = object.mediaControl;

                        // Keeps one history row per path. A repeat cast only refreshes that row's
                        // date to the current time.
                        History history = viewModel.getHistoryByPath(image.getPath());
                        if (history == null) {
                            // The third argument is 1 here, while VideoPreviewActivity passes 2
                            // for videos.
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
                // Because this runs on every page change, each slide shows the toast again while
                // the device is missing or unsupported.
                Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void btnBackClicked() {
        // The action runs when the ripple animation completes, not on the click itself. The
        // listener is set once, from clickButton.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!App.isVipMember() && RemoteConfig.getBoolean("on_back_press")) {
                    navigateBack();
                } else {
                    // Calling super skips this class's override, so the back button never shows
                    // the confirm dialog. The ad branch above goes straight to navigateBack
                    // instead.
                    PhotoShowActivity.super.onBackPressed();
                }
            }
        });
    }

    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The page change reaches the listener from setupPageListener, which casts the new
                // image.
                binding.sliderView.slideToNextPosition();
            }
        });
    }

    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Pausing only stops the slider timer. The image already on the TV stays there.
                if (playing) {
                    binding.sliderView.stopAutoCycle();
                    binding.icPlay.setImageResource(R.drawable.ic_play);
                } else {
                    binding.sliderView.startAutoCycle();
                    binding.icPlay.setImageResource(R.drawable.ic_pause);
                }
                playing = !playing;
            }
        });
    }

    public void btnPreviousClicked() {
        binding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.sliderView.slideToPreviousPosition();
            }
        });
    }

    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Goes through this class's onBackPressed, so the confirm dialog can appear here,
                // unlike with the back button.
                onBackPressed();
            }
        });
    }

    /**
     * Called from PhotoShowAdapter, which gets this activity as its listener. With no device it
     * opens the device screen instead of moving the slider.
     */
    @Override
    public void onClickPhotoItem(ImageFile item, int position) {
        // check connection
        if (StreamingManager.getInstance(this).isDeviceConnected()) {
            // Moving the slider fires the page listener, which updates currentPosition and casts
            // the tapped photo.
            binding.sliderView.setCurrentPagePosition(position);
        } else {
            startDeviceActivity();
        }
    }

    @Override
    public void onClickCameraItem(String item) {

    }

    public final void startDeviceActivity() {
        // go to device screen to connect to TV
        Intent intent = new Intent(this, DeviceActivityNew.class);
        // The slideshow stays on the back stack beneath the device screen.
        startActivity(intent);
    }

    /**
     * Leaves the slideshow back to the list it was opened from, after the interstitial ad when
     * one is ready.
     */
    public final void navigateBack() {
        InterstitialAdManager.getInstance().showAd(this, this::finish);
    }

    /**
     * An IOException is logged and shown to the user, and the screen stays open without casting.
     */
    public final void initServer() {
        try {
            hostAddress = Utils.getIPAddress(true);
            httpServer = new StreamingWebServer();
            // If start throws, httpServer is already assigned, and the isAlive check in
            // displayCurrentImage keeps casting off.
            httpServer.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public final void closeMediaSession() {
        try {
            if (launchSession != null) {
                // A null listener means the close result is ignored. A NullPointerException, for
                // example when getDevice() now returns null, is only printed.
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void stopServer() {
        try {
            if (httpServer != null) {
                // Only a running server is stopped, and any exception during the stop is printed
                // rather than thrown.
                if (httpServer.isAlive()) {
                    httpServer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup runs before super.onDestroy, and the cast session is closed while the server is
     * still running.
     */
    @Override
    public void onDestroy() {
        // cancel timer
        binding.sliderView.stopAutoCycle();

        // close media session if running
        closeMediaSession();

        // stop server
        stopServer();

        super.onDestroy();
    }

}

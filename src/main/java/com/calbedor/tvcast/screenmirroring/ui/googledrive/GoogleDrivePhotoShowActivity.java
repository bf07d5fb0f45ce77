/*
 * Shows the app's shared list of Google Drive images in an auto-cycling slider with a thumbnail
 * strip, and mirrors the current page on the connected TV. onCreate reads the list and the start
 * index, starts the local server, sends the user to the device picker when no device is connected,
 * then builds the slider and strip and installs listeners. Slider page changes and the first page
 * setup end in displayCurrentImage, while thumbnail taps move the slider. displayCurrentImage
 * downloads the image into a cache file named by its Drive id if it is not there yet, registers it
 * with the server and sends its URL through displayImage. The play button toggles auto-cycling,
 * tracked by playing; onDestroy stops cycling, closes the last session and stops the server.
 */
package com.calbedor.tvcast.screenmirroring.ui.googledrive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDriveShowAdapter;
import com.calbedor.tvcast.screenmirroring.ui.adapter.GoogleDriveSliderAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Slideshow of Google Drive images from the application's shared list. Each page shown is cached
 * locally (in the app's cache folder) and displayed on the connected TV through a local HTTP
 * server.
 */
public class GoogleDrivePhotoShowActivity extends BaseActivity implements OnClickGoogleDriveListener {

    public ActivityPhotoShowBinding viewBinding;
    public ProgressDialog progressDialog;
    public String localIp;
    public StreamingWebServer fileServer;
    public LaunchSession launchSession;
    public MediaControl mediaControl;

    /**
     * Replaced in onCreate by the list stored in App; the slider and the thumbnail adapter receive
     * this same list.
     */
    public List<GoogleDriveFile> driveFiles = new ArrayList<>();
    /**
     * Index into driveFiles of the page being shown; only onCreate and the slider page listener
     * change it.
     */
    public int currentPosition = 0;
    /**
     * Starts true because setupSlider starts auto-cycling; the play button flips it on each tap.
     */
    public boolean playing = true;

    public final void hideProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects driveFiles to have an element at currentPosition, because displayCurrentImage reads
     * it directly.
     */
    public final void setupSlider() {
        GoogleDriveSliderAdapter adapter = new GoogleDriveSliderAdapter(this);
        adapter.renewItems(driveFiles);
        viewBinding.sliderView.setSliderAdapter(adapter);
        viewBinding.sliderView.setIndicatorAnimation(IndicatorAnimationType.NONE);
        viewBinding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        viewBinding.sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        // The value is the slider's scroll time in seconds between automatic page changes.
        viewBinding.sliderView.setScrollTimeInSec(300);
        viewBinding.sliderView.setIndicatorVisibility(true);
        viewBinding.sliderView.setIndicatorEnabled(false);
        viewBinding.sliderView.setCurrentPagePosition(currentPosition);
        viewBinding.sliderView.startAutoCycle();

        GoogleDriveShowAdapter thumbnailAdapter = new GoogleDriveShowAdapter(this, this);
        viewBinding.rvPhoto.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setImages(driveFiles);
        viewBinding.rvPhoto.scrollToPosition(currentPosition);
        // The page listener is installed only after this method in onCreate, so the first page is
        // sent to the TV here explicitly.
        displayCurrentImage();
    }

    /**
     * Each reported page change moves the thumbnail strip to the same index and casts that image.
     */
    public final void setupSliderListener() {
        viewBinding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                currentPosition = position;
                viewBinding.rvPhoto.scrollToPosition(position);
                displayCurrentImage();
            }
        });
    }

    public void btnBackClicked() {
        viewBinding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * Only moves the slider; currentPosition and the cast follow from the page listener.
     */
    public void btnNextClicked() {
        viewBinding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                viewBinding.sliderView.slideToNextPosition();
            }
        });
    }

    /**
     * The icon shows the action the next tap will take: ic_play while cycling is stopped, ic_pause
     * while it runs.
     */
    public void btnPlayClicked() {
        viewBinding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (playing) {
                    viewBinding.sliderView.stopAutoCycle();
                    viewBinding.icPlay.setImageResource(R.drawable.ic_play);
                } else {
                    viewBinding.sliderView.startAutoCycle();
                    viewBinding.icPlay.setImageResource(R.drawable.ic_pause);
                }
                playing = !playing;
            }
        });
    }

    public void btnPreviousClicked() {
        viewBinding.btnPrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                viewBinding.sliderView.slideToPreviousPosition();
            }
        });
    }

    /**
     * Leaves the screen the same way as the back button; cleanup happens in onDestroy.
     */
    public void btnStopClicked() {
        viewBinding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * Called only from onCreate here, so the icon is not refreshed after returning from the device
     * picker.
     */
    public final void updateDeviceStatus() {
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                viewBinding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                viewBinding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            viewBinding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Without a connected device that reports Display_Image, it shows a toast and returns, so
     * nothing is downloaded or cached.
     */
    public final void displayCurrentImage() {
        GoogleDriveFile image = driveFiles.get(currentPosition);
        final StreamingManager mediaDeviceManager = StreamingManager.getInstance(this);
        if (mediaDeviceManager.getDevice() == null ||
                !mediaDeviceManager.getDevice().isConnected() ||
                !mediaDeviceManager.getDevice().hasCapability(MediaPlayer.Display_Image)) {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        final String path = String.format("%s/%s.jpg", getCacheDir().getPath(), image.getId());
        if (!new File(path).exists()) {
            // Download the image into the cache first, then serve it to the TV
            showProgressDialog(getResources().getString(R.string.preparing));
            App.getDriveServiceHelper().downloadFile(image.getId())
                    .addOnSuccessListener(new OnSuccessListener<ByteArrayOutputStream>() {
                        @Override
                        public void onSuccess(ByteArrayOutputStream outputStream) {
                            hideProgressDialog();
                            try {
                                // writeTo copies the whole downloaded buffer, and
                                // try-with-resources closes the file even when writing fails.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                                    outputStream.writeTo(fileOutputStream);
                                }
                                fileServer.addFile(
                                        String.format("%s.jpg", image.getId())
                                        , path);
                                String finalUrl = "http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId());
                                // requireNonNull turns a missing MIME type into a
                                // NullPointerException, which the catch below logs in this
                                // download branch.
                                MediaInfo mediaInfo = new MediaInfo.Builder(finalUrl, Objects.requireNonNull(StreamingWebServer.getMimeType(path))
                                ).setTitle(image.getId())
                                        .setIcon("http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId())).build();
                                mediaDeviceManager.getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {

                                    @Override
                                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                        // Each displayed image replaces the stored session, so
                                        // onDestroy closes only the last one.
                                        launchSession = object.launchSession;
                                        mediaControl = object.mediaControl;
                                    }

                                    @Override
                                    public void onError(ServiceCommandError error) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        // On download failure the dialog is hidden and nothing is cached, so the
                        // next visit to this page tries again.
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    });
        } else {
            // An image cached on an earlier visit is registered and sent again without a download.
            fileServer.addFile(String.format("%s.jpg", image.getId()), path);
            String finalUrl = "http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId());
            MediaInfo mediaInfo = new MediaInfo.Builder(finalUrl, Objects.requireNonNull(StreamingWebServer.getMimeType(path))
            ).setTitle(image.getId())
                    .setIcon("http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId())).build();
            mediaDeviceManager.getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {

                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
        }
    }

    public final void startFileServer() {
        try {
            localIp = Utils.getIPAddress(true);
            fileServer = new StreamingWebServer();
            fileServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void closeMediaSession() {
        try {
            if (launchSession != null)
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void stopFileServer() {
        try {
            if (fileServer != null && fileServer.isAlive()) {
                fileServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for a thumbnail tap; without a connected device the picker opens and the slider stays
     * on its page.
     */
    @Override
    public void onClickFileGoogleDrive(GoogleDriveFile file, int position) {
        if (!StreamingManager.getInstance(this).isDeviceConnected()) {
            startDeviceActivity();
            return;
        }
        // Moves the slider to the tapped page.
        viewBinding.sliderView.setCurrentPagePosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // The queue GoogleDrivePhotoFragment stored in App before starting this screen.
        driveFiles = App.getGoogleDrivePhotoQueueList();
        // The start index comes from an extra keyed by this class's canonical name and is 0 when
        // absent.
        currentPosition = getIntent().getIntExtra(GoogleDrivePhotoShowActivity.class.getCanonicalName(), 0);
        // Started before setupSlider, because setupSlider's first displayCurrentImage call
        // registers the image with this server.
        startFileServer();
        // The picker is opened but setup continues, so the slider is still built.
        if (StreamingManager.getInstance(this).getDevice() == null || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        updateDeviceStatus();
        setupSlider();
        setupSliderListener();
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
    public void onDestroy() {
        // Cycling stops before the session is closed and the server stopped, all before
        // super.onDestroy.
        viewBinding.sliderView.stopAutoCycle();
        closeMediaSession();
        stopFileServer();
        super.onDestroy();
    }

    /**
     * This screen stays on the back stack under the picker.
     */
    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }
}

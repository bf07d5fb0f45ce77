package com.calbedor.tvcast.screenmirroring.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cast.tv.app.core.databinding.ActivityGoogleDrivePhotoShowBinding;
import cast.tv.app.core.listener.OnDriveFileClickListener;
import cast.tv.app.core.ui.BaseActivity;
import cast.tv.app.core.ui.adapter.DriveSliderAdapter;
import cast.tv.app.core.ui.adapter.DriveThumbnailAdapter;
import cast.tv.app.core.util.CastDeviceManager;
import cast.tv.app.core.util.LocalWebServer;
import cast.tv.app.core.util.NetworkUtils;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smarteist.autoimageslider.SliderView;

import h.w.a.a.c.d.e_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Slideshow of Google Drive images from the application's shared list. Each page shown is cached
 * locally and displayed on the connected TV through a local HTTP server.
 */
public class GoogleDrivePhotoShowActivity extends BaseActivity implements OnDriveFileClickListener {

    public ActivityGoogleDrivePhotoShowBinding viewBinding;
    public ProgressDialog progressDialog;
    public String localIp;
    public LocalWebServer fileServer;
    public LaunchSession launchSession;
    public MediaControl mediaControl;

    public List<GoogleDriveFile> driveFiles = new ArrayList<>();
    /**
     * Index into driveFiles of the page being shown, kept in step with the slider by
     * setupSliderListener.
     */
    public int currentPosition = 0;
    /**
     * Starts true; btnPlayClicked flips it on every tap.
     */
    public boolean playing = true;

    public final void hideProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void setupSlider() {
        DriveSliderAdapter adapter = new DriveSliderAdapter(this);
        adapter.renewItems(driveFiles);
        viewBinding.sliderView.setSliderAdapter(adapter);
        viewBinding.sliderView.setIndicatorAnimation(e_2.NONE);
        viewBinding.sliderView.setSliderTransformAnimation(h.w.a.d.SIMPLETRANSFORMATION);
        viewBinding.sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        // 300 seconds, so auto-cycling advances one page every five minutes.
        viewBinding.sliderView.setScrollTimeInSec(300);
        viewBinding.sliderView.setIndicatorVisibility(true);
        viewBinding.sliderView.setIndicatorEnabled(false);
        viewBinding.sliderView.setCurrentPagePosition(currentPosition);
        viewBinding.sliderView.k();

        DriveThumbnailAdapter thumbnailAdapter = new DriveThumbnailAdapter(this, this);
        viewBinding.rvThumbnails.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setData(driveFiles);
        viewBinding.rvThumbnails.scrollToPosition(currentPosition);
        // Called directly because the page listener is installed only afterwards, in
        // setupSliderListener. Without this call the first page would not reach the TV.
        displayCurrentImage();
    }

    /**
     * Every page change updates currentPosition, scrolls the thumbnail strip to match and sends
     * the new image to the TV.
     */
    public final void setupSliderListener() {
        viewBinding.sliderView.setCurrentPageListener(new SliderView.c() {
            @Override
            public void a(int position) {
                currentPosition = position;
                viewBinding.rvThumbnails.scrollToPosition(position);
                displayCurrentImage();
            }
        });
    }

    @OnClick
    public void btnBackClicked() {
        viewBinding.rippleBack.setOnRippleCompleteListener(new RippleView.c() {
            @Override
            public void a(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnNextClicked() {
        viewBinding.rippleNext.setOnRippleCompleteListener(new RippleView.c() {
            @Override
            public void a(RippleView rippleView) {
                viewBinding.sliderView.i();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        viewBinding.ripplePlay.setOnRippleCompleteListener(new RippleView.c() {
            @Override
            public void a(RippleView rippleView) {
                // The icon shows the next action: ic_play after pausing, ic_pause after resuming.
                if (playing) {
                    viewBinding.sliderView.l();
                    viewBinding.imgPlay.setImageResource(R.drawable.ic_play);
                } else {
                    viewBinding.sliderView.k();
                    viewBinding.imgPlay.setImageResource(R.drawable.ic_pause);
                }
                playing = !playing;
            }
        });
    }

    @OnClick
    public void btnPreviousClicked() {
        viewBinding.ripplePrevious.setOnRippleCompleteListener(new RippleView.c() {
            @Override
            public void a(RippleView rippleView) {
                viewBinding.sliderView.j();
            }
        });
    }

    @OnClick
    public void btnStopClicked() {
        viewBinding.rippleStop.setOnRippleCompleteListener(new RippleView.c() {
            @Override
            public void a(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    /**
     * Only the icon changes; a missing device and a disconnected one look the same.
     */
    public final void updateDeviceStatus() {
        if (CastDeviceManager.getInstance(this).getConnectedDevice() != null) {
            if (CastDeviceManager.getInstance(this).getConnectedDevice().isConnected()) {
                viewBinding.imgDevice.setImageResource(R.drawable.ic_device_connect);
            } else {
                viewBinding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            viewBinding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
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
     * Requires driveFiles to be non-empty and currentPosition in range, since get() throws
     * otherwise. The device check comes first, so nothing is downloaded for a device that cannot
     * display images, and the toast repeats on each page change.
     */
    public final void displayCurrentImage() {
        GoogleDriveFile image = driveFiles.get(currentPosition);
        final CastDeviceManager mediaDeviceManager = CastDeviceManager.getInstance(this);
        if (mediaDeviceManager.getConnectedDevice() == null ||
                !mediaDeviceManager.getConnectedDevice().isConnected() ||
                !mediaDeviceManager.getConnectedDevice().hasCapability(MediaPlayer.Display_Image)) {
            Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        final String path = String.format("%s/%s.jpg", PageMultiDexApplication.driveCachePath, image.getId());
        if (!new File(path).exists()) {
            // Download the image into the cache first, then serve it to the TV
            showProgressDialog(getResources().getString(R.string.preparing));
            PageMultiDexApplication.getDriveServiceHelper().downloadFile(image.getId())
                    .addOnSuccessListener(new OnSuccessListener<ByteArrayOutputStream>() {
                        @Override
                        public void onSuccess(ByteArrayOutputStream outputStream) {
                            // The dialog is hidden before writing, so any failure below is only
                            // logged and nothing is shown to the user.
                            hideProgressDialog();
                            try {
                                try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                                    outputStream.writeTo(fileOutputStream);
                                }
                                // Registered under the same "<id>.jpg" name used in the URL;
                                // returning to an image registers it again.
                                fileServer.addFile(
                                        String.format("%s.jpg", image.getId())
                                        , path);
                                String finalUrl = "http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId());
                                MediaInfo mediaInfo = new MediaInfo.Builder(finalUrl, Objects.requireNonNull(LocalWebServer.getMimeType(path))
                                ).setTitle(image.getId())
                                        .setIcon("http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId())).build();
                                // Uses the device manager captured before the download. If the
                                // device disconnected meanwhile, the resulting exception is caught
                                // below and logged.
                                mediaDeviceManager.getConnectedDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {

                                    @Override
                                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                        // Each displayed image replaces the stored session, so
                                        // only the last one is closed in onDestroy.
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
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    });
        } else {
            // A cached copy exists, so it is served directly with no download and no progress
            // dialog.
            fileServer.addFile(String.format("%s.jpg", image.getId()), path);
            String finalUrl = "http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId());
            MediaInfo mediaInfo = new MediaInfo.Builder(finalUrl, Objects.requireNonNull(LocalWebServer.getMimeType(path))
            ).setTitle(image.getId())
                    .setIcon("http://" + localIp + ":8080/" + String.format("%s.jpg", image.getId())).build();
            mediaDeviceManager.getConnectedDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {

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
            localIp = NetworkUtils.getIpAddress(true);
            fileServer = new LocalWebServer();
            fileServer.startServer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing goes through the currently connected device; if none is connected, the
     * NullPointerException is caught and logged.
     */
    public final void closeMediaSession() {
        try {
            if (launchSession != null)
                CastDeviceManager.getInstance(this).getConnectedDevice().getMediaPlayer().closeMedia(launchSession, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is caught, so a failure here does not stop onDestroy.
     */
    public final void stopFileServer() {
        try {
            if (fileServer != null && fileServer.o()) {
                fileServer.C();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDriveFileClick(GoogleDriveFile file, int position) {
        // Without a connected device, a thumbnail tap only opens the device picker and the page
        // stays unchanged.
        if (!CastDeviceManager.getInstance(this).isDeviceConnected()) {
            startDeviceActivity();
            return;
        }
        viewBinding.sliderView.setCurrentPagePosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityGoogleDrivePhotoShowBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.n());
        ButterKnife.bind(this);
        driveFiles = PageMultiDexApplication.getDriveFiles();
        // Start index comes from the extra keyed by this class's canonical name, or 0 if absent.
        currentPosition = getIntent().getIntExtra(GoogleDrivePhotoShowActivity.class.getCanonicalName(), 0);
        // Started before setupSlider, whose displayCurrentImage needs fileServer and localIp.
        startFileServer();
        // The picker is opened but setup continues, so the slider is still built behind it.
        if (CastDeviceManager.getInstance(this).getConnectedDevice() == null || !CastDeviceManager.getInstance(this).getConnectedDevice().isConnected()) {
            startDeviceActivity();
        }
        updateDeviceStatus();
        setupSlider();
        setupSliderListener();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy(), and the TV session is closed before its server
        // stops.
        viewBinding.sliderView.l();
        closeMediaSession();
        stopFileServer();
        super.onDestroy();
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }
}

/*
 * Shows a list of Dropbox photo entries in an auto-cycling slider with a matching thumbnail list,
 * and casts whichever photo is current to the connected cast device. onCreate takes the list from
 * the application and the start index from the intent, then setupSlider builds both adapters and
 * loads the first photo; after that the page listener reloads on every page change.
 * loadCurrentPhoto asks FileListTask2 for shared links, falls back to DirectLinkTask, and hands
 * the URL to displayImage2, which resolves it through AudioUrlResolver and sends it to the device.
 * One progress dialog spans each load, and the destroyed flag stops late callbacks from acting
 * after onDestroy.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import adapter.PhotoSliderAdapter;
import adapter.PhotoThumbAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cast.CastManager2;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.smarteist.autoimageslider.SliderView;

import databinding.DropBoxPhotoShowBinding;

import dropbox.AudioUrlResolver;
import dropbox.DirectLinkTask;
import dropbox.DropBoxImageLoader;
import dropbox.DropBoxSession;
import dropbox.FileListTask2;

import files.FileEntry;
import files.FileItem;

import indicator.IndicatorAnimation;

import java.util.ArrayList;
import java.util.List;

import listener.OnFileClickListener;

import sharing.SharedLinkEntry;
import sharing.SharedLinksResponse;

import transform.SliderTransformation;

public class DropBoxPhotoShowActivity extends BaseActivity implements OnFileClickListener {
    public DropBoxPhotoShowBinding binding;
    /**
     * Replaced in onCreate by the application-wide list; every element must be a FileItem because
     * loadCurrentPhoto casts it, and the same reference is handed to both adapters.
     */
    public List photos = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Tracks whether the slider auto-cycles; starts true because setupSlider calls startAutoCycle.
     */
    public boolean playing = true;
    /**
     * Index of the photo being shown and cast; loadCurrentPhoto reads photos at this index, so it
     * must lie within the list.
     */
    public int currentPosition = 0;
    /**
     * Set when displayImage succeeds and closed by stopMedia.
     */
    public LaunchSession launchSession;
    public MediaControl mediaControl;
    /**
     * Set in onDestroy; the async callbacks check it so they neither toast nor cast for a finished
     * activity.
     */
    private boolean destroyed = false;

    /**
     * Each click handler only registers a ripple-complete listener, so the action runs once the
     * ripple animation finishes rather than on the click itself.
     */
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
    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.sliderView.slideToNextPosition();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Example: while playing is true, a tap stops auto-cycle, shows the play icon and
                // flips playing to false; the next tap reverses all three.
                if (playing) {
                    binding.sliderView.stopAutoCycle();
                    binding.imgPlay.setImageResource(R.drawable.ic_play);
                } else {
                    binding.sliderView.startAutoCycle();
                    binding.imgPlay.setImageResource(R.drawable.ic_pause);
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
                binding.sliderView.slideToPreviousPosition();
            }
        });
    }

    /**
     * Behaves like back; finishing the activity leads to onDestroy, which closes the launched
     * media.
     */
    @OnClick
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the non-cancelable progress dialog is up, back does nothing, so the user stays
        // until the current link lookup ends or fails.
        if (progressDialog == null || !progressDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DropBoxPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding's content view must be set first so ButterKnife can find the buttons in it.
        ButterKnife.bind(this);
        photos = PageMultiDexApplication.getDeviceList();
        // The extra is keyed by this class's canonical name; without it the first photo is shown.
        currentPosition = (getIntent().getIntExtra(DropBoxPhotoShowActivity.class.getCanonicalName(), 0));
        // Without a connected device the device picker opens on top, but the setup below still
        // runs and the first load starts anyway.
        if (CastManager2.getInstance(this).getDevice() == null || !CastManager2.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        updateConnectionIcon();
        // setupSlider already loads the starting photo, and the listener added after it covers
        // only later page changes.
        setupSlider();
        setupPageListener();
    }

    @Override
    public void onDestroy() {
        // Stopped first so no further page change starts a new load during teardown.
        binding.sliderView.stopAutoCycle();
        // Set before dismissing so callbacks still in flight return early.
        destroyed = true;
        if (progressDialog != null) {
            dismissProgress();
        }
        stopMedia();
        super.onDestroy();
    }

    @Override
    public void onFileClick(FileEntry fileEntry, int position) {
        if (CastManager2.getInstance(this).isConnected()) {
            binding.sliderView.setCurrentPagePosition(position);
        } else {
            startDeviceActivity();
        }
    }

    /**
     * Resolves url through AudioUrlResolver and, only if a device is connected and reports the
     * "MediaPlayer.Display.Image" capability, sends a MediaInfo with the resolved URL, mimeType
     * and fileName as title. The progress shown by loadCurrentPhoto ends here on both success and
     * error.
     */
    public void displayImage2(final String fileName, String url, final String mimeType) {
        new AudioUrlResolver(new AudioUrlResolver.UrlCallback() {
            @Override
            public void onResult(String transcodedUrl) {
                // Dismissed before the destroyed check so the dialog closes even when the result
                // is dropped.
                dismissProgress();
                if (destroyed) {
                    return;
                }
                if (CastManager2.getInstance(DropBoxPhotoShowActivity.this).getDevice() != null
                        && CastManager2.getInstance(DropBoxPhotoShowActivity.this).getDevice().isConnected()
                        && CastManager2.getInstance(DropBoxPhotoShowActivity.this).getDevice().hasCapability("MediaPlayer.Display.Image")) {
                    // mimeType can be null when MimeTypeMap does not know the extension; it is
                    // passed on as is.
                    MediaInfo mediaInfo = new MediaInfo.Builder(transcodedUrl, mimeType).setTitle(fileName).build();
                    CastManager2.getInstance(DropBoxPhotoShowActivity.this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
                            // Kept so stopMedia can close this image on the device later.
                            launchSession = mediaLaunchObject.launchSession;
                            mediaControl = mediaLaunchObject.mediaControl;
                        }

                        // Device errors are reported with a toast.
                        @Override
                        public void onError(ServiceCommandError error) {
                            if (!destroyed) {
                                Toast.makeText(DropBoxPhotoShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(DropBoxPhotoShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Exception e) {
                // A resolver failure is only logged; nothing is cast and the user sees no message.
                e.printStackTrace();
                dismissProgress();
            }
        }).execute(url);
    }

    /**
     * Callers ensure progressDialog exists: onDestroy checks for null and every other caller runs
     * after showProgress. Dismissing a dialog whose window is already detached throws
     * IllegalArgumentException, which is caught and logged here.
     */
    public final void dismissProgress() {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both adapters share the loader initialised with the Dropbox client, and both are positioned
     * at currentPosition before loadCurrentPhoto casts that photo.
     */
    public final void setupSlider() {
        DropBoxImageLoader.init(this, DropBoxSession.getClient());
        PhotoSliderAdapter sliderAdapter = new PhotoSliderAdapter(this, DropBoxImageLoader.get());
        sliderAdapter.setItems(photos);
        binding.sliderView.setSliderAdapter(sliderAdapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimation.NONE);
        binding.sliderView.setSliderTransformAnimation(SliderTransformation.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(0);
        binding.sliderView.setScrollTimeInSec(90); //set scroll delay in seconds :
        binding.sliderView.setIndicatorVisibility(true);
        binding.sliderView.setIndicatorEnabled(false);
        binding.sliderView.setCurrentPagePosition(currentPosition);
        // Matches the initial true value of playing.
        binding.sliderView.startAutoCycle();

        PhotoThumbAdapter photoAdapter = new PhotoThumbAdapter(this, DropBoxImageLoader.get(), this);
        binding.rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setItems(photos);
        // Keeps the thumbnail strip on the same item as the slider.
        binding.rvPhotos.scrollToPosition(currentPosition);

        loadCurrentPhoto();
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }

    public final void setupPageListener() {
        binding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                // Stored before loadCurrentPhoto, which reads it to pick the photo.
                currentPosition = position;
                binding.rvPhotos.scrollToPosition(position);
                loadCurrentPhoto();
            }
        });
    }

    /**
     * Shows the connected icon only when a device exists and is connected; a missing device and a
     * disconnected one both get the disconnected icon.
     */
    public final void updateConnectionIcon() {
        if (CastManager2.getInstance(this).getDevice() != null) {
            if (CastManager2.getInstance(this).getDevice().isConnected()) {
                binding.imgDevice.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    /**
     * Reuses one dialog for the activity's life, so a second call just replaces the message; being
     * non-cancelable, together with onBackPressed, it keeps the user on the screen during a load.
     */
    public final void showProgress(String status) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(status);
        progressDialog.show();
    }

    public final void loadCurrentPhoto() {
        showProgress(getResources().getString(R.string.preparing));
        // An element that is not a FileItem throws ClassCastException here.
        final FileEntry photo = (FileItem) photos.get(currentPosition);
        final String fileName = photo.getName();
        // The extension is the text after the last dot: "beach.jpg" gives "jpg"; a name without a
        // dot gives index -1 + 1 = 0, so the whole name is looked up.
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf(".") + 1));
        // First asks for existing shared links of the path; a failure only logs and closes the
        // dialog.
        new FileListTask2(DropBoxSession.getClient(), new FileListTask2.LinksCallback() {
            @Override
            public void onResult(SharedLinksResponse result) {
                // A null response or an empty link list falls back to resolveLinkAndDisplay for
                // the same path.
                if (result != null && result.getLinks().size() > 0) {
                    // "raw=1" makes the shared link serve the file content itself
                    displayImage2(fileName, ((SharedLinkEntry) result.getLinks().get(0)).getUrl() + "&raw=1", mimeType);
                } else {
                    resolveLinkAndDisplay(fileName, photo.getPath(), mimeType);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        }).execute(photo.getPath());
    }

    /**
     * Fallback when no shared link was returned; it appends the same "&raw=1" suffix, so the
     * returned URL is expected to already carry a query string.
     */
    public void resolveLinkAndDisplay(final String fileName, String path, final String mimeType) {
        new DirectLinkTask(DropBoxSession.getClient(), new DirectLinkTask.LinkCallback() {
            @Override
            public void onResult(SharedLinkEntry link) {
                displayImage2(fileName, link.getUrl()+"&raw=1", mimeType);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        }).execute(path);
    }

    /**
     * Asks the device to close the media of the stored session with no result listener; if
     * getDevice() returns null, the resulting NullPointerException is caught and logged.
     */
    public final void stopMedia() {
        try {
            if (launchSession != null) {
                CastManager2.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

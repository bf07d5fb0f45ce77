/*
 * Shows a queue of Dropbox photos in an auto-cycling slider with a thumbnail strip, and casts the
 * current photo to the connected TV device. The queue comes from App and the start index from the
 * launching intent. Each slider page change stores the new index, scrolls the thumbnail list and
 * calls startShowImage. That method turns the Dropbox file into a direct URL by reusing or
 * creating a shared link and resolving it with GetFinalLinkTask, then asks the device's
 * MediaPlayer to display it. A progress dialog covers each lookup, and the launch session it
 * yields is closed when the activity is destroyed.
 */
package com.calbedor.tvcast.screenmirroring.ui.dropbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.GetFinalLinkTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.GetSharedLinkTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.ListSharedLinkTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxShowAdapter;
import com.calbedor.tvcast.screenmirroring.ui.adapter.DropBoxSliderAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.sharing.ListSharedLinksResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the thumbnail adapter's click listener, so tapping a thumbnail moves the slider.
 */
public class DropBoxPhotoShowActivity extends BaseActivity implements OnClickDropBoxListener {
    public ActivityPhotoShowBinding binding;
    /**
     * Every element is cast to FileMetadata in startShowImage, so the queue must hold only file
     * entries.
     */
    public List mImages = new ArrayList<>();
    /**
     * Must be a valid index into mImages whenever startShowImage runs, because it is used directly
     * with get.
     */
    public int mCurrentPosition = 0;
    /**
     * Set from the last successful displayImage, and closed by stopStreaming on destroy.
     */
    public LaunchSession mLaunchSession;
    public MediaControl mMediaControl;
    /**
     * Starts true because initData starts auto-cycling before any button is pressed.
     */
    public boolean isPlay = true;
    /**
     * Created lazily by showDialog and reused for every lookup.
     */
    public ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mImages = App.getDropBoxPhotoQueueList();
        // The start index travels under the class's canonical name as the extra key and defaults
        // to 0.
        mCurrentPosition = getIntent().getIntExtra(DropBoxPhotoShowActivity.class.getCanonicalName(), 0);
        // Without a connected device the device picker is opened, but setup continues underneath,
        // so the first cast attempt can end in the unsupported-device toast.
        if (StreamingManager.getInstance(this).getDevice() == null || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        initView();
        initData();
        initEvent();
        clickButton();
    }

    @Override
    public void onDestroy() {
        // Stopping the auto-cycle first keeps page changes from starting new lookups during
        // teardown.
        binding.sliderView.stopAutoCycle();
        if (mProgressDialog != null) {
            hideDialog();
        }
        stopStreaming();
        super.onDestroy();
    }

    @Override
    public void onClickFileDropBox(Metadata data, int position) {
        // Only with a connected device does the slider jump to the tapped thumbnail; otherwise the
        // user is sent to pick a device and the slider stays where it is.
        if (StreamingManager.getInstance(DropBoxPhotoShowActivity.this).isDeviceConnected()) {
            binding.sliderView.setCurrentPagePosition(position);
        } else {
            startDeviceActivity();
        }
    }

    private void clickButton() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back is ignored while the progress dialog is visible, so the activity cannot
                // finish in the middle of a lookup.
                if(mProgressDialog == null || !mProgressDialog.isShowing()){
                    finish();
                }
            }
        });
        // Both buttons go through onBackPressed, which reaches the dispatcher callback above, so
        // they follow the same dialog rule.
        binding.btnBack.setOnRippleCompleteListener(rippleView -> onBackPressed());
        binding.btnStop.setOnRippleCompleteListener(rippleView -> onBackPressed());
        binding.btnPlay.setOnRippleCompleteListener(rippleView -> {
            // The icon shows the action the next tap will perform: play while paused, pause while
            // cycling.
            if (isPlay) {
                binding.sliderView.stopAutoCycle();
                binding.icPlay.setImageResource(R.drawable.ic_play);
            } else {
                binding.sliderView.startAutoCycle();
                binding.icPlay.setImageResource(R.drawable.ic_pause);
            }
            isPlay = !isPlay;
        });
        binding.btnPrevious.setOnRippleCompleteListener(rippleView -> binding.sliderView.slideToPreviousPosition());
        binding.btnNext.setOnRippleCompleteListener(rippleView -> binding.sliderView.slideToNextPosition());
    }

    private void initView() {
        if (StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        }else{
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    private void initData() {
        // PicassoClient must be set up with the Dropbox client before either adapter calls
        // getPicasso.
        PicassoClient.init(this, DropboxClientFactory.getClient());
        DropBoxSliderAdapter adapter = new DropBoxSliderAdapter(DropBoxPhotoShowActivity.this, PicassoClient.getPicasso());
        adapter.renewItems(mImages);
        binding.sliderView.setSliderAdapter(adapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.NONE);
        binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(0);
        // While auto-cycling, the slider advances every 90 seconds.
        binding.sliderView.setScrollTimeInSec(90);
        binding.sliderView.setIndicatorVisibility(true);
        binding.sliderView.setIndicatorEnabled(false);
        // The position is set before auto-cycling starts, so cycling begins at the photo chosen by
        // the caller.
        binding.sliderView.setCurrentPagePosition(mCurrentPosition);
        binding.sliderView.startAutoCycle();
        DropBoxShowAdapter dropBoxShowAdapter = new DropBoxShowAdapter(DropBoxPhotoShowActivity.this, PicassoClient.getPicasso(), this);
        binding.rvPhoto.setAdapter(dropBoxShowAdapter);
        dropBoxShowAdapter.setImages(mImages);
        binding.rvPhoto.scrollToPosition(mCurrentPosition);
        // The first photo is cast here, because the page listener that casts later photos is only
        // registered afterwards, in initEvent.
        startShowImage();
    }

    private void initEvent() {
        binding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int i) {
                // Each page change, whether from auto-cycling or from the previous and next
                // buttons, casts the new photo and keeps the thumbnail strip in step.
                mCurrentPosition = i;
                binding.rvPhoto.scrollToPosition(mCurrentPosition);
                startShowImage();
            }
        });
    }

    public final void startShowImage() {
        // The dialog stays up until one of the callbacks below calls hideDialog, on success or on
        // any failure.
        showDialog(getResources().getString(R.string.preparing));
        FileMetadata metadata = (FileMetadata) mImages.get(mCurrentPosition);
        String name = metadata.getName();
        // The MIME type comes from the text after the last dot: "trip.beach.jpg" gives "jpg",
        // which maps to "image/jpeg". A name with no dot gives -1 + 1 = 0, so the whole name is
        // looked up as the extension.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1));
        // Reuse an existing shared link if there is one, otherwise create a new one
        new ListSharedLinkTask(DropboxClientFactory.getClient(), new ListSharedLinkTask.Callback() {
            @Override
            public void onDataLoaded(ListSharedLinksResult result) {
                // A null result or an empty link list both lead to creating a new shared link.
                if (result == null || result.getLinks().size() <= 0) {
                    DropBoxPhotoShowActivity.this.getLinkWith(name, metadata.getPathDisplay(), mimeType);
                } else {
                    // The first existing link is reused, with raw=1 added so Dropbox serves the
                    // file itself instead of a preview page.
                    String url = result.getLinks().get(0).getUrl() + "&raw=1";
                    DropBoxPhotoShowActivity.this.getFinalLink(name, url, mimeType);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // On failure nothing is cast, and the dialog is closed so back works again.
                hideDialog();
            }
        }).execute(metadata.getPathDisplay());
    }

    private void stopStreaming() {
        try {
            // With no session, nothing was launched on the device, so there is nothing to close.
            if (mLaunchSession != null) {
                // If the device has gone, getDevice() returns null; the NullPointerException that
                // follows is caught and logged.
                StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice().getMediaPlayer().closeMedia(mLaunchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void getFinalLink(String title, String url, String mimeType) {
        new GetFinalLinkTask(new GetFinalLinkTask.Callback() {
            @Override
            public void onDataLoaded(String s) {
                // The dialog is hidden before the destroyed check, so it is never left showing
                // when the activity is gone.
                hideDialog();
                if (isDestroyed()) {
                    return;
                }
                // The photo is cast only if a device exists, is connected and reports the
                // Display_Image capability; otherwise a toast is shown.
                if (StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice() == null || !StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice().isConnected() || !StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice().hasCapability(MediaPlayer.Display_Image)) {
                    Toast.makeText(DropBoxPhotoShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                    return;
                }
                // The resolved URL from GetFinalLinkTask is used together with the MIME type
                // worked out in startShowImage.
                MediaInfo mediaInfo = new MediaInfo.Builder(s, mimeType).setTitle(title).build();
                StreamingManager.getInstance(DropBoxPhotoShowActivity.this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        // Each new photo replaces the stored session, so only the most recent one
                        // is closed in stopStreaming.
                        mLaunchSession = object.launchSession;
                        mMediaControl = object.mediaControl;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        Toast.makeText(DropBoxPhotoShowActivity.this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideDialog();
            }
        }).execute(url);
    }

    public void getLinkWith(String title, String path, String mimeType) {
        new GetSharedLinkTask(DropboxClientFactory.getClient(), new GetSharedLinkTask.Callback() {
            @Override
            public void onDataLoaded(SharedLinkMetadata sharedLinkMetadata) {
                // A newly created link gets the same raw=1 treatment, so both paths end in
                // getFinalLink.
                String url = sharedLinkMetadata.getUrl() + "&raw=1";
                getFinalLink(title, url, mimeType);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideDialog();
            }
        }).execute(path);
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    private void showDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(DropBoxPhotoShowActivity.this);
            // A non-cancelable dialog cannot be dismissed by touch or back, which keeps the back
            // rule above in force during lookups.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void hideDialog() {
        try {
            // Dismissing a dialog whose window is no longer attached can throw
            // IllegalArgumentException, which is logged instead of crashing the activity.
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}

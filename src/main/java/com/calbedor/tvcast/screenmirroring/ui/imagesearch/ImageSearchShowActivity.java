/*
 * Runs a slideshow of image search results and casts each shown image to the device held by
 * StreamingManager. onCreate reads the list and the start index from the intent, opens the device
 * picker if nothing is connected, then builds the slider and the thumbnail list. The page listener
 * is installed after that and installs the ripple button listeners. The slider drives the shared
 * currentPosition. Each page change updates the thumbnails and casts the image at that index
 * straight from its own URL, and launchSession keeps the last cast so onDestroy can close it.
 */
package com.calbedor.tvcast.screenmirroring.ui.imagesearch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.StreamingWebServer;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickImageSearchListener;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ImageSearchShowAdapter;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ImageSearchSliderAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class ImageSearchShowActivity extends BaseActivity implements OnClickImageSearchListener {

    /**
     * Replaced in onCreate by the "IMAGE_QUEUE" extra; every index below must fall inside it.
     */
    public ArrayList<ImageSearch> imageQueue = new ArrayList<>();

    /**
     * Index of the shown image; starts from the intent extra keyed by this class's canonical name
     * (default 0) and then follows the slider.
     */
    public int currentPosition = 0;

    /**
     * Starts true because setupViews starts auto-cycling; btnPlayClicked flips it on each tap.
     */
    public boolean playing = true;
    /**
     * The photo slideshow layout (slider plus thumbnail list) serves this screen too.
     */
    public ActivityPhotoShowBinding binding;

    /**
     * Both are set from the latest successful displayImage callback, and onDestroy closes the
     * launch session.
     */
    public MediaControl mediaControl;
    public LaunchSession launchSession;


    public final void setupViews() {

        ImageSearchSliderAdapter sliderAdapter = new ImageSearchSliderAdapter(this);
        sliderAdapter.renewItems(imageQueue);
        binding.sliderView.setSliderAdapter(sliderAdapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.NONE);
        binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(0);
        // Auto-cycle advances one page every 90 seconds.
        binding.sliderView.setScrollTimeInSec(90);
        binding.sliderView.setIndicatorVisibility(true);
        binding.sliderView.setIndicatorEnabled(false);
        // The start page is set before setupPageListener runs, so no page event casts it; the
        // explicit displayCurrentImage call below does.
        binding.sliderView.setCurrentPagePosition(currentPosition);
        binding.sliderView.startAutoCycle();

        ImageSearchShowAdapter recyclerAdapter = new ImageSearchShowAdapter(this, this);
        binding.rvPhoto.setAdapter(recyclerAdapter);
        recyclerAdapter.setImages(imageQueue);
        binding.rvPhoto.scrollToPosition(currentPosition);

        displayCurrentImage();
    }


    /**
     * Keeps the slider, the thumbnail list and the cast in step: each new page index becomes
     * currentPosition, is scrolled into view and is cast.
     */
    public final void setupPageListener() {
        binding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int i) {
                currentPosition = i;
                binding.rvPhoto.scrollToPosition(i);
                displayCurrentImage();
            }
        });
    }

    /**
     * Also sets the header title. Both a missing device and a disconnected one show the
     * disconnected icon.
     */
    public final void updateConnectionIcon() {
        binding.headerTitle.setText(R.string.image_search);
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    /**
     * Sends the item's own URL to the device, so the device must be able to fetch it directly.
     * With no connected device that can display images, this only shows a toast, and it does so on
     * every page change. An image whose URL yields no MIME type is skipped.
     */
    public final void displayCurrentImage() {
        // Throws if currentPosition is outside imageQueue, for example when the list is empty.
        ImageSearch entity = imageQueue.get(currentPosition);
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected() &&
                StreamingManager.getInstance(this).getDevice().hasCapability(MediaPlayer.Display_Image)) {
            String mimeType = StreamingWebServer.getMimeType(entity.getImageURL());
            if (mimeType == null) {
                return;
            }
            MediaInfo mediaInfo = new MediaInfo.Builder(entity.getImageURL(), mimeType)
                    .setTitle(entity.getImageName())
                    .setIcon(entity.getImageURL())
                    .build();
            StreamingManager.getInstance(this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    // Overwritten on every successful cast, so only the most recent session is
                    // closed in onDestroy.
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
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
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }


    /**
     * A device that has vanished makes getDevice() null; the resulting NullPointerException is
     * caught.
     */
    public final void stopMedia() {
        try {
            if (launchSession != null) {
                StreamingManager.getInstance(this).getDevice().getMediaPlayer().closeMedia(launchSession, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the ripple listener (clickButton does so once from onCreate). The action runs when
     * the ripple animation completes.
     */
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    public void btnNextClicked() {
        binding.btnNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.sliderView.slideToNextPosition();
            }
        });
    }

    public void btnPlayClicked() {
        binding.btnPlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Pausing stops auto-cycle and shows the play icon; resuming restarts it and shows
                // pause. The flag is flipped after either branch.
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

    /**
     * Stop casts nothing itself; it leaves through onBackPressed, and onDestroy then closes the
     * media.
     */
    public void btnStopClicked() {
        binding.btnStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClickItemImage(ImageSearch entity, int position) {
        // Tapping a thumbnail without a connected device opens the picker and leaves the slider
        // where it is.
        if (!StreamingManager.getInstance(this).isDeviceConnected()) {
            startDeviceActivity();
            return;
        }
        // currentPosition is not set here; it changes in the page listener.
        this.binding.sliderView.setCurrentPagePosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageQueue = (ArrayList<ImageSearch>) getIntent().getSerializableExtra("IMAGE_QUEUE");
        currentPosition = getIntent().getIntExtra(ImageSearchShowActivity.class.getCanonicalName(), 0);
        // Opening the picker does not stop setup: the views below are still built, and the first
        // displayCurrentImage then shows the unsupported toast.
        if (StreamingManager.getInstance(this).getDevice() == null || !StreamingManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        updateConnectionIcon();
        setupViews();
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
    public void onDestroy() {
        // Auto-cycle is stopped before super.onDestroy so the slider stops advancing; stopMedia
        // then closes the last cast.
        binding.sliderView.stopAutoCycle();
        stopMedia();
        super.onDestroy();
    }

}

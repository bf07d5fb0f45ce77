package com.calbedor.tvcast.screenmirroring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.app.cast.mirror.databinding.ActivityImageSearchShowBinding;
import com.app.cast.mirror.helper.ConnectionManager;
import com.app.cast.mirror.helper.WebServer;
import com.app.cast.mirror.listener.OnImageItemClickListener;
import com.app.cast.mirror.model.ImageItem;
import com.app.cast.mirror.ui.BaseActivity;
import com.app.cast.mirror.ui.adapter.ImageListAdapter;
import com.app.cast.mirror.ui.adapter.ImageSliderAdapter;
import com.calbedor.tvcast.screenmirroring.R;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Plays the image list passed in the intent as a slideshow and casts whichever image is current to
 * the connected device on every page change.
 */
public class ImageSearchShowActivity extends BaseActivity implements OnImageItemClickListener {

    public ArrayList<ImageItem> imageQueue = new ArrayList<>();

    public int currentPosition = 0;

    public boolean playing = true;
    public ActivityImageSearchShowBinding binding;

    public MediaControl mediaControl;
    public LaunchSession launchSession;


    /**
     * Slider and thumbnail list share the same imageQueue. currentPosition must be a valid index
     * before this runs: an empty queue or an out-of-range position throws in displayCurrentImage.
     */
    public final void setupViews() {

        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(this);
        sliderAdapter.setImages(imageQueue);
        binding.sliderView.setSliderAdapter(sliderAdapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.NONE);
        binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(0);
        // Auto-advance interval is 90 seconds per image.
        binding.sliderView.setScrollTimeInSec(90);
        binding.sliderView.setIndicatorVisibility(true);
        binding.sliderView.setIndicatorEnabled(false);
        // Set the start page before auto-cycling begins, so cycling starts from the requested item
        // and not from item 0.
        binding.sliderView.setCurrentPagePosition(currentPosition);
        binding.sliderView.startAutoCycle();

        ImageListAdapter recyclerAdapter = new ImageListAdapter(this, this);
        binding.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setImages(imageQueue);
        binding.recyclerView.scrollToPosition(currentPosition);

        // Casts the starting image once. Later images are cast by the page listener.
        displayCurrentImage();
    }


    /**
     * Fires for manual and automatic page changes alike. It keeps currentPosition and the
     * thumbnail list in step with the slider, then casts the new image.
     */
    public final void setupPageListener() {
        binding.sliderView.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int i) {
                currentPosition = i;
                binding.recyclerView.scrollToPosition(i);
                displayCurrentImage();
            }
        });
    }

    public final void updateConnectionIcon() {
        binding.tvTitle.setText(R.string.image_search);
        if (ConnectionManager.getInstance(this).getDevice() != null) {
            if (ConnectionManager.getInstance(this).getDevice().isConnected()) {
                binding.imgDevice.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.imgDevice.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    /**
     * Sends the item's own URL to the device, so the device must be able to fetch it directly.
     * With no connected device that can display images, this only shows a toast, and it does so on
     * every page change. requireNonNull throws if no MIME type is found for the URL.
     */
    public final void displayCurrentImage() {
        ImageItem entity = imageQueue.get(currentPosition);
        if (ConnectionManager.getInstance(this).getDevice() != null && ConnectionManager.getInstance(this).getDevice().isConnected() &&
                ConnectionManager.getInstance(this).getDevice().hasCapability(MediaPlayer.Display_Image)) {
            MediaInfo mediaInfo = new MediaInfo.Builder(entity.getUrl(), Objects.requireNonNull(WebServer.getMimeType(entity.getUrl())))
                    .setTitle(entity.getTitle())
                    .setIcon(entity.getUrl())
                    .build();
            ConnectionManager.getInstance(this).getDevice().getMediaPlayer().displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    // Each successful display replaces the stored session. Only the latest one is
                    // closed in stopMedia.
                    launchSession = object.launchSession;
                    mediaControl = object.mediaControl;
                }

                // Failures are ignored, and the previous session and control are kept.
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


    /**
     * getDevice() can be null, for example after a disconnect. The catch covers that case while a
     * session is still stored.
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
     * A click only installs the ripple listener. The action runs when the ripple animation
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
    public void btnNextClicked() {
        binding.rippleNext.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.sliderView.slideToNextPosition();
            }
        });
    }

    @OnClick
    public void btnPlayClicked() {
        binding.ripplePlay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // playing starts true because setupViews already started auto-cycling.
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
        binding.ripplePrevious.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                binding.sliderView.slideToPreviousPosition();
            }
        });
    }

    @OnClick
    public void btnStopClicked() {
        binding.rippleStop.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onImageItemClick(ImageItem entity, int position) {
        // Without a connection, open the device picker instead of jumping to the tapped image.
        if (!ConnectionManager.getInstance(this).isDeviceConnected()) {
            startDeviceActivity();
            return;
        }
        this.binding.sliderView.setCurrentPagePosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageSearchShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // Expects the queue under "IMAGE_QUEUE". The start position is keyed by this class's
        // canonical name and defaults to 0.
        imageQueue = (ArrayList<ImageItem>) getIntent().getSerializableExtra("IMAGE_QUEUE");
        currentPosition = getIntent().getIntExtra(ImageSearchShowActivity.class.getCanonicalName(), 0);
        // The picker opens on top, but setup still runs so this screen is ready when the user
        // returns.
        if (ConnectionManager.getInstance(this).getDevice() == null || !ConnectionManager.getInstance(this).getDevice().isConnected()) {
            startDeviceActivity();
        }
        updateConnectionIcon();
        setupViews();
        setupPageListener();
    }


    @Override
    public void onDestroy() {
        // Stop cycling first so no page change tries to cast while the session is being closed.
        binding.sliderView.stopAutoCycle();
        stopMedia();
        super.onDestroy();
    }

}

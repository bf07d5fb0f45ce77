/*
 * Plays the shared trending video list full screen in a vertical ViewPager2, starting at the page
 * whose URL matches the VIDEO_URL extra. Kohii is registered with the pager as its bucket, and the
 * adapter receives the list from App. onPageSelected keeps the static currentPosition up to date.
 * A banner ad is shown to non-VIP users, and a guide dialog appears the first time. Try Now opens
 * device selection while no device is connected.
 */
package com.calbedor.tvcast.screenmirroring.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.admob.BannerAdManager;
import com.calbedor.tvcast.screenmirroring.apiVideo.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.apiVideo.VideoFullScreenAdapterInJava;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoFullScreenBinding;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.kohii.KohiiProvider;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.GuideWatchVideoDialog;

import java.util.List;

import kohii.v1.core.Manager;
import kohii.v1.core.MemoryMode;
import kohii.v1.exoplayer.Kohii;

public class VideoFullScreenActivity extends AppCompatActivity implements LifecycleEventObserver {
    public ActivityVideoFullScreenBinding binding;
    public Kohii kohii;
    public Manager manager;
    public VideoFullScreenAdapterInJava videoFullScreenAdapterInJava;
    /**
     * Static and volatile, so the values are shared across instances and visible from any thread.
     */
    public static volatile int currentPosition = 0;
    public static volatile String currentUrlVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initData();
        clickHandle();

        if (App.getPrefManager().isVipMember()){
            binding.adViewContainer.setVisibility(View.GONE);
        }else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().loadAndShowAd(this,binding.adViewContainer);
        }

        showWatchGuide();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showWatchGuide(){
        // The flag is cleared right after the dialog is shown, so it appears only once.
        if(App.getPrefManager().isFirstTimeDialogGuide()){
            new GuideWatchVideoDialog(this).show();
            App.getPrefManager().setFirstTimeDialogGuide(false);
        }
    }

    private void initData() {
        List<TrendingVideo> tmp = App.allTrendingVideoList;
        // The first video is a default, but any intent replaces it with the extra. If the extra is
        // absent this gives null, and the position lookup then returns 0.
        if (tmp != null && !tmp.isEmpty())
            currentUrlVideo = App.allTrendingVideoList.get(0).getUrlVideo();
        Intent intent = getIntent();
        if (intent != null) {
            currentUrlVideo = intent.getStringExtra("VIDEO_URL");
            currentPosition = getPositionVideoFromUrl(currentUrlVideo);
        }
        kohii = KohiiProvider.INSTANCE.get(this);
        // The manager is registered with high memory mode, is active from RESUMED, and uses the
        // pager as its bucket.
        manager = kohii.register(this, MemoryMode.HIGH, Lifecycle.State.RESUMED)
                .addBucket(binding.viewPager2);

        videoFullScreenAdapterInJava = new VideoFullScreenAdapterInJava(this, kohii, App.allTrendingVideoList);

        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

        binding.viewPager2.setAdapter(videoFullScreenAdapterInJava);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                Log.d("AAA", "onPageSelected: " + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // This runs after setAdapter so the target page exists, and it jumps there without a
        // smooth scroll.
        binding.viewPager2.setCurrentItem(currentPosition, false);
    }

    /**
     * Returns the index of the first video whose URL equals urlInput, or 0 when none matches. For
     * example, a match at index 2 gives 2 and an unknown or null URL gives 0.
     */
    public final int getPositionVideoFromUrl(String urlInput){
        for (int i =0;i<App.getAllTrendingVideoList().size();i++){
            if (App.allTrendingVideoList.get(i).getUrlVideo().equals(urlInput)){
               return  i;
            }
        }
        return 0;
    }
    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    public final void clickHandle() {
        binding.btnTryNow.setOnClickListener(view -> {
            // The button acts only when there is no connected device; with a connected device a
            // tap does nothing.
            if (StreamingManager.getInstance(this).getDevice() == null || !StreamingManager.getInstance(this).getDevice().isConnected()) {
                startDeviceActivity();
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoFullScreenActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The manager is locked while the source lifecycle is at least RESUMED and unlocked
        // otherwise.
        if (source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            kohii.lockManager(manager);
        } else {
            kohii.unlockManager(manager);
        }
    }
}

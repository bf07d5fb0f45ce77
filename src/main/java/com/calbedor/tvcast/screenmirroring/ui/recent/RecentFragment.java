/*
 * Recent-items screen with three pages, photo, video and audio, in a ViewPager, switched by three
 * card buttons or by swiping. A native ad is loaded into adViewContainer unless the user is a VIP
 * member. Button taps set the page index, and onPageSelected restyles the buttons for every page
 * change, whether it came from a tap or a swipe.
 */
package com.calbedor.tvcast.screenmirroring.ui.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentRecentBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;

public class RecentFragment extends Fragment {

    public FragmentRecentBinding binding;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecentBinding.inflate(inflater, container, false);
        // Logged once per view creation, not on every resume.
        FirebaseUtil.logEventScreenView("recent_page", "screen");
        // VIP members get no ad request at all; the container is just hidden.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            // Inflated without attaching (false), so NativeAdManager decides when the ad view goes
            // into adViewContainer.
            NativeAdmobAdBinding nativeAdmobAdBinding = NativeAdmobAdBinding.inflate(inflater, container, false);
            // The ad unit id comes from Remote Config under the key "native_ad_recent_unit_id", so
            // it can change without a new build.
            NativeAdManager.getInstance()
                    .loadAndShowAd(requireContext(), RemoteConfig.getString("native_ad_recent_unit_id"),
                            nativeAdmobAdBinding.getRoot(), binding.adViewContainer);
        }
        // The pager and its pages are set up before the buttons are wired, so the button handlers
        // act on a pager that already has its adapter.
        setupViewPager();
        clickButton();
        return binding.getRoot();
    }

    private void clickButton() {
        binding.btnPhoto.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("recent_page", "screen", "btn_photo");
            // Index 0 is the photo page because it was added first in setupViewPager.
            binding.viewPager.setCurrentItem(0);
        });
        binding.btnVideo.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("recent_page", "screen", "btn_video");
            // Index 1 is the video page, the second one added.
            binding.viewPager.setCurrentItem(1);
        });
        binding.btnAudio.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("recent_page", "screen", "btn_audio");
            // Index 2 is the audio page, the third one added.
            binding.viewPager.setCurrentItem(2);
        });
    }

    private void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of these addFragment calls sets the page indexes that clickButton and
        // onPageSelected rely on.
        viewPagerAdapter.addFragment(PhotoRecentFragment.newInstance(), getResources().getString(R.string.photo));
        viewPagerAdapter.addFragment(VideoRecentFragment.newInstance(), getResources().getString(R.string.video));
        viewPagerAdapter.addFragment(AudioRecentFragment.newInstance(), getResources().getString(R.string.audio));

        binding.viewPager.setAdapter(viewPagerAdapter);
        // onPageSelected does not fire for the starting page, so the colours shown before the
        // first change are not set here.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected button gets white text on colorPrimary; the other two get black
                // text on white.
                if (position == 0) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                } else if (position == 1) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                } else {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

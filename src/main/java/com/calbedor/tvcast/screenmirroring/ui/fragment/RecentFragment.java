/*
 * Shows a three-tab pager of recent photos, videos and audio, with button tabs on top and a native
 * ad slot above. onCreateView inflates the binding, connects the click handlers, logs the screen,
 * registers the connectivity receiver on the host activity, shows or hides the ad container, and
 * then builds the pager. The ad container's visibility is shared state: onCreateView sets it, and
 * the receiver reads it to decide whether to retry the ad load. Tab buttons move the pager, and
 * the page listener recolors the buttons. onDestroy unregisters the receiver.
 */
package com.calbedor.tvcast.screenmirroring.ui.fragment;

import databinding.RecentFragmentBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import helper.AdManager;
import helper.AnalyticsTracker;
import helper.NetworkUtils;

import adapter.TabPagerAdapter;

import tabs.AudioFragment;
import tabs.PhotoFragment;
import tabs.VideoTabFragment;

public class RecentFragment extends Fragment {
    public RecentFragmentBinding binding;
    // Loads the native ad once connectivity returns, if it is not shown yet
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connectivity-change action is handled. Because that is the only action in
            // the registered filter, the check passes for every broadcast this receiver gets.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (PageMultiDexApplication.shouldShowOpenAds()) {
                        // onCreateView leaves the container GONE when it skipped the ad. A VISIBLE
                        // container already had a load started, so this check keeps the ad from
                        // loading twice.
                        if (binding.adContainer.getVisibility() == View.GONE) {
                            // The ad unit id is read from the Remote Config key named here. The
                            // same key is used in onCreateView.
                            AdManager.getInstance().loadNativeAd(requireActivity(), binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_RECENT_ID"));
                        }
                    }
                }
            }
        }
    };

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    /**
     * The adapter uses the child fragment manager, so the tab fragments belong to this fragment.
     * The order of addFragment calls sets the positions (0 photo, 1 video, 2 audio), and the click
     * handlers and onPageSelected both depend on that order.
     */
    public final void setupViewPager() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(PhotoFragment.newInstance(), getResources().getString(R.string.photo));
        pagerAdapter.addFragment(VideoTabFragment.newInstance(), getResources().getString(R.string.video));
        pagerAdapter.addFragment(AudioFragment.newInstance(), getResources().getString(R.string.audio));
        binding.viewPager.setAdapter(pagerAdapter);
        // The listener is added after the adapter is set, so the starting colors come from the
        // layout until the first page change.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one card is highlighted: primary background with white text, while the
                // other two get a white background with black text. Any position other than 0 or 1
                // falls to the else branch, which highlights audio.
                if (position==0) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.cardPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                } else if (position==1) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.cardVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                } else {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardPhoto.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
                    binding.cardVideo.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                    binding.cardAudio.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The generated RecentFragment_ViewBinding wires this handler to the button. setCurrentItem
     * then triggers onPageSelected, which recolors the tabs.
     */
    @OnClick(R.id.btnPhoto)
    public void btnPhotoClicked() {

        AnalyticsTracker.logEvent("recent_page","screen","btn_photo");
        binding.viewPager.setCurrentItem(0);
    }
    @OnClick(R.id.btnVideo)
    public void btnVideoClicked() {
        AnalyticsTracker.logEvent("recent_page","screen","btn_video");
        binding.viewPager.setCurrentItem(1);
    }
    @OnClick(R.id.btnAudio)
    public void btnAudioClicked() {
        AnalyticsTracker.logEvent("recent_page","screen","btn_audio");
        binding.viewPager.setCurrentItem(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the Fragment framework adds the
        // returned root itself.
        binding = RecentFragmentBinding.inflate(inflater,container,false);
        // Binding must run on the inflated root so the button ids resolve. Otherwise the generated
        // binder throws for any missing id.
        ButterKnife.bind(RecentFragment.this, binding.getRoot());
        AnalyticsTracker.logScreen("recent_page","screen");
        if (connectivityReceiver != null) {
            // The receiver is registered on the activity, not on the fragment's own context. After
            // onDestroy nulls the field, this branch is skipped if the same instance creates a
            // view again.
            requireActivity().registerReceiver(
                    connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The ad loads only when ads are enabled and the network is up. Otherwise the container is
        // hidden, and that GONE state lets the receiver load the ad later when connectivity
        // returns.
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(requireActivity(),binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_RECENT_ID"));
        }else{
            binding.adContainer.setVisibility(View.GONE);
        }
        // This runs after the binding is assigned because it uses binding.viewPager and the tab
        // views.
        setupViewPager();
        return binding.getRoot();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws. The exception is caught
                // and printed, and the field is then nulled so a repeat call does nothing.
                requireActivity().unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;
        }
    }
}

/*
 * Shows the video picker screen: a two-page pager with every video on page 0 and albums on page 1,
 * a search bar that filters whichever page is showing, a cast button and a native ad slot. Taps
 * arrive through the companion binding class, and each ripple-backed handler defers its work to
 * the ripple-complete callback of the tapped view. Search events flow through edSearchChanged or
 * hideSearchBar into applySearchFilter, which sends the query to one of the two fragments made in
 * setupViewPager. A connectivity receiver, registered in onCreate and removed in onDestroy, loads
 * the ad once the network comes back.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityVideoBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.fragment.VideoItemFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import helper.AdManager;
import helper.AnalyticsTracker;
import helper.CastManager2;
import helper.NetworkUtils;

import java.util.Objects;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import fragment.AlbumFragment;

public class VideoActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else reads it; every view access in this class goes through
     * it.
     */
    public ActivityVideoBinding binding;
    /**
     * Reacts to connectivity broadcasts: once a network is available and open ads are allowed, it
     * reveals and fills the ad slot. The GONE check stops an ad that is already showing from being
     * loaded again on later broadcasts. It also lets a slot that onCreate hid for lack of network
     * get its ad here.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (PageMultiDexApplication.shouldShowOpenAds() && binding.adContainer.getVisibility() == View.GONE) {
                        binding.adContainer.setVisibility(View.VISIBLE);
                        AdManager.getInstance().showNativeAd(VideoActivity.this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_VIDEO_ID"));
                    }
                }
            }
        }
    };

    /**
     * Only records the tap for analytics; the view argument is not used.
     */
    private void trackSelectPremium(View view) {
        trackScreenEvent("select_video_page", "btn_premium");
    }

    /**
     * Both pages are created in setupViewPager and kept here so applySearchFilter can call them
     * directly; they are null until then.
     */
    public VideoItemFragment allVideosFragment;
    public AlbumFragment albumFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before ButterKnife.bind, whose click and
        // text bindings look up views in this layout.
        setContentView((binding = ActivityVideoBinding.inflate(getLayoutInflater())).getRoot());

        ButterKnife.bind(this);
        AnalyticsTracker.logScreen("select_video_page", "screen");

        // The field is non-null from construction, so registration always happens here; onDestroy
        // undoes it.
        if (connectivityReceiver != null) {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Pages must exist before any search event, since applySearchFilter dereferences both
        // fragments.
        setupViewPager();

        // The ad slot starts visible only when ads are allowed and a network is up; otherwise it
        // stays GONE until the receiver sees the network return.
        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().showNativeAd(this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_VIDEO_ID"));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
        setupListeners();
    }

    public void setupListeners() {
        binding.premiumButton.setOnClickListener(view -> trackSelectPremium(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // logged, and nulling the field keeps a later call from trying again.
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectivityReceiver = null;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns open ads back on each time the screen returns, then refreshes the cast icon and
        // premium button in case the connection or purchase state changed while away.
        PageMultiDexApplication.setOpenAdsEnabled(true);
        updateCastState();
    }

    @Override
    public void onBackPressed() {
        // Exit confirmation applies only when ads are on and the remote case for this page-to-home
        // route is exactly "yes"; any other value falls back to the default back behaviour.
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("select_video_page_home_page").equals("yes")) {
            ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onConfirm() {
                    // The navigation event is logged only when an ad is ready, but the move to the
                    // home page happens either way.
                    if (AdManager.getInstance().isAdReady()) {
                        AnalyticsTracker.logNavigation("select_video_page", "home_page");
                    }
                    goToHomePage();
                }

                // Cancelling just closes the dialog and keeps the user on this screen.
                @Override
                public void onCancel() {

                }
            });
            confirmExitDialog.show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * The work runs in the ripple-complete callback, so the action fires after the touch animation
     * finishes rather than at the tap itself.
     */
    @OnClick
    public void btnBackClicked() {
        binding.backButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Same condition as onBackPressed, but this path goes home straight away without
                // the confirmation dialog.
                if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("select_video_page_home_page").equals("yes")) {
                    goToHomePage();
                } else {
                    // Leaves without the exit confirmation dialog
                    VideoActivity.super.onBackPressed();
                }

            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.castButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("select_video_page", "screen", "btn_connect_to_device");
                // A device counts as connected only when one exists and reports isConnected;
                // otherwise the tap opens the device picker.
                if (CastManager2.getInstance(VideoActivity.this).getConnectedDevice() != null && CastManager2.getInstance(VideoActivity.this).getConnectedDevice().isConnected()) {
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }

    @OnClick
    public void btnSearchClicked() {
        binding.searchButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AnalyticsTracker.logEvent("select_video_page", "screen", "btn_search");
                binding.titleLayout.setVisibility(View.GONE);
                binding.searchBarLayout.setVisibility(View.VISIBLE);
                // Focus moves to the field before the keyboard is forced open, so typed text lands
                // in the search box.
                binding.searchEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
    }

    @OnClick
    public void btnCloseSearchClicked() {
        binding.closeSearchButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                hideSearchBar();
            }
        });
    }

    @OnClick
    public void btnResetSearchClicked() {
        binding.resetSearchButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // setText also fires the text watcher, which calls edSearchChanged and filters
                // once; the explicit call then filters again with the same empty query.
                binding.searchEditText.setText("");
                applySearchFilter();
            }
        });
    }

    @OnClick
    public void btnAllClicked() {
        AnalyticsTracker.logEvent("select_video_page", "screen", "btn_all");
        // Page indices follow the order the pages are added in setupViewPager: 0 is all videos, 1
        // is albums. The page change listener then resets search and recolours the tabs.
        binding.viewPager.setCurrentItem(0);
    }

    @OnClick
    public void btnAlbumClicked() {
        AnalyticsTracker.logEvent("select_video_page", "screen", "btn_album");
        binding.viewPager.setCurrentItem(1);
    }

    @OnTextChanged
    public void edSearchChanged() {
        // The icon shows cancel only when the trimmed text is non-empty; for example "  " keeps
        // the search icon. The field's Editable must be non-null.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.searchEditText.getText()).toString().trim())) {
            binding.searchIcon.setImageResource(R.drawable.ic_search);
        } else {
            binding.searchIcon.setImageResource(R.drawable.ic_cancel);
        }
        applySearchFilter();
    }

    /**
     * Restores the title, empties and unfocuses the field, and hides the keyboard using the
     * field's window token. Clearing the text before filtering means the current page returns to
     * its unfiltered list.
     */
    public final void hideSearchBar() {
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.searchBarLayout.setVisibility(View.GONE);
        binding.searchIcon.setImageResource(R.drawable.ic_search);
        binding.searchEditText.setText("");
        binding.searchEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        applySearchFilter();
    }

    /**
     * Expects a connected device, since getConnectedDevice is dereferenced without a check; both
     * callers test it first. Yes disconnects and then opens the device picker; No just dismisses.
     */
    public final void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getConnectedDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        CastManager2.getInstance(VideoActivity.this).disconnect();

                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * The icon shows connected only when a device exists and is connected; a missing device and a
     * disconnected one both show the disconnected icon.
     */
    public final void updateCastState() {
        if (CastManager2.getInstance(this).getConnectedDevice() != null) {
            if (CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
                binding.castStatusIcon.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.castStatusIcon.setImageResource(R.drawable.ic_device_disconnect);

            }
        } else {
            binding.castStatusIcon.setImageResource(R.drawable.ic_device_disconnect);
        }
        // The premium button is hidden for premium users but never made visible again here.
        if (PageMultiDexApplication.isPremium()) {
            binding.premiumButton.setVisibility(View.GONE);
        }
    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

    /**
     * An empty field yields "", otherwise the trimmed text, so " cat " becomes "cat". Page 0
     * filters the all-videos fragment; any other page filters albums.
     */
    public final void applySearchFilter() {
        String text;
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.searchEditText.getText()).toString())) {
            text = "";
        } else {
            text = binding.searchEditText.getText().toString().trim();
        }
        if (binding.viewPager.getCurrentItem() == 0) {
            allVideosFragment.filterVideos(text);
        } else {
            albumFragment.filterAlbums(text);
        }
    }

    /**
     * Pages are added in the order that defines their indices, which btnAllClicked,
     * btnAlbumClicked, applySearchFilter and onPageSelected all rely on.
     */
    public final void setupViewPager() {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        allVideosFragment = VideoItemFragment.newInstance();
        adapter.addFragment(allVideosFragment, getResources().getString(R.string.all));
        albumFragment = AlbumFragment.newInstance();
        adapter.addFragment(albumFragment, getResources().getString(R.string.album));
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closing search on each page change empties the field and re-filters the newly
                // selected page with an empty query.
                hideSearchBar();
                // The selected tab gets white text on the primary colour, the other tab black text
                // on white.
                if (position == 0) {
                    binding.allTabText.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.allTabCard.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorPrimary));
                    binding.albumTabText.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorBlack));
                    binding.albumTabCard.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                } else {
                    binding.allTabText.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorBlack));
                    binding.allTabCard.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.albumTabText.setTextColor(ContextCompat.getColor(VideoActivity.this, R.color.colorWhite));
                    binding.albumTabCard.setCardBackgroundColor(ContextCompat.getColor(VideoActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}

/*
 * Lets the user browse photos in two tabs, all photos and albums, with a cast button and a native
 * ad. onCreate inflates the layout, binds the click methods through Butterknife, registers a
 * connectivity receiver and builds the pager. The ad is shown at start if ads are allowed and the
 * network is up; otherwise the receiver shows and loads it once connectivity returns. Back and
 * cast clicks act only when their ripple animation completes, onResume refreshes the cast icon
 * from CastManager2's connected device, and onDestroy unregisters the receiver.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.PhotoBinding;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import compat.ContextColors;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import util.AdManager;
import util.AnalyticsTracker;
import util.CastManager2;
import util.NetworkUtils;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import fragment.AlbumFragment;
import fragment.AllPhotosFragment;

public class PhotoActivity extends BaseActivity {
    public PhotoBinding binding;
    // Loads the native ad once the network comes back, if it is still hidden
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check just guards against any other
            // intent being delivered.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkAvailable(context) && PageMultiDexApplication.shouldShowOpenAds()) {
                    // Loading only from GONE means repeated connectivity broadcasts after the ad
                    // is shown do not load it again; the onCreate branch sets VISIBLE for the same
                    // reason.
                    if (binding.adContainer.getVisibility() == View.GONE) {
                        binding.adContainer.setVisibility(View.VISIBLE);
                        AdManager.getInstance().loadNativeAd(PhotoActivity.this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_PHOTO_ID"));
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView so the generated binding can find btnBack, btnCast, btnAll
        // and btnAlbum in the inflated layout.
        ButterKnife.bind(this);
        AnalyticsTracker.logScreenView("select_photo_page", "screen");

        if (networkReceiver != null) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        setupViewPager();

        if (PageMultiDexApplication.shouldShowOpenAds() && NetworkUtils.isNetworkAvailable(this)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(this, binding.adContainer, FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_PHOTO_ID"));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void btnBackClicked() {
        // The click itself only installs a ripple-complete listener on rippleBack; navigation runs
        // when that ripple reports completion.
        binding.rippleBack.setOnRippleCompleteListener(rippleView -> {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("select_photo_page_home_page").equals("yes")) {
                openHomePage();
            } else {
                // Calls the superclass directly, so this path skips the exit dialog in this
                // class's onBackPressed.
                super.onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.rippleCast.setOnRippleCompleteListener(rippleView -> {
            // A device that is present and connected leads to the disconnect prompt; no device, or
            // one that is not connected, opens the device screen.
            if (CastManager2.getInstance(this).getConnectedDevice() != null && CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
                showDisconnectDialog();
            } else {
                startDeviceActivity();
            }
        });
    }

    /**
     * Reads getConnectedDevice() without a null check, so callers must first confirm a device
     * exists, as btnCastClicked does.
     */
    public final void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getConnectedDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After disconnecting, the device screen opens so another device
                                // can be picked.
                                CastManager2.getInstance(PhotoActivity.this).disconnect();
                                startDeviceActivity();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * A null device and a disconnected device both show the disconnect icon.
     */
    public final void updateCastIcon() {
        if (CastManager2.getInstance(this).getConnectedDevice() != null) {
            if (CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
                binding.imgCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.imgCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.imgCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }

    @OnClick
    public void btnAllClicked() {
        // Indexes 0 and 1 follow the order in which setupViewPager adds the fragments.
        binding.viewPager.setCurrentItem(0);
    }

    @OnClick
    public void btnAlbumClicked() {
        binding.viewPager.setCurrentItem(1);
    }

    public final void setupViewPager() {
        // Fragments added in this order become page 0 (all photos) and page 1 (albums), matching
        // the indexes used by the tab buttons and onPageSelected.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AllPhotosFragment.newInstance(), getResources().getString(R.string.all));
        adapter.addFragment(AlbumFragment.newInstance(), getResources().getString(R.string.album));

        binding.viewPager.setAdapter(adapter);
        // Registers a page-change callback so the tab highlighting follows swipes as well as tab
        // clicks.
        binding.viewPager.c(new ViewPager.j_2() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the All tab white text on the primary colour and resets Album to
                // black on white; any other page does the reverse.
                if (position == 0) {
                    binding.tabAll.setTextColor(ContextColors.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.cardAll.setCardBackgroundColor(ContextColors.getColor(PhotoActivity.this, R.color.colorPrimary));
                    binding.tabAlbum.setTextColor(ContextColors.getColor(PhotoActivity.this, R.color.colorBlack));
                    binding.cardAlbum.setCardBackgroundColor(ContextColors.getColor(PhotoActivity.this, R.color.colorWhite));
                } else {
                    binding.tabAll.setTextColor(ContextColors.getColor(PhotoActivity.this, R.color.colorBlack));
                    binding.cardAll.setCardBackgroundColor(ContextColors.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.tabAlbum.setTextColor(ContextColors.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.cardAlbum.setCardBackgroundColor(ContextColors.getColor(PhotoActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same condition as the back button: when both hold, back asks for confirmation and goes
        // home instead of finishing.
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("select_photo_page_home_page").equals("yes")) {
            ConfirmExitDialog dialog = new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onConfirm() {
                    // The event is logged only when the ad manager reports that an ad has been
                    // shown.
                    if (AdManager.getInstance().hasAdBeenShown()) {
                        AnalyticsTracker.logEvent("select_photo_page", "home_page");
                    }

                    openHomePage();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageMultiDexApplication.setInForeground(true);
        // Refreshed on every resume so the icon reflects a connection made or dropped in
        // DeviceActivity.
        updateCastIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            try {
                // Errors from unregistering are caught and printed so destruction continues;
                // nulling the field afterwards prevents a second unregister.
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }
}

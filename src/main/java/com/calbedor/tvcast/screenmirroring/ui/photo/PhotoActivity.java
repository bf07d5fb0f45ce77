/*
 * Hosts the photo picker: a ViewPager with an All tab and an Album tab, a cast button that
 * reflects and manages the StreamingManager connection, and a native ad shown only to non-VIP
 * users. onCreate builds the pager, the ad and the click handlers once. onResume re-runs initView,
 * so the cast icon matches the current connection each time the screen comes back, for example
 * after DeviceActivityNew closes. Leaving goes through ConfirmExitDialog, and non-VIP users see an
 * interstitial before finish().
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

public class PhotoActivity extends BaseActivity {
    public ActivityPhotoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("select_photo_page", "screen");
        setupViewPager();
        // VIP members get no ad container at all; everyone else gets a native ad whose unit id
        // comes from the remote config key native_ad_photo_unit_id.
        if (App.getPrefManager().isVipMember()){
            binding.adViewContainer.setVisibility(View.GONE);
        }else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            NativeAdmobAdBinding nativeAdmobAdBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(this, RemoteConfig.getString("native_ad_photo_unit_id"), nativeAdmobAdBinding.getRoot(), binding.adViewContainer);
        }
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void clickButton() {
        // The callback is enabled from creation, so it replaces the default system Back handling;
        // the remote flag on_back_press decides whether Back asks for confirmation or finishes at
        // once.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (RemoteConfig.getBoolean("on_back_press")) {
                    new ConfirmExitDialog(PhotoActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            if (App.getPrefManager().isVipMember()){
                                finish();
                            }else {
                                // finish() is called from the listener rather than right away, so
                                // the activity closes only once the interstitial manager signals
                                // that it is time to move on.
                                InterstitialAdManager.getInstance().showAd(PhotoActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                    @Override
                                    public void onNavigateToNextScreen() {
                                        finish();
                                    }
                                });
                            }

                        }

                        // Cancel does nothing here, so the user stays on this screen.
                        @Override
                        public void actionCancel() {

                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });

        // The on-screen back button always shows the confirm dialog, whatever the on_back_press
        // flag that the system Back callback checks.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new ConfirmExitDialog(PhotoActivity.this, new ConfirmExitDialog.OnClickListener() {
                    @Override
                    public void actionExit() {
                        if (App.getPrefManager().isVipMember()){
                            finish();
                        }else {
                            InterstitialAdManager.getInstance().showAd(PhotoActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                @Override
                                public void onNavigateToNextScreen() {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void actionCancel() {

                    }
                }).show();
            }
        });
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A device that exists and is connected leads to the disconnect prompt; a missing
                // or disconnected device opens the device list so one can be picked.
                if (StreamingManager.getInstance(PhotoActivity.this).getDevice() != null && StreamingManager.getInstance(PhotoActivity.this).getDevice().isConnected()) {
                    confirmDisconnect();
                } else {
                    startDeviceActivity();
                }
            }
        });

        // The tab buttons only move the pager; the highlight colors change in onPageSelected, so
        // swipes and taps style the tabs the same way.
        binding.btnAll.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding.btnAlbum.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
    }

    /**
     * A connected device shows ic_device_connect; having no device and having a disconnected one
     * both show ic_device_disconnect.
     */
    private void initView() {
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
     * The order of addFragment calls sets the pager indices: PhotoItemFragment is 0 (All) and
     * PhotoAlbumFragment is 1 (Album), which btnAll, btnAlbum and onPageSelected all rely on.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        PhotoItemFragment photoItemFragment = PhotoItemFragment.newInstance();
        adapter.addFragment(photoItemFragment, getResources().getString(R.string.all));
        PhotoAlbumFragment photoAlbumFragment = PhotoAlbumFragment.newInstance();
        adapter.addFragment(photoAlbumFragment, getResources().getString(R.string.album));
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives the All tab a colorPrimary card with white text and leaves
                // Album white with black text; any other position swaps the two styles.
                if (position == 0) {
                    binding.tvAll.setTextColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorPrimary));
                    binding.tvAlbum.setTextColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorBlack));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorWhite));
                } else {
                    binding.tvAll.setTextColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorBlack));
                    binding.btnAll.setCardBackgroundColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.tvAlbum.setTextColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorWhite));
                    binding.btnAlbum.setCardBackgroundColor(ContextCompat.getColor(PhotoActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }

    /**
     * Asks before dropping the link; the message names the device by its friendly name, which is
     * read at the moment the dialog is built.
     */
    private void confirmDisconnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.disconnect));
        builder.setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(PhotoActivity.this).getDevice().getFriendlyName() + "?").setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // After disconnecting, the device list opens so the user can connect again; the No
                // button has no listener and only closes the dialog.
                StreamingManager.getInstance(PhotoActivity.this).disconnect();
                // Move to connect page
                startDeviceActivity();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

}

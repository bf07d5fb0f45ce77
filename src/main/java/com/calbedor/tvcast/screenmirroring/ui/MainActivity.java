/*
 * Hosts the main screen: a three-page pager (home, recent, me) with a bottom tab bar, a side
 * drawer menu, and a cast button tied to the StreamingManager's current device. onCreate builds
 * the pager, may show an update prompt and wires all click handlers. It then either adopts the
 * connected device or opens the device picker, which first needs fine location permission through
 * EasyPermissions. onResume refreshes the cast icon, the update entry and the premium button from
 * StreamingManager, remote config and VIP status. Back presses share a timestamp, so only a second
 * press within two seconds offers to exit.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.billing.NewBillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityMainBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.calbedor.tvcast.screenmirroring.interfaces.AppReviewListener;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingOfferActivity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard1Activity;
import com.calbedor.tvcast.screenmirroring.ui.billing.BillingStandard2Activity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ExitTheAppDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.PermissionDeniedDialog;
import com.calbedor.tvcast.screenmirroring.ui.dialog.UpdateDialog;
import com.calbedor.tvcast.screenmirroring.ui.home.HomeFragment;
import com.calbedor.tvcast.screenmirroring.ui.home.MeFragment;
import com.calbedor.tvcast.screenmirroring.ui.recent.RecentFragment;
import com.calbedor.tvcast.screenmirroring.ui.setting.SettingActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public ActivityMainBinding binding;
    public HomeFragment homeFragment;
    public RecentFragment recentFragment;
    public MeFragment meFragment;
    /**
     * Time of the last back press that did not open the exit dialog, in elapsedRealtime
     * milliseconds; it stays 0 until the first press.
     */
    public long lastClickTime = 0;
    /**
     * Overwritten from App.BIG_VIDEO_TRENDING_FUNCTION in onCreate, so the true default only holds
     * before that.
     */
    public boolean isShowTrendingVideo = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isShowTrendingVideo = App.BIG_VIDEO_TRENDING_FUNCTION;

        // Logs the first-home-access event once; the flag is cleared right after, so later
        // launches skip it.
        if (App.getPrefManager().isFirstGoHome()) {
            FirebaseUtil.logEventBigGgHomeAccess();
            App.getPrefManager().setFirstGoHome(false);
        }
        FirebaseUtil.logEventScreenView("home_page", "screen");
        setupViewPager();

        // Auto-prompts only while the user has never answered the update dialog and the remote
        // BIG_VERSION_CODE is above 106. For example, remote 107 with no saved answer shows it,
        // and remote 106 does not.
        if (!App.getPrefManager().getUpdatedApp() && 106L < FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE")) {
            showDialogUpdate();
        }
        clickButton();

        // When a language change is flagged, the device check and the billing observer below are
        // both skipped for this creation.
        if (App.getPrefManager().isLanguageChange()) return;

        // A device that exists and is connected is handed to setmTv. Otherwise, including a null
        // device, the picker flow starts, which may first ask for location permission.
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected()) {
            setmTv(StreamingManager.getInstance(this).getDevice());
        } else {
            startDeviceActivity();
        }
        checkVip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so the icon, menu and premium button
        // reflect state that changed while this screen was in the background.
        initView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Registers the app-wide billing client as an observer of this activity's lifecycle, so it
     * receives this screen's lifecycle events.
     */
    public void checkVip() {
        NewBillingClientLifecycle newBillingClientLifecycle = App.INSTANCE.getNewBillingClientLifecycle();
        getLifecycle().addObserver(newBillingClientLifecycle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and any matching @AfterPermissionGranted method. Without this call
        // the location flow never continues.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shown for any denied request code. The settings button opens this app's system details
        // page, where the permission can be granted by hand; close does nothing.
        PermissionDeniedDialog dialog = new PermissionDeniedDialog(new PermissionDeniedDialog.OnClickListener() {
            @Override
            public void onSettingButtonClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onCloseButtonClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void startBillingActivity() {
        // The remote value picks the paywall. The standard_1 screen is both an explicit case and
        // the fallback for any other or empty value.
        String premiumScreen = RemoteConfig.getString("button_premium_home");
        switch (premiumScreen) {
            case "billing_offer_screen":
                startActivity(new Intent(this, BillingOfferActivity.class));
                break;
            case "billing_standard_2_screen":
                startActivity(new Intent(this, BillingStandard2Activity.class));
                break;
            case "billing_standard_1_screen":
            default:
                startActivity(new Intent(this, BillingStandard1Activity.class));
                break;
        }
    }

    public void clickButton() {
        // Double-press to exit. For example, presses at 10,000 ms and 11,500 ms differ by 1,500,
        // which is under 2,000, so the second opens the exit dialog; a gap of 2,000 or more just
        // records the new time. The dialog branch returns without updating lastClickTime, so
        // further quick presses reopen it. This enabled callback takes every back press, so back
        // alone never finishes the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    ExitTheAppDialog dialog = new ExitTheAppDialog(MainActivity.this, new ExitTheAppDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            // finishAffinity closes this task's activities, then System.exit ends
                            // the process.
                            finishAffinity();
                            System.exit(0);
                        }

                        @Override
                        public void actionCancel() {

                        }
                    });
                    dialog.show();
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });

        binding.btnPremium.setOnClickListener(view -> startBillingActivity());

        binding.remoteTvButton.setVisibility(View.GONE);
        binding.btnMenu.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_menu");
            closeOrOpenDrawer();

        });

        binding.navMenu.btnMenuHome.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_home");
            closeOrOpenDrawer();
        });

        // Closes the drawer first, then either tells a VIP user they already have premium or opens
        // the configured paywall.
        binding.navMenu.btnMenuPremium.setOnClickListener(view -> {
            closeOrOpenDrawer();
            if (App.isVipMember()) {
                Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
            } else {
                startBillingActivity();
            }
        });

        binding.navMenu.btnMenuUpdate.setOnClickListener(view -> {
            closeOrOpenDrawer();
            // Unlike onCreate, this ignores the saved update answer, so the menu can reopen the
            // dialog whenever the remote code is above 106.
            if (106L < FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE")) {
                showDialogUpdate();
            }
        });
        binding.navMenu.btnMenuSetting.setOnClickListener(view -> {
            closeOrOpenDrawer();
            startSettingActivity();
        });
        binding.navMenu.btnMenuShare.setOnClickListener(view -> {
            closeOrOpenDrawer();
            shareAction();
        });
        binding.navMenu.btnMenuRate.setOnClickListener(view -> {
            closeOrOpenDrawer();
            Utils.showDialogRate(this, "main_menu", new AppReviewListener() {
                @Override
                public void onClickSubmitReview() {

                }

                @Override
                public void onClickCancelReview() {

                }
            });
        });
        binding.navMenu.btnMenuContact.setOnClickListener(view -> {
            closeOrOpenDrawer();
            Utils.openBrowser(this, getResources().getString(R.string.email_feedback));
        });

        // Pager indices 0, 1 and 2 follow the order in which setupViewPager adds the fragments.
        // The tab highlight is changed by onPageSelected, not here.
        binding.btnHome.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_home");
            binding.viewPager.setCurrentItem(0);
        });

        binding.btnRecent.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_recent");
            binding.viewPager.setCurrentItem(1);
        });

        binding.btnMe.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_me");
            binding.viewPager.setCurrentItem(2);
        });

        binding.btnCast.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("home_page", "screen", "btn_connect_to_device");
            // With a connected device, asks whether to disconnect; otherwise goes to the picker,
            // after location permission if needed.
            if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected()) {
                confirmDisconnect();
            } else {
                startDeviceActivity();
            }
        });
    }

    private void initView() {
        // Shows the connected icon only when a device exists and reports connected; a null or
        // disconnected device both show the disconnected icon.
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }

        // The update entry is hidden only when the remote code equals 106 exactly; any other
        // value, smaller or larger, shows it.
        if (106L == FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE")) {
            binding.navMenu.btnMenuUpdate.setVisibility(View.GONE);
        } else {
            binding.navMenu.btnMenuUpdate.setVisibility(View.VISIBLE);
        }

        binding.navMenu.tvCurrentVersion.setText(FirebaseRemoteConfig.getInstance().getString("BIG_VERSION_NAME"));

        // Only hides the premium button; nothing here shows it again.
        if (App.isVipMember()) {
            binding.btnPremium.setVisibility(View.GONE);
        }
    }

    /**
     * Fragments are kept in public fields, and the order in which they are added fixes the
     * positions used by setCurrentItem and setupPositionDisplay.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        homeFragment = HomeFragment.newInstance();
        adapter.addFragment(homeFragment, this.getResources().getString(R.string.home));
        recentFragment = RecentFragment.newInstance();
        adapter.addFragment(recentFragment, this.getResources().getString(R.string.recent));
        meFragment = MeFragment.newInstance();
        adapter.addFragment(meFragment, this.getResources().getString(R.string.me));

        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setupPositionDisplay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets the header title, highlights the selected tab and greys the other two. Positions
     * outside 0 to 2 change nothing, and the remote-TV item is never shown as active.
     */
    private void setupPositionDisplay(int position) {
        if (position == 0) {
            binding.headerTitle.setText(getString(R.string.app_name));
            binding.ivHome.setImageResource(R.drawable.ic_cast_active);
            binding.tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.remoteTvImage.setImageResource(R.drawable.ic_remote_tv_inactive);
            binding.remoteTvTextView.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.ivRecent.setImageResource(R.drawable.ic_recent_inactive);
            binding.tvRecent.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.ivMe.setImageResource(R.drawable.ic_setting_inactive);
            binding.tvMe.setTextColor(getResources().getColor(R.color.color8B8C8E));
        } else if (position == 1) {
            binding.headerTitle.setText(getString(R.string.recent));
            binding.ivHome.setImageResource(R.drawable.ic_cast_inactive);
            binding.tvHome.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.remoteTvImage.setImageResource(R.drawable.ic_remote_tv_navigation_inactive);
            binding.remoteTvTextView.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.ivRecent.setImageResource(R.drawable.ic_recent_active);
            binding.tvRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.ivMe.setImageResource(R.drawable.ic_setting_inactive);
            binding.tvMe.setTextColor(getResources().getColor(R.color.color8B8C8E));
        } else if (position == 2) {
            binding.headerTitle.setText(getString(R.string.me));
            binding.ivHome.setImageResource(R.drawable.ic_cast_inactive);
            binding.tvHome.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.remoteTvImage.setImageResource(R.drawable.ic_remote_tv_navigation_inactive);
            binding.remoteTvTextView.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.ivRecent.setImageResource(R.drawable.ic_recent_inactive);
            binding.tvRecent.setTextColor(getResources().getColor(R.color.color8B8C8E));
            binding.ivMe.setImageResource(R.drawable.ic_setting_active);
            binding.tvMe.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Toggles the start-side drawer. The menu item handlers call it while the drawer is open, so
     * there it closes the drawer.
     */
    private void closeOrOpenDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Code 104 links this method to its permission request. When EasyPermissions reports that code
     * as granted, it calls this method again, which now finds the permission and opens
     * DeviceActivityNew.
     */
    @AfterPermissionGranted(104)
    private void startDeviceActivity() {

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivity(new Intent(this, DeviceActivityNew.class));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.permission_require),
                    104, perms);
        }
    }

    private void startSettingActivity() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Reached only from the cast button when a connected device exists, so getDevice() is non-null
     * while the message is built. Yes disconnects, refreshes the icon at once and reopens the
     * picker; No just dismisses.
     */
    private void confirmDisconnect() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle("Disconnect")
                .setMessage("Are you sure you want to disconnect from "
                        + StreamingManager.getInstance(MainActivity.this).getDevice().getFriendlyName() + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StreamingManager.getInstance(MainActivity.this).disconnect();
                        initView();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void shareAction() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String content = "Connect to TV allows you to mirror phone screen to your Smart TV: https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring";
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
    }

    /**
     * Either answer sets the updated flag, so onCreate stops showing this dialog on its own,
     * though the menu entry still can.
     */
    private void showDialogUpdate() {
        UpdateDialog updateDialog = new UpdateDialog(this, new UpdateDialog.OnClickListener() {
            @Override
            public void actionUpdate() {
                App.getPrefManager().setUpdatedApp(true);
                // If nothing handles the market: scheme, startActivity throws, and the https store
                // page is opened instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.calbedor.tvcast.screenmirroring"));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring"));
                    startActivity(intent);
                }
            }

            @Override
            public void actionCancel() {
                App.getPrefManager().setUpdatedApp(true);
            }
        });
        updateDialog.show();
    }

    /**
     * Switching pages fires onPageSelected, so the tab bar and title follow.
     */
    public void setPosition(int position) {
        binding.viewPager.setCurrentItem(position);
    }
}

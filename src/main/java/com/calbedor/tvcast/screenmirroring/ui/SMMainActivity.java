/*
 * Main screen of the casting app. On create it binds the views, listens for the billing view
 * model's subscription event and caches whether premium is owned. It then either shows the billing
 * screen once, or starts the local media server and opens the connect screen when no device is
 * connected. Buttons open pickers, other screens or drawer actions once their ripple finishes. A
 * picked file comes back through onActivityResult, is registered with localServer under its bare
 * file name, and its HTTP URL is passed to CastManager. onDestroy releases a connected device and
 * stops the server.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.SMMultiDexApplication;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;

import tv.cast.app.core.helper.AppUtils;
import tv.cast.app.core.helper.CastManager;
import tv.cast.app.core.helper.MediaServer;
import tv.cast.app.core.billing.BillingViewModel;
import d.o.a.n.c.d_2;
import d.o.a.n.c.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the billing view model, the local IP and the media server for as long as the activity
 * lives, so files picked later can be served. Back presses only move the task to the background,
 * so the activity normally outlives a trip to the home screen.
 */
public class SMMainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and scoped to this activity; purchase checks and opening subscription
     * management go through it.
     */
    public BillingViewModel viewModel;
    /**
     * Rebuilt from scratch on each requestMediaPermissions call and holds only the permissions
     * still missing at that moment.
     */
    public ArrayList<String> permissionsToRequest;
    /**
     * Set by startLocalServer and used as the host part of every URL handed to CastManager.
     */
    public String localIp;
    /**
     * Created and started in startLocalServer, fed file names in onActivityResult, stopped in
     * onDestroy.
     */
    public MediaServer localServer;

    @BindView(R.id.btnPhoto)
    public RippleView btnPhoto;
    @BindView(R.id.btnVideo)
    public RippleView btnVideo;
    @BindView(R.id.btnAudio)
    public RippleView btnAudio;
    @BindView(R.id.btnGoogleDrive)
    public RippleView btnGoogleDrive;
    @BindView(R.id.btnDropBox)
    public RippleView btnDropBox;
    @BindView(R.id.btnScreenMirroring)
    public RippleView btnScreenMirroring;
    @BindView(R.id.btnYoutube)
    public RippleView btnYoutube;
    @BindView(R.id.btnCast)
    public RippleView btnCast;
    @BindView(R.id.btnMenu)
    public RippleView btnMenu;
    @BindView(R.id.btnImageSearch)
    public RippleView btnImageSearch;

    //Drawer
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.btnMenuHome)
    public RippleView btnMenuHome;
    @BindView(R.id.btnMenuPremium)
    public RippleView btnMenuPremium;
    @BindView(R.id.btnMenuRestorePurchase)
    public RippleView btnMenuRestorePurchase;
    @BindView(R.id.btnMenuSetting)
    public RippleView btnMenuSetting;
    @BindView(R.id.btnMenuShare)
    public RippleView btnMenuShare;
    @BindView(R.id.btnMenuRate)
    public RippleView btnMenuRate;
    @BindView(R.id.btnMenuContact)
    public RippleView btnMenuContact;
    @BindView(R.id.btnPremium)
    public RippleView btnPremium;

    @BindView(R.id.ivCast)
    public ImageView ivCast;
    @BindView(R.id.ivImage)
    public ImageView ivImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the @BindView fields and @OnClick
        // handlers find no views.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The view model is kept across configuration changes, so a rotation reuses the same
        // billing state.
        viewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        viewModel.openSubscriptionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sku) {
                // A null sku opens the general subscriptions page. Otherwise the sku and this
                // app's package name are added as query parameters, e.g. sku "monthly" gives
                // "...subscriptions?sku=monthly&package=<package name>".
                String url;
                if (sku == null)
                    url = "https://play.google.com/store/account/subscriptions";
                else {
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, getApplicationContext().getPackageName());
                }
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        // Purchase state is copied into the application-wide flag, which the premium and restore
        // buttons read later.
        SMMultiDexApplication.setPremiumPurchased(viewModel.hasPurchase());
        // The billing and launch branch applies only to users who have not bought premium and have
        // ads enabled.
        if (!SMMultiDexApplication.getPremiumPurchased() &&SMMultiDexApplication.getAdEnabled()) {

            // The flag is cleared before the billing screen starts, so it appears on a single
            // launch. startLocalServer and updateCastIcon are not run on this path.
            if (SMMultiDexApplication.getAppSettings().isShowBillingOnLaunch()) {
                SMMultiDexApplication.getAppSettings().setShowBillingOnLaunch(false);
                startActivity(new Intent(this, SMBillingActivity.class));
            } else {
                startLocalServer();
                updateCastIcon();
                // Opens the connect screen when there is no device or the current one is not
                // connected.
                if (CastManager.getInstance(this).getDevice() == null || !CastManager.getInstance(this).getDevice().isConnected()) {
                    startActivity(new Intent(this, SMConnectActivity.class));
                }
            }
        } else {
            // Premium users, and users with ads off, go straight to the server and connection
            // check.
            startLocalServer();
            updateCastIcon();
            if (CastManager.getInstance(this).getDevice() == null || !CastManager.getInstance(this).getDevice().isConnected()) {
                startActivity(new Intent(this, SMConnectActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The device is released only when connected; a disconnected or missing device is left
        // untouched.
        if (CastManager.getInstance(this).getDevice() != null && CastManager.getInstance(this).getDevice().isConnected()) {
            CastManager.getInstance(this).release();
        }

        // Stopped before super.onDestroy so the HTTP server does not outlive the activity.
        stopLocalServer();

        super.onDestroy();
    }

    // Keep the activity alive and send the task to the background instead
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the cast icon after the connect screen or other screens return, since the
        // connection may have changed while they were in front.
        updateCastIcon();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a null result intent is ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 256, 512 and 768 are the request codes passed by pickImage, pickVideo and pickAudio.
            if (requestCode == 256) {
                // Get the result list of select image paths
                List<d_2> list = data.getParcelableArrayListExtra("ResultPickImage");

                // Only the first entry is used; the pickers are started with MaxNumber 1.
                if (!list.isEmpty()) {
                    // The image path checks the connection before serving the file. The video and
                    // audio branches below call CastManager without this check.
                    if (!CastManager.getInstance(this).isConnected()) {
                        startActivity(new Intent(this, SMConnectActivity.class));
                        return;
                    }

                    d_2 mediaFile = list.get(0);
                    // The file name is the text after the last "/", e.g. "/storage/DCIM/my
                    // pic.jpg" gives "my pic.jpg". With no slash, lastIndexOf returns -1 and the
                    // whole string is kept.
                    String filename =
                            mediaFile.n().substring(mediaFile.n().lastIndexOf("/") + 1);
                    // Registers the name against the full path so a request for that name on the
                    // server can be resolved.
                    localServer.addFile(filename, mediaFile.n());

                    CastManager.getInstance(this).displayImage(mediaFile.m(),
                            MediaServer.getMimeType(mediaFile.n()),
                            "http://" + localIp + ":8080/" + Uri.encode(filename),
                            "http://" + localIp + ":8080/" + Uri.encode(filename));
                }
            } else if (requestCode == 512) {
                // Get the result list of select video paths
                List<f_2> list = data.getParcelableArrayListExtra("ResultPickVideo");

                if (!list.isEmpty()) {
                    // Same steps as the image branch: take the first entry, register its bare
                    // name, then give the encoded URL to playVideo.
                    f_2 mediaFile = list.get(0);
                    String filename = mediaFile.n().substring(mediaFile.n().lastIndexOf("/") + 1);
                    localServer.addFile(filename, mediaFile.n());

                    CastManager.getInstance(this).playVideo(mediaFile.m(),
                            MediaServer.getMimeType(mediaFile.n()),
                            "http://" + localIp + ":8080/" + Uri.encode(filename));
                }
            } else if (requestCode == 768) {
                // Get the result list of select audio paths
                List<d.o.a.n.c.a_2> list = data.getParcelableArrayListExtra("ResultPickAudio");

                if (!list.isEmpty()) {
                    // Audio follows the video steps, ending in playAudio with the served URL.
                    d.o.a.n.c.a_2 mediaFile = list.get(0);
                    String filename = mediaFile.n().substring(mediaFile.n().lastIndexOf("/") + 1);
                    localServer.addFile(filename, mediaFile.n());

                    CastManager.getInstance(this).playAudio(mediaFile.m(),
                            MediaServer.getMimeType(mediaFile.n()),
                            "http://" + localIp + ":8080/" + Uri.encode(filename));
                }
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the check passes. From 23 on, all
     * four permissions must be held.
     */
    public final boolean checkMediaPermissions() {
        return android.os.Build.VERSION.SDK_INT < 23 || (AppUtils.hasPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") &&
                AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE") &&
                AppUtils.hasPermission(this, "android.permission.CAMERA")&&
                AppUtils.hasPermission(this, "android.permission.RECORD_AUDIO"));
    }

    /**
     * Asks only for the permissions that are missing. The requestCode (100, 101 or 102) comes back
     * in onRequestPermissionsResult to choose which picker to open.
     */
    public final void requestMediaPermissions(int requestCode) {

        permissionsToRequest = new ArrayList<String>();
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (!AppUtils.hasPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionsToRequest.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!AppUtils.hasPermission(this, "android.permission.CAMERA")) {
                permissionsToRequest.add("android.permission.CAMERA");
            }
            if (!AppUtils.hasPermission(this, "android.permission.RECORD_AUDIO")) {
                permissionsToRequest.add("android.permission.RECORD_AUDIO");
            }

            // With nothing missing no dialog is shown, so no result callback and no picker follow.
            if (!permissionsToRequest.isEmpty()) {
                requestPermissions(permissionsToRequest.toArray(new String[0]), requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. If it is denied, the activity shows a message and
        // finishes. An empty grantResults array, as from an interrupted request, falls through to
        // the else branch and opens the picker.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
            finish();
        } else {
            // The codes match the photo (100), video (101) and audio (102) buttons.
            if (requestCode == 100)
                pickImage();
            else if (requestCode == 101)
                pickVideo();
            else if (requestCode == 102)
                pickAudio();
        }
    }

    @OnClick(R.id.btnMenu)
    public void btnMenuClicked() {
        // Each click registers the action as the ripple-complete listener, so the work runs when
        // the ripple animation ends rather than at the tap.
        btnMenu.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();
            }
        });
    }

    @OnClick(R.id.btnMenuHome)
    public void btnMenuHomeClicked() {
        // Home only toggles the drawer, which closes it when it is open.
        btnMenuHome.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();
            }
        });
    }

    @OnClick(R.id.btnMenuPremium)
    public void btnMenuPremiumClicked() {
        btnMenuPremium.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The drawer is toggled first so it is out of the way when the next screen or page
                // opens.
                toggleDrawer();

                // Owners manage their existing subscription; everyone else goes to the billing
                // screen.
                if (SMMultiDexApplication.getPremiumPurchased()) {
                    viewModel.openManageSubscription();
                } else {
                    startActivity(new Intent(SMMainActivity.this, SMBillingActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.btnMenuSetting)
    public void btnMenuSettingClicked() {
        btnMenuSetting.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();

                startActivity(new Intent(SMMainActivity.this, SMSettingActivity.class));
            }
        });
    }

    @OnClick(R.id.btnMenuShare)
    public void btnMenuShareClicked() {
        btnMenuShare.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();

                shareApp();
            }
        });
    }

    @OnClick(R.id.btnMenuRate)
    public void btnMenuRateClicked() {
        btnMenuRate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();

                // The store app's market scheme is tried first. If no app handles it,
                // startActivity throws ActivityNotFoundException, and the same store page is
                // opened as a web URL instead.
                try {
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse("market://details?id=com.calbedor.tvcast.screenmirroring"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring"));
                    startActivity(i);
                }
            }
        });
    }

    @OnClick(R.id.btnMenuContact)
    public void btnMenuContactClicked() {
        btnMenuContact.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();

                // Opens an email to the feedback address held in the string resources.
                AppUtils.sendEmail(SMMainActivity.this, getResources().getString(R.string.email_feedback));
            }
        });
    }

    @OnClick(R.id.btnMenuRestorePurchase)
    public void btnMenuRestorePurchaseClicked() {
        btnMenuRestorePurchase.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                toggleDrawer();

                // A restore only sets the premium flag to true; a failed restore shows an error
                // and leaves the flag as it was.
                if (viewModel.hasPurchase()) {
                    SMMultiDexApplication.setPremiumPurchased(true);
                    Toast.makeText(SMMainActivity.this, getResources().getString(R.string.restore_message_success), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SMMainActivity.this, getResources().getString(R.string.restore_message_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @OnClick(R.id.btnPremium)
    public void btnPremiumClicked() {
        btnPremium.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Same choice as the drawer's premium entry, but without touching the drawer.
                if (SMMultiDexApplication.getPremiumPurchased()) {
                    viewModel.openManageSubscription();
                } else {
                    startActivity(new Intent(SMMainActivity.this, SMBillingActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.btnPhoto)
    public void btnPhotoClicked() {
        btnPhoto.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // The picker opens directly only when all four permissions are held; otherwise
                // code 100 routes the grant result back to pickImage.
                if (checkMediaPermissions()) {
                    pickImage();
                } else {
                    requestMediaPermissions(100);
                }
            }
        });
    }

    @OnClick(R.id.btnVideo)
    public void btnVideoClicked() {
        btnVideo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // Code 101 routes the grant result back to pickVideo.
                if (checkMediaPermissions()) {
                    pickVideo();
                } else {
                    requestMediaPermissions(101);
                }
            }
        });
    }

    @OnClick(R.id.btnAudio)
    public void btnAudioClicked() {
        btnAudio.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // Code 102 routes the grant result back to pickAudio.
                if (checkMediaPermissions()) {
                    pickAudio();
                } else {
                    requestMediaPermissions(102);
                }
            }
        });
    }

    @OnClick(R.id.btnDropBox)
    public void btnDropBoxClicked() {
        btnDropBox.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                startActivity(new Intent(SMMainActivity.this, SMDropBoxActivity.class));
            }
        });
    }

    @OnClick(R.id.btnYoutube)
    public void btnYoutubeClicked() {
        btnYoutube.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // YouTube is launched on the TV through the Connect SDK Launcher of the connected
                // device, with an empty id. Both callbacks ignore the result, and any thrown
                // exception is only printed.
                if (CastManager.getInstance(SMMainActivity.this).getDevice() != null && CastManager.getInstance(SMMainActivity.this).getDevice().isConnected()) {
                    try {
                        Launcher launcher = CastManager.getInstance(SMMainActivity.this).getDevice().getLauncher();
                        launcher.launchYouTube("", new Launcher.AppLaunchListener() {

                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                            @Override
                            public void onSuccess(LaunchSession launchSession) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(SMMainActivity.this, SMConnectActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.btnGoogleDrive)
    public void btnGoogleDriveClicked() {
        btnGoogleDrive.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                startActivity(new Intent(SMMainActivity.this, SMGoogleDriveActivity.class));
            }
        });
    }

    @OnClick(R.id.btnImageSearch)
    public void btnImageSearchClicked() {
        btnImageSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                startActivity(new Intent(SMMainActivity.this, SMImageSearchActivity.class));
            }
        });
    }

    @OnClick(R.id.btnScreenMirroring)
    public void btnScreenMirroringClicked() {
        btnScreenMirroring.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // Screen mirroring needs Lollipop (API 21) or later; older devices get the
                // unsupported dialog.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(new Intent(SMMainActivity.this, SMScreenMirroringActivity.class));
                } else {
                    showUnsupportedDialog();
                }
            }
        });
    }

    @OnClick(R.id.btnCast)
    public void btnCastClicked() {
        btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rV) {
                // Works as a toggle: a connected device is offered for disconnection, otherwise
                // the connect screen opens.
                if (CastManager.getInstance(SMMainActivity.this).getDevice() != null && CastManager.getInstance(SMMainActivity.this).getDevice().isConnected()) {
                    showDisconnectDialog();
                } else {
                    startActivity(new Intent(SMMainActivity.this, SMConnectActivity.class));
                }
            }
        });
    }

    /**
     * The drawer is anchored at START, so one call opens it when closed and closes it when open.
     */
    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Reads the current device's friendly name, so it must be called only when a device exists, as
     * btnCastClicked checks. Choosing "Yes" disconnects and goes straight to the connect screen.
     */
    public void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle("Disconnect")
                .setMessage("Are you sure you want to disconnect from " + CastManager.getInstance(SMMainActivity.this).getDevice().getFriendlyName() + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CastManager.getInstance(SMMainActivity.this).disconnect();
                        startActivity(new Intent(SMMainActivity.this, SMConnectActivity.class));
                    }
                })
                .setNegativeButton("No", null)
                .show();

    }

    public final void updateCastIcon() {
        // A connected device gets one drawable; a missing device and a disconnected one share the
        // other.
        if (CastManager.getInstance(SMMainActivity.this).getDevice() != null) {
            if (CastManager.getInstance(SMMainActivity.this).getDevice().isConnected()) {
                ivCast.setImageResource(R.drawable.u8013a0048f9475e98dda742d886ebf1);
            } else {
                ivCast.setImageResource(R.drawable.q2ab6f4a29ee41c190e5579f52ce260d);
            }
        } else {
            ivCast.setImageResource(R.drawable.q2ab6f4a29ee41c190e5579f52ce260d);
        }

        // The Google Drive button is hidden on each call, including the one from onResume.
        btnGoogleDrive.setVisibility(View.GONE);
    }

    public void showUnsupportedDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setMessage("Sorry this feature isn't supported by your device.")
                .setNegativeButton("OK", null)
                .show();
    }

    public final void shareApp() {
        // Plain text with a store link, sent through the system chooser so the user picks the app.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "Connect to TV allows you to mirror phone screen to your Smart TV: https://play.google.com/store/apps/details?id=com.calbedor.tvcast.screenmirroring");

        startActivity(Intent.createChooser(share, "Share"));
    }

    public final void pickAudio() {
        // MaxNumber 1 matches onActivityResult, which reads only the first entry. The audio picker
        // offers a recorder; the image and video pickers offer the camera.
        Intent intent1 = new Intent(this, AudioPickActivity.class);
        intent1.putExtra("IsNeedRecorder", true);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("isNeedFolderList", true);
        // 768 selects the audio branch in onActivityResult.
        startActivityForResult(intent1, 768);
    }

    public final void pickImage() {
        Intent intent1 = new Intent(this, ImagePickActivity.class);
        intent1.putExtra("IsNeedCamera", true);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("isNeedFolderList", true);
        // 256 selects the image branch in onActivityResult.
        startActivityForResult(intent1, 256);
    }

    public final void pickVideo() {
        Intent intent1 = new Intent(this, VideoPickActivity.class);
        intent1.putExtra("IsNeedCamera", true);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("isNeedFolderList", true);
        // 512 selects the video branch in onActivityResult.
        startActivityForResult(intent1, 512);
    }

    // Serves picked files over HTTP on port 8080 so the TV can fetch them
    public final void startLocalServer() {
        // The IP is read before the server starts so the URLs can be built later. If start throws
        // IOException, it is only printed, and localServer may remain created but not started.
        try {
            localIp = AppUtils.getIpAddress(true);
            localServer = new MediaServer();
            localServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void stopLocalServer() {
        try {
            // Stops only a running server, and any exception is caught, so onDestroy still reaches
            // super.onDestroy.
            if (localServer != null && localServer.isAlive()) {
                localServer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

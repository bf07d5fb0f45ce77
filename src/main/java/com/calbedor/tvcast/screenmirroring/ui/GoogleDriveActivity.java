/*
 * Shows the user's Google Drive media in three tabs (photos, videos, audio) and lets them sign in,
 * sign out and reach the cast device screen. On create, the account name saved in private
 * preferences is matched against the device's accounts. A match builds a Drive service wrapped in
 * DriveClient and starts loading. A saved name with no match shows the sign-in panel and starts
 * Google sign-in; with no saved name only the panel appears. Loading queries the parent folder,
 * sorts files into three shared lists by file-name ending, walks sub-folders and builds the pager
 * from those lists. Results for sign-in (code 101) and Drive consent (code 1) come back through
 * onActivityResult.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityDropBoxBinding;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import compat.ContextColors;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import helper.AnalyticsTracker;
import helper.CastManager2;
import helper.DriveClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import fragment.AudioFragment;
import fragment.PhotoFragment;
import fragment.VideoFragment;

public class GoogleDriveActivity extends BaseActivity {

    /**
     * Every view access goes through this binding, so it must be inflated before any helper below
     * runs.
     */
    private ActivityDropBoxBinding binding;

    /**
     * Null until a saved account is matched or sign-in succeeds; loadDriveFilesForParent does
     * nothing while it is null, and loadFolderFilesById expects it to be set.
     */
    private DriveClient driveClient;
    /**
     * Replaced on each showLoading call and reset to null by dismissLoading after it is dismissed.
     */
    private ProgressDialog loadingDialog;
    /**
     * Folder id for the top-level query; it is not reassigned anywhere in this class.
     */
    private String parentFolderId = "";
    /**
     * The three lists are appended to by both load methods and handed to the tab fragments in
     * setupTabs; nothing in this class removes entries from them.
     */
    private final List<GoogleDriveFile> photoFiles = new ArrayList<>();
    private final List<GoogleDriveFile> videoFiles = new ArrayList<>();
    private final List<GoogleDriveFile> audioFiles = new ArrayList<>();

    /**
     * Records whether checkSavedAccount matched the saved name to a device account; it is read
     * only inside that method.
     */
    private boolean accountFound = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind looks up the buttons and before the
        // helpers below touch any views.
        super.onCreate(savedInstanceState);
        binding = ActivityDropBoxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        AnalyticsTracker.logEvent("drive_page", "screen");

        // The title and cast icon are set first, then the account check may start a Drive query or
        // sign-in, and the pager listener is added last.
        updateConnectionIcon();
        checkSavedAccount();
        setupPageListener();
    }

    /**
     * Reads the name that handleSignInResult saved under "selected-account" and compares it with
     * each device account. For example, if the name equals the second of three accounts, that
     * account gets a Drive service, loading starts, the loop breaks and the content panel with the
     * sign-out button is shown.
     */
    private void checkSavedAccount() {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                this, Collections.singleton(DriveScopes.DRIVE_READONLY));
        SharedPreferences settings = getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE);
        if (settings.getString("selected-account", null) == null) {
            binding.layoutDriveContent.setVisibility(View.GONE);
            binding.layoutSignIn.setVisibility(View.VISIBLE);
            binding.btnSignOut.setVisibility(View.GONE);
            return;
        } else {
            // getAllAccounts lists the accounts on the device; names are compared exactly with
            // equals.
            Account[] allAccounts = credential.getAllAccounts();
            // Reset before the search so the flag reflects only this search.
            accountFound = false;
            for (Account acc : allAccounts) {
                if (acc.name.equals(settings.getString("selected-account", null))) {
                    credential.setSelectedAccount(acc);
                    Drive driveService = new Drive.Builder(
                            AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                            .setApplicationName("Connect to TV")
                            .build();
                    driveClient = new DriveClient(driveService);
                    PageMultiDexApplication.setCountryInfo(driveClient);
                    // The query is asynchronous, so the visibility switch below runs first; the
                    // query's success handler sets the same visibility again.
                    loadDriveFilesForParent();
                    accountFound = true;
                    break;
                }
            }
            if (!accountFound) {
                binding.layoutDriveContent.setVisibility(View.GONE);
                binding.layoutSignIn.setVisibility(View.VISIBLE);
                binding.btnSignOut.setVisibility(View.GONE);
                // The saved name is no longer on the device, so sign-in starts at once and its
                // result returns with request code 101.
                startSignIn();
            } else {
                binding.layoutDriveContent.setVisibility(View.VISIBLE);
                binding.layoutSignIn.setVisibility(View.GONE);
                binding.btnSignOut.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Highlights the header for the selected page: that card gets the primary background and white
     * text, and the other two get white backgrounds and black text. Positions 0 and 1 map to photo
     * and video, and any other position to audio, which matches the order in which setupTabs adds
     * the fragments.
     */
    private void setupPageListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.tvPhoto.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.cardPhoto.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorPrimary));

                    binding.tvVideo.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardVideo.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));

                    binding.tvAudio.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardAudio.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                } else if (position == 1) {
                    binding.tvPhoto.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardPhoto.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));

                    binding.tvVideo.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.cardVideo.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorPrimary));

                    binding.tvAudio.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardAudio.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                } else {

                    binding.tvPhoto.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardPhoto.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));

                    binding.tvVideo.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.cardVideo.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));

                    binding.tvAudio.setTextColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.cardAudio.setCardBackgroundColor(ContextColors.getColor(GoogleDriveActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Also sets the title. The connected icon appears only when CastManager2 has a device and it
     * reports isConnected; a null device and a disconnected device both get the disconnected icon.
     */
    private void updateConnectionIcon() {
        binding.tvTitle.setText(getResources().getString(R.string.google_drive));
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

    /**
     * Sorts each returned file by its lower-cased name ending. .png, .jpg, .jpeg and .gif go to
     * photos, .mov and .mp4 to videos, and .mp3 and .wav to audio; other files are skipped. For
     * example, "Holiday.JPG" becomes "holiday.jpg" and goes to photos, while "notes.pdf" matches
     * no branch.
     */
    private void loadDriveFilesForParent() {
        if (driveClient != null) {
            showLoading(getResources().getString(R.string.loading_files));
            // The loading dialog is shown before the query and dismissed in both the success
            // handler and the failure handler.
            driveClient.queryFiles(parentFolderId)
                    .addOnSuccessListener(new OnSuccessListener<FileList>() {
                        @Override
                        public void onSuccess(FileList googleDriveFileHolder) {
                            dismissLoading();
                            for (File file : googleDriveFileHolder.getFiles()) {
                                // Folders are detected by substring, so any MIME type containing
                                // "folder" is walked rather than listed.
                                if (file.getMimeType().contains("folder")) {
                                    loadFolderFilesById(file.getId());
                                } else {
                                    String fileName = file.getName();
                                    if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg") || fileName.toLowerCase().endsWith(".gif")) {
                                        // Top-level entries carry the web content link as a fifth
                                        // field; entries built in loadFolderFilesById are created
                                        // without it.
                                        photoFiles.add(new GoogleDriveFile(file.getId(),
                                                file.getName(),
                                                file.getThumbnailLink(),
                                                file.getMimeType(),
                                                file.getWebContentLink()));
                                    } else if (fileName.toLowerCase().endsWith(".mov") || fileName.toLowerCase().endsWith(".mp4")) {
                                        videoFiles.add(new GoogleDriveFile(file.getId(),
                                                file.getName(),
                                                file.getThumbnailLink(),
                                                file.getMimeType(),
                                                file.getWebContentLink()));
                                    } else if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
                                        audioFiles.add(new GoogleDriveFile(file.getId(),
                                                file.getName(),
                                                file.getThumbnailLink(),
                                                file.getMimeType(),
                                                file.getWebContentLink()));
                                    }
                                }
                            }
                            // The tabs are built from the lists as filled so far. Sub-folder
                            // queries started in the loop above finish later and append to the
                            // same lists.
                            binding.layoutDriveContent.setVisibility(View.VISIBLE);
                            binding.layoutSignIn.setVisibility(View.GONE);
                            binding.btnSignOut.setVisibility(View.VISIBLE);
                            setupTabs();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The tabs are still built on failure, from whatever the lists already
                            // hold, so the pager gets an adapter either way.
                            setupTabs();
                            e.printStackTrace();
                            dismissLoading();
                            // This exception carries a consent intent, launched with request code
                            // 1. onActivityResult reloads the files once that consent is granted.
                            if (e instanceof UserRecoverableAuthIOException) {
                                startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(),
                                        1);
                            }
                        }
                    });
        }
    }

    // Walks a sub-folder and adds its media files to the lists; nested folders are walked too.
    private void loadFolderFilesById(String fileId) {
        // Each folder found starts a separate query, so a tree of N folders issues N queries. No
        // loading dialog or tab rebuild is tied to these queries.
        driveClient.queryFiles(fileId)
                .addOnSuccessListener(new OnSuccessListener<FileList>() {
                    @Override
                    public void onSuccess(FileList googleDriveFileHolder) {
                        for (File file : googleDriveFileHolder.getFiles()) {
                            if (file.getMimeType().contains("folder")) {
                                loadFolderFilesById(file.getId());
                            } else {
                                String fileName = file.getName();
                                if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg") || fileName.toLowerCase().endsWith(".gif")) {
                                    photoFiles.add(new GoogleDriveFile(file.getId(),
                                            file.getName(),
                                            file.getThumbnailLink(),
                                            file.getMimeType()));
                                } else if (fileName.toLowerCase().endsWith(".mov") || fileName.toLowerCase().endsWith(".mp4")) {
                                    videoFiles.add(new GoogleDriveFile(file.getId(),
                                            file.getName(),
                                            file.getThumbnailLink(),
                                            file.getMimeType()));
                                } else if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
                                    audioFiles.add(new GoogleDriveFile(file.getId(),
                                            file.getName(),
                                            file.getThumbnailLink(),
                                            file.getMimeType()));
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure here is only printed. Other folders and entries already added
                        // are unaffected.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Requests the read-only Drive scope and the email address; the result returns to
     * onActivityResult with request code 101.
     */
    private void startSignIn() {
        Intent signInIntent = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope(DriveScopes.DRIVE_READONLY))
                        .requestEmail()
                        .build()).getSignInIntent();
        startActivityForResult(signInIntent, 101);
    }

    /**
     * Builds a client with the same options as startSignIn and signs it out; the returned task is
     * not observed.
     */
    private void signOutGoogle() {
        GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope(DriveScopes.DRIVE_READONLY))
                        .requestEmail()
                        .build()).signOut();
    }

    /**
     * A new adapter is built on every call and replaces the previous one. Adding photo, video and
     * audio in that order fixes the positions 0, 1 and 2 used by the tab buttons and the page
     * listener.
     */
    private void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PhotoFragment.newInstance(photoFiles), getResources().getString(R.string.photo));
        adapter.addFragment(VideoFragment.newInstance(videoFiles), getResources().getString(R.string.video));
        adapter.addFragment(AudioFragment.newInstance(audioFiles), getResources().getString(R.string.audio));

        binding.viewPager.setAdapter(adapter);
    }

    /**
     * The dialog is not cancelable, so it stays up until a query handler calls dismissLoading.
     * Each call creates a new dialog and overwrites the field.
     */
    private void showLoading(String message) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Selecting page 2 also fires the page listener, which restyles the headers.
     */
    @OnClick
    public void btnAudioClicked() {
        binding.viewPager.setCurrentItem(2);
    }

    /**
     * The click only registers a listener on the RippleView; the back action runs when the ripple
     * reports that it has completed.
     */
    @OnClick
    public void btnBackClicked() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // When open ads are enabled and the case "drive_page_home_page" is "yes", this
                // goes to the home page. Otherwise the base class back behavior runs, which skips
                // this class's onBackPressed and its confirm dialog.
                if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("drive_page_home_page").equals("yes")) {
                    goToHomePage();
                } else {
                    GoogleDriveActivity.super.onBackPressed();
                }
            }
        });

    }

    /**
     * With no device, or a disconnected one, the device list opens; a connected device brings up
     * the disconnect prompt instead.
     */
    @OnClick
    public void btnCastClicked() {
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (CastManager2.getInstance(GoogleDriveActivity.this).getConnectedDevice() == null || !CastManager2.getInstance(GoogleDriveActivity.this).getConnectedDevice().isConnected()) {
                    startDeviceActivity();
                } else {
                    showDisconnectConfirm();
                }
            }
        });

    }

    @OnClick
    public void btnPhotoClicked() {
        // Page 0 is the photo tab.
        binding.viewPager.setCurrentItem(0);
    }

    @OnClick
    public void btnSignInGoogleClicked() {
        startSignIn();
    }

    /**
     * Under the same condition as the back button, the user must confirm before going home, and
     * cancel keeps them here. onActivityResult and the sign-out dialog also call this method, so
     * in that mode they show this dialog too.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("drive_page_home_page").equals("yes")) {
            ConfirmExitDialog dialog = new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onConfirm() {
                    goToHomePage();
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

    @OnClick
    public void btnSignOutClicked() {
        // As with the other ripple buttons, the dialog opens from the ripple-complete listener,
        // not directly from the click.
        binding.btnSignOut.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                showSignOutDialog();
            }
        });

    }

    @OnClick
    public void btnVideoClicked() {
        // Page 1 is the video tab.
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-in result (code 101 with data) is handled, and granted consent (code 1)
        // reloads the files. A cancelled sign-in or any other request leads to onBackPressed.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            handleSignInResult(data);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The same query runs again with the existing driveClient and parentFolderId.
            loadDriveFilesForParent();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is refreshed each time the screen returns, for example after the device list or
        // a disconnect.
        updateConnectionIcon();
    }

    private void startDeviceActivity() {
        Intent i = new Intent(GoogleDriveActivity.this, DeviceActivity.class);
        startActivity(i);
    }

    /**
     * The only caller reaches this after confirming a connected device exists, so
     * getConnectedDevice is non-null when the message is built. Yes disconnects and then opens the
     * device list; No just closes the dialog.
     */
    private void showDisconnectConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(GoogleDriveActivity.this, R.style.AlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.disconnect)).setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getConnectedDevice().getFriendlyName() + "?").setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                CastManager2.getInstance(GoogleDriveActivity.this).disconnect();
                startDeviceActivity();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * The title is the saved account name, or the confirm string when no name is saved. Confirming
     * writes null for the saved name with a synchronous commit, so the next checkSavedAccount
     * shows the sign-in panel. It then signs out of Google and leaves through onBackPressed.
     */
    private void showSignOutDialog() {
        SharedPreferences settings = getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(GoogleDriveActivity.this, R.style.AlertDialogTheme));
        builder.setTitle(settings.getString("selected-account", getResources().getString(R.string.confirm)))
                .setMessage(getResources().getString(R.string.confirm_sign_out))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE).edit().putString("selected-account", null).commit();
                        signOutGoogle();
                        onBackPressed();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Converts the sign-in result into an account, saves its name under the key that
     * checkSavedAccount reads, builds the Drive service and DriveClient, and loads files. Because
     * the name is saved, a later launch can skip sign-in. A failure is only printed and leaves the
     * sign-in panel as it was.
     */
    private void handleSignInResult(Intent result) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                                GoogleDriveActivity.this, Collections.singleton(DriveScopes.DRIVE_READONLY));
                        credential.setSelectedAccount(googleSignInAccount.getAccount());
                        // requireNonNull throws if the signed-in account has no Account, before
                        // the name is saved or the service is built.
                        getSharedPreferences("google-drive-smart-cast",
                                Context.MODE_PRIVATE).edit()
                                .putString("selected-account", Objects.requireNonNull(googleSignInAccount.getAccount())
                                        .name).commit();
                        Drive googleDriveService = new Drive.Builder(
                                AndroidHttp.newCompatibleTransport(),
                                new GsonFactory(),
                                credential
                        ).setApplicationName("Smart TV Cast").build();
                        driveClient = new DriveClient(googleDriveService);
                        PageMultiDexApplication.setCountryInfo(driveClient);
                        loadDriveFilesForParent();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden; otherwise it dismisses the
        // dialog and drops the reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

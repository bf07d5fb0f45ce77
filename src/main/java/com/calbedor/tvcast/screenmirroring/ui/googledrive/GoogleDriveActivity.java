/*
 * Signs the user in to Google with read-only Drive access, lists their Drive files and shows the
 * photos, videos and audio among them in three pager tabs; a header button handles cast devices.
 * onCreate runs initView, initData, initEvent and clickButton in that order. initData restores the
 * account saved under "selected-account" and loads its files if that account is still on the
 * device, or shows the sign-in button. A sign-in started with request code 101 returns through
 * onActivityResult to handleSignInResult, which saves the account and calls loadData. loadData and
 * queryFolder fill three shared lists that setupViewPager hands to the tab fragments.
 */
package com.calbedor.tvcast.screenmirroring.ui.googledrive;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityCloudBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.DriveServiceHelper;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDrivePhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.GoogleDriveVideoFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Lists the photo, video and audio files of the signed-in user's Google Drive.
 */
public class GoogleDriveActivity extends BaseActivity {
    /**
     * Null until initData finds the saved account on the device or a sign-in succeeds, and
     * loadData does nothing while it is null. Each time it is built it is also passed to
     * App.setDriveServiceHelper.
     */
    public DriveServiceHelper mDriveServiceHelper;
    /**
     * Folder argument for the first queryFiles call in loadData; subfolders are later queried by
     * their own ids in queryFolder.
     */
    public String gdPath = "";

    /**
     * Raw lists of GoogleDriveFile entries, one per tab. loadData and queryFolder only append to
     * them, and setupViewPager passes these same list objects to the photo, video and audio
     * fragments.
     */
    public final List mFilesPhoto = new ArrayList();
    public final List mFilesVideo = new ArrayList();
    public final List mFilesAudio = new ArrayList();

    /**
     * Set by showProgress and cleared by hideProgress.
     */
    public ProgressDialog mProgressDialog;

    public ActivityCloudBinding binding;
    /**
     * Starts true and turns false only when the saved account name matches no account on the
     * device. Nothing sets it back to true, so once false it stays false for the life of this
     * activity.
     */
    public boolean haveBeenLogged = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("drive_page", "screen");
        // initData may start an asynchronous file load whose callback sets the pager adapter
        // later. initEvent and clickButton only attach listeners, so they do not depend on that
        // load having finished.
        initView();
        initData();
        initEvent();
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initView again on each resume lets the cast icon reflect a connection made or
        // dropped in the device picker opened from this screen.
        initView();
    }

    private void clickButton() {

        // The callback is registered enabled, so it takes over every back press, including the
        // onBackPressed call made after signing out in confirmSignOut.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When the remote flag "on_back_press" is true, back asks for confirmation first;
                // otherwise it finishes at once. Both branches of actionExit finish the activity
                // whether or not the user is a VIP member, and no ad is shown on this path.
                if (RemoteConfig.getBoolean("on_back_press")) {
                    new ConfirmExitDialog(GoogleDriveActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            if (App.getPrefManager().isVipMember()) {
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void actionCancel() {

                        }
                    }).show();
                } else {
                    finish();
                }

            }
        });

        // Unlike the system back press, the header back button always asks for confirmation. For
        // users who are not VIP members it shows an interstitial ad and finishes only in the
        // onNavigateToNextScreen callback.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new ConfirmExitDialog(GoogleDriveActivity.this, new ConfirmExitDialog.OnClickListener() {
                    @Override
                    public void actionExit() {
                        if (App.getPrefManager().isVipMember()) {
                            finish();
                        } else {
                            InterstitialAdManager.getInstance().showAd(GoogleDriveActivity.this, new InterstitialAdManager.FullScreenContentListener() {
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
                // A device that exists and reports isConnected leads to the disconnect prompt; no
                // device, or one that is not connected, opens the device picker instead.
                if (StreamingManager.getInstance(GoogleDriveActivity.this).getDevice() != null && StreamingManager.getInstance(GoogleDriveActivity.this).getDevice().isConnected()) {
                    confirmDisconnect();
                } else {
                    startDeviceActivity();
                }
            }
        });

        // Starts the same flow that initData starts on its own when the saved account is missing,
        // with the result arriving at onActivityResult under code 101.
        binding.btnSignInGoogle.setOnClickListener(view -> requestSignIn());

        binding.btnSignOut.setOnClickListener(view -> confirmSignOut());

        // Page indexes follow the order in which setupViewPager adds the fragments: 0 photo, 1
        // video, 2 audio.
        binding.btnPhoto.setOnClickListener(view -> binding.viewPager.setCurrentItem(0));

        binding.btnVideo.setOnClickListener(view -> binding.viewPager.setCurrentItem(1));

        binding.btnAudio.setOnClickListener(view -> binding.viewPager.setCurrentItem(2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A successful sign-in (request 101 with data) continues, and granted consent (request 1)
        // reloads the files. Anything else closes the activity.
        if (requestCode == 101 && resultCode == RESULT_OK && resultData != null) {
            handleSignInResult(resultData);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        } else {
            // Because this branch catches every other case, backing out of the Google sign-in
            // screen with RESULT_CANCELED also ends this screen.
            finish();
        }
    }

    private void initView() {
        binding.headerTitle.setText(getResources().getString(R.string.google_drive));

        // The icon shows connected only when a device exists and reports isConnected; a null
        // device and a disconnected one both get the disconnect icon.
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

    private void initData() {
        // Token requests through this credential use the drive.readonly scope that sign-in asks for.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.readonly"));
        // The preferences file "google-drive-smart-cast" holds the account name under
        // "selected-account"; handleSignInResult writes it and confirmSignOut clears it.
        SharedPreferences settings = getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE);

        String accountName = settings.getString("selected-account", null);

        // With no saved name the sign-in button is shown, but unlike the missing-account case
        // below, sign-in is not started automatically.
        if (accountName != null) {
            boolean accountFound = false;
            // The saved name is compared with each account the credential can see. The first match
            // builds the Drive service, installs the helper and starts loadData, and the loop
            // stops there.
            for (Account account : credential.getAllAccounts()) {
                if (account.name.equals(settings.getString("selected-account", null))) {
                    credential.setSelectedAccount(account);
                    Drive mService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                            .setApplicationName("Connect to TV")
                            .build();
                    mDriveServiceHelper = new DriveServiceHelper(mService);
                    App.setDriveServiceHelper(mDriveServiceHelper);
                    loadData();
                    accountFound = true;
                    break;
                }
            }
            // The saved account is no longer on the device
            if (!accountFound) {
                haveBeenLogged = false;
            }

            // The content layout becomes visible here before loadData's callback returns; the
            // pager adapter is attached only once the query completes.
            if (!haveBeenLogged) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.btnSignInGoogle.setVisibility(View.VISIBLE);
                binding.btnSignOut.setVisibility(View.GONE);
                // Sign-in is started automatically only when a saved account no longer exists on
                // the device.
                requestSignIn();
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.btnSignInGoogle.setVisibility(View.GONE);
                binding.btnSignOut.setVisibility(View.VISIBLE);
            }
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.btnSignInGoogle.setVisibility(View.VISIBLE);
            binding.btnSignOut.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a sign-in activity to authenticate the user.
     */
    public final void requestSignIn() {
        // The drive.readonly scope requested here matches the scope of the credentials built in
        // initData and handleSignInResult.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                .requestEmail()
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.getSignInIntent(), 101);
    }

    /**
     * Builds a client with the same options as requestSignIn and calls signOut without waiting for
     * the Task it returns, so confirmSignOut moves on before sign-out has finished.
     */
    public final void requestSignOut() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                .requestEmail()
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

        client.signOut();
    }

    /**
     * Handles the {@code result} of a completed sign-in activity initiated from {@link
     * #requestSignIn()}.
     */
    public final void handleSignInResult(Intent result) {
        // The account arrives through a Task. Only the success path continues, while a failure
        // just prints its stack trace and leaves the screen as it was.
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount googleAccount) {

                        // Use the authenticated account to sign in to the Drive service.
                        GoogleAccountCredential credential =
                                GoogleAccountCredential.usingOAuth2(
                                        GoogleDriveActivity.this, Collections.singleton("https://www.googleapis.com/auth/drive.readonly"));
                        credential.setSelectedAccount(googleAccount.getAccount());
                        // commit writes synchronously, so the account name is stored before
                        // loadData runs and the next initData can find it.
                        getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE)
                                .edit()
                                .putString("selected-account", googleAccount.getAccount().name)
                                .commit();

                        // Built the same way as the service in initData, so both paths leave
                        // mDriveServiceHelper and the App helper pointing at a service for the
                        // chosen account.
                        Drive googleDriveService =
                                new Drive.Builder(
                                        AndroidHttp.newCompatibleTransport(),
                                        new GsonFactory(),
                                        credential)
                                        .setApplicationName("Smart TV Cast")
                                        .build();
                        mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
                        App.setDriveServiceHelper(mDriveServiceHelper);

                        // The sign-in and sign-out buttons switch only inside loadData's success
                        // callback.
                        loadData();
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                );
    }

    private void loadData() {
        // With no helper the method returns silently and no progress dialog appears.
        if (mDriveServiceHelper != null) {
            showProgress(getResources().getString(R.string.loading_files));
            mDriveServiceHelper.queryFiles(gdPath).addOnSuccessListener(new OnSuccessListener<FileList>() {
                @Override
                public void onSuccess(FileList fileList) {
                    hideProgress();
                    // Entries whose MIME type contains "folder" (Drive folders use
                    // "application/vnd.google-apps.folder") are not listed but searched through
                    // queryFolder. Every other entry is sorted by its lowercased file name.
                    for (File file : fileList.getFiles()) {
                        if (!file.getMimeType().contains("folder")) {
                            String name = file.getName();
                            // Matching is by extension only and ignores case: "Beach.JPG" becomes
                            // "beach.jpg" and lands in photos, "clip.MP4" goes to videos, and
                            // "notes.pdf" matches no branch and is dropped.
                            if (name.toLowerCase().endsWith(".png") ||
                                    name.toLowerCase().endsWith(".jpg") ||
                                    name.toLowerCase().endsWith(".jpg") ||
                                    name.toLowerCase().endsWith(".jpeg") ||
                                    name.toLowerCase().endsWith(".gif")) {
                                mFilesPhoto.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType(), file.getWebContentLink()));
                            } else if (name.toLowerCase().endsWith(".mov") || name.toLowerCase().endsWith(".mp4")) {
                                mFilesVideo.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType(), file.getWebContentLink()));
                            } else if (name.toLowerCase().endsWith(".mp3") || name.toLowerCase().endsWith(".wav")) {
                                mFilesAudio.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType(), file.getWebContentLink()));
                            }
                        } else {
                            queryFolder(file.getId());
                        }
                    }
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.btnSignInGoogle.setVisibility(View.GONE);
                    binding.btnSignOut.setVisibility(View.VISIBLE);
                    // The pager is built as soon as the top-level loop ends. Folder queries
                    // started in the loop may still be running and add their files to the same
                    // lists afterwards.
                    setupViewPager();
                }
            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // On failure the pager is still built from whatever the lists already
                            // hold, so the tabs get an adapter even when the query fails.
                            setupViewPager();
                            exception.printStackTrace();
                            hideProgress();
                            if (exception instanceof UserRecoverableAuthIOException) {
                                // A recoverable auth error opens the consent screen with request
                                // code 1. Its result reaches onActivityResult, which reloads the
                                // files when consent is granted and otherwise closes this screen.
                                startActivityForResult(((UserRecoverableAuthIOException) exception).getIntent(), 1);
                            }
                        }
                    }
                    );
        }
    }

    /**
     * Lists one folder and calls itself for each subfolder found, so a folder tree is walked to
     * any depth with one asynchronous query per folder. It shows no progress dialog, does not
     * rebuild the pager, and a failure only prints its stack trace.
     */
    public final void queryFolder(String folderId) {
        mDriveServiceHelper.queryFiles(folderId).addOnSuccessListener(new OnSuccessListener<FileList>() {
                    @Override
                    public void onSuccess(FileList fileList) {
                        for (File file : fileList.getFiles()) {
                            if (!file.getMimeType().contains("folder")) {
                                String name = file.getName();
                                // Uses the same extension rules as loadData, but builds each entry
                                // with the four-argument GoogleDriveFile constructor, without
                                // file.getWebContentLink().
                                if (name.toLowerCase().endsWith(".png") ||
                                        name.toLowerCase().endsWith(".jpg") ||
                                        name.toLowerCase().endsWith(".jpg") ||
                                        name.toLowerCase().endsWith(".jpeg") ||
                                        name.toLowerCase().endsWith(".gif")) {
                                    mFilesPhoto.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType()));
                                } else if (name.toLowerCase().endsWith(".mov") || name.toLowerCase().endsWith(".mp4")) {
                                    mFilesVideo.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType()));
                                } else if (name.toLowerCase().endsWith(".mp3") || name.toLowerCase().endsWith(".wav")) {
                                    mFilesAudio.add(new GoogleDriveFile(file.getId(), file.getName(), file.getThumbnailLink(), file.getMimeType()));
                                }
                            } else {
                                queryFolder(file.getId());
                            }
                        }
                    }
                }
        ).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        exception.printStackTrace();
                    }
                }
        );
    }

    private void setupViewPager() {
        // A new adapter is made on each call, so a second load replaces the fragments with new
        // ones built from the current lists.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(GoogleDrivePhotoFragment.newInstance(mFilesPhoto), getResources().getString(R.string.photo));
        viewPagerAdapter.addFragment(GoogleDriveVideoFragment.newInstance(mFilesVideo), getResources().getString(R.string.video));
        viewPagerAdapter.addFragment(GoogleDriveAudioFragment.newInstance(mFilesAudio), getResources().getString(R.string.audio));
        binding.viewPager.setAdapter(viewPagerAdapter);
    }

    private void initEvent() {
        // Only onPageSelected acts; it recolours the three tab buttons so the highlight follows
        // both swipes and the tab button clicks.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets white text on a primary-colour card and the other two get
                // black text on white. Any position other than 0 or 1 is treated as the audio tab.
                if (position == 0) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorPrimary));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                } else if (position == 1) {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorPrimary));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                } else {
                    binding.tvPhoto.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.tvVideo.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorBlack));
                    binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.tvAudio.setTextColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorWhite));
                    binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(GoogleDriveActivity.this, R.color.colorPrimary));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showProgress(String message) {
        // Not cancelable, so the dialog stays until hideProgress runs in one of loadData's
        // callbacks.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        // Dismisses and clears the field only when a dialog is showing, so a second call finds
        // null and does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void startDeviceActivity() {
        Intent devicesIntent = new Intent(GoogleDriveActivity.this, DeviceActivityNew.class);
        startActivity(devicesIntent);
    }

    private void confirmDisconnect() {
        // Reached from the cast button only after getDevice() was checked non-null and connected.
        // The message embeds that device's friendly name.
        new AlertDialog.Builder(new ContextThemeWrapper(GoogleDriveActivity.this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(GoogleDriveActivity.this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // After disconnecting, the device picker opens so another device can be
                        // chosen.
                        StreamingManager.getInstance(GoogleDriveActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    private void confirmSignOut() {
        // The title shows the saved account name, or the confirm string when none is stored.
        new AlertDialog.Builder(new ContextThemeWrapper(GoogleDriveActivity.this, R.style.AlertDialogTheme))
                .setTitle(getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE).getString("selected-account", getResources().getString(R.string.confirm)))
                .setMessage(getResources().getString(R.string.confirm_sign_out))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing null under "selected-account" removes the key, so the next
                        // initData takes the no-saved-account branch.
                        getSharedPreferences("google-drive-smart-cast", Context.MODE_PRIVATE)
                                .edit()
                                .putString("selected-account", null)
                                .commit();

                        requestSignOut();
                        // onBackPressed goes through the callback registered in clickButton, so
                        // the exit confirmation appears here too when the remote flag is on.
                        onBackPressed();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }
}

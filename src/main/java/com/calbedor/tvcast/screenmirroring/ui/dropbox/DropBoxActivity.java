/*
 * Lists the files in a Dropbox folder and sorts them into photo, video and audio tabs of a
 * ViewPager. On the first launch with no stored token, onCreate starts the Dropbox OAuth flow.
 * onResume later takes the token from preferences, or from Auth.getOAuth2Token once the flow
 * returns, stores it and calls initAndLoadData. That initialises the client and Picasso, then
 * loadData runs ListFolderTask, sorts the entries by extension and rebuilds the pager through
 * setupViewPager. A generation counter drops results from superseded loads. Sign-out revokes the
 * token, clears the stored token and leaves through onBackPressed.
 */
package com.calbedor.tvcast.screenmirroring.ui.dropbox;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityCloudBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.help.dropbox.DropboxClientFactory;
import com.calbedor.tvcast.screenmirroring.help.dropbox.ListFolderTask;
import com.calbedor.tvcast.screenmirroring.help.dropbox.PicassoClient;
import com.calbedor.tvcast.screenmirroring.help.dropbox.RevokeTokenTask;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ViewPagerAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxAudioFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxPhotoFragment;
import com.calbedor.tvcast.screenmirroring.ui.fragment.DropBoxVideoFragment;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public class DropBoxActivity extends BaseActivity {
    /**
     * Folder path handed to ListFolderTask on each load; this class does not reassign it.
     */
    public String dbPath = "";
    public ProgressDialog mProgressDialog;
    /**
     * Raw lists filled by loadData and passed to the tab fragments in setupViewPager; they are
     * cleared at the start of every load.
     */
    public final List mFilesPhoto = new ArrayList();
    public final List mFilesVideo = new ArrayList();
    public final List mFilesAudio = new ArrayList();
    public ActivityCloudBinding binding;
    /**
     * Last selected tab index, kept so a rebuilt adapter reopens the same tab.
     */
    public int currentPage = 0;
    /**
     * Incremented once per load. Each callback compares the value it captured with this field, so
     * only the newest load updates the UI.
     */
    private int loadGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        FirebaseUtil.logEventScreenView("drop_box_page", "screen");
        initView();
        initData();
        initEvent();
        clickButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cast icon, for example after returning from the device screen with a new
        // connection.
        initView();
        SharedPreferences prefs = getSharedPreferences("drop-box-smart-cast", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        // On the first resume after onCreate started OAuth, no token is stored yet and
        // getOAuth2Token returns null, so nothing loads. After the auth screen returns,
        // getOAuth2Token yields the token, which is saved and used.
        if (accessToken == null) {
            accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                prefs.edit().putString("access-token", accessToken).apply();
                initAndLoadData(accessToken);
            }
            return;
        }

        // With a stored token, the list reloads on every resume.
        initAndLoadData(accessToken);
    }

    private void clickButton() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The remote flag decides whether back asks for confirmation first; when it is off
                // the activity finishes at once with no ad.
                if (RemoteConfig.getBoolean("on_back_press")) {
                    ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog(DropBoxActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            // VIP members leave directly; others see an interstitial and the
                            // activity finishes once the ad manager signals navigation.
                            if (App.getPrefManager().isVipMember()) {
                                finish();
                            } else {
                                InterstitialAdManager.getInstance().showAd(DropBoxActivity.this, new InterstitialAdManager.FullScreenContentListener() {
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
                    });
                    confirmExitDialog.show();
                } else {
                    finish();
                }
            }
        });

        // The header back button skips the confirmation dialog but keeps the same VIP and ad rule.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (App.getPrefManager().isVipMember()) {
                    finish();
                } else {
                    InterstitialAdManager.getInstance().showAd(DropBoxActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                        @Override
                        public void onNavigateToNextScreen() {
                            finish();
                        }
                    });
                }
            }
        });

        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device leads to a disconnect confirmation; no device or a
                // disconnected one opens the device picker.
                if (StreamingManager.getInstance(DropBoxActivity.this).getDevice() != null) {
                    if (StreamingManager.getInstance(DropBoxActivity.this).getDevice().isConnected()) {
                        confirmDisconnect();
                    } else {
                        startDeviceActivity();
                    }
                } else {
                    startDeviceActivity();
                }
            }
        });

        binding.btnSignOut.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                confirmSignOut();
            }
        });

        // Tab buttons only move the pager. Colours change in onPageSelected through initTab, so
        // indices 0, 1 and 2 must match the fragment order in setupViewPager.
        binding.btnPhoto.setOnClickListener(view -> binding.viewPager.setCurrentItem(0));
        binding.btnVideo.setOnClickListener(view -> binding.viewPager.setCurrentItem(1));
        binding.btnAudio.setOnClickListener(view -> binding.viewPager.setCurrentItem(2));
    }

    private void initView() {
        binding.headerTitle.setText(getResources().getString(R.string.drop_box));
        // The icon shows connected only when a device exists and reports isConnected.
        if (StreamingManager.getInstance(DropBoxActivity.this).getDevice() != null) {
            if (StreamingManager.getInstance(DropBoxActivity.this).getDevice().isConnected()) {
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    private void initData() {
        // Starts Dropbox sign-in when no token is stored; the result is picked up in onResume.
        if (!hasDropBoxToken()) {
            Auth.startOAuth2Authentication(this, App.DROPBOX_KEY);
        }
    }

    private void initEvent() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that setupViewPager can restore this tab after a reload.
                currentPage = position;
                initTab(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
    }

    /**
     * 0 highlights photo and 1 highlights video; any other value highlights audio. The selected
     * tab gets white text on the primary colour, and the others get black on white.
     */
    public final void initTab(int currentTab) {
        if (currentTab == 0) {
            binding.tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.tvAudio.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else if (currentTab == 1) {
            binding.tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            binding.tvAudio.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            binding.tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnPhoto.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            binding.btnVideo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.tvAudio.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.btnAudio.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    private void setupViewPager() {
        // A fresh adapter is built on each successful load, so the fragments receive the lists
        // just filled.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        DropBoxPhotoFragment photoFragment = DropBoxPhotoFragment.newInstance(mFilesPhoto);
        adapter.addFragment(photoFragment, getResources().getString(R.string.photo));

        DropBoxVideoFragment videoFragment = DropBoxVideoFragment.newInstance(mFilesVideo);
        adapter.addFragment(videoFragment, getResources().getString(R.string.video));

        DropBoxAudioFragment audioFragment = DropBoxAudioFragment.newInstance(mFilesAudio);
        adapter.addFragment(audioFragment, getResources().getString(R.string.audio));

        binding.viewPager.setAdapter(adapter);
        // Restores the tab that was open before the reload instead of the adapter's first page.
        binding.viewPager.setCurrentItem(currentPage);
    }

    public final void initAndLoadData(String accessToken) {
        // The client factory must be initialised first, because Picasso and loadData both read
        // DropboxClientFactory.getClient().
        DropboxClientFactory.init(accessToken);
        PicassoClient.init(getApplicationContext(),
                DropboxClientFactory.getClient());
        loadData();
    }

    private void loadData() {
        // showProgress first dismisses any dialog still open, so back-to-back loads leave only one
        // spinner.
        showProgress(getResources().getString(R.string.loading_files));
        mFilesPhoto.clear();
        mFilesVideo.clear();
        mFilesAudio.clear();
        // For example, two quick resumes start loads 1 and 2. If load 1 answers after load 2
        // began, its captured 1 differs from 2 and the result is dropped.
        final int generation = ++loadGeneration;
        new ListFolderTask(DropboxClientFactory.getClient(), new ListFolderTask.Callback() {
            @Override
            public void onDataLoaded(ListFolderResult result) {
                if (generation != loadGeneration) {
                    return;
                }
                // Only the current load hides the spinner; stale callbacks return above without
                // touching it.
                hideProgress();
                List mFiles = new ArrayList();
                for (Metadata metadata : result.getEntries()) {
                    // Only file entries land in a tab list. Matching ignores case, so "Trip.JPG"
                    // becomes a photo and "Song.MP3" audio, while "notes.pdf" is left out of all
                    // three lists.
                    if (metadata instanceof FileMetadata) {
                        String fileName = metadata.getName();
                        if (fileName.toLowerCase().endsWith(".png")
                                || fileName.toLowerCase().endsWith(".jpg")
                                || fileName.toLowerCase().endsWith(".jpg")
                                || fileName.toLowerCase().endsWith(".jpeg")
                                || fileName.toLowerCase().endsWith(".gif")) {
                            mFilesPhoto.add(metadata);
                        } else if (fileName.toLowerCase().endsWith(".mov") || fileName.toLowerCase().endsWith(".mp4")) {
                            mFilesVideo.add(metadata);
                        } else if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
                            mFilesAudio.add(metadata);
                        }
                    } else {
                        mFiles.add(metadata);
                    }
                }
                // Built only after all three lists are filled, so each fragment starts with the
                // complete result.
                setupViewPager();
            }

            @Override
            public void onError(Exception e) {
                // A current failure hides the spinner and shows a toast. The lists stay empty from
                // the clear above, and the pager is not rebuilt.
                if (generation != loadGeneration) {
                    return;
                }
                hideProgress();
                Toast.makeText(DropBoxActivity.this, getResources().getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();
            }
        }).execute(dbPath);
    }

    /**
     * Clears the saved token and the shared client, so the next hasDropBoxToken check returns
     * false.
     */
    public final void clearDBCache() {
        SharedPreferences prefs = getSharedPreferences("drop-box-smart-cast", Context.MODE_PRIVATE);
        // Putting null removes the key. commit writes synchronously, so the removal is visible
        // before the activity leaves.
        prefs.edit().putString("access-token", null).commit();
        DropboxClientFactory.sDbxClient = null;
    }

    public final boolean hasDropBoxToken() {
        SharedPreferences prefs = getSharedPreferences("drop-box-smart-cast", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        // Only checks that a token is stored, not whether Dropbox still accepts it.
        return accessToken != null;
    }

    public final void showProgress(String message) {
        // Closes any previous dialog so only one progress dialog exists at a time.
        hideProgress();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        // Cannot be dismissed by the user; loadData's callbacks close it through hideProgress.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public final void hideProgress() {
        // The field is reset to null only when a showing dialog was dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivityNew.class));
    }

    /**
     * Called only from the cast button when a device exists and is connected, so getDevice() is
     * non-null when the message is built.
     */
    private void confirmDisconnect() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After disconnecting, the device picker opens so the user can choose
                        // another device.
                        StreamingManager.getInstance(DropBoxActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    public final void confirmSignOut() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.confirm))
                .setMessage(getResources().getString(R.string.confirm_sign_out))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a client, the token is revoked asynchronously. Success and failure
                        // both clear the stored token and leave.
                        if (DropboxClientFactory.getClient() != null && DropboxClientFactory.haveClient()) {
                            new RevokeTokenTask(DropboxClientFactory.getClient(), new RevokeTokenTask.Callback() {
                                @Override
                                public void onDataLoaded() {
                                    clearDBCache();
                                    // onBackPressed goes through the back callback registered in
                                    // clickButton, so the exit confirmation and ad rules apply
                                    // here too.
                                    onBackPressed();
                                }

                                @Override
                                public void onError(Exception e) {
                                    hideProgress();
                                    clearDBCache();
                                    onBackPressed();
                                }
                            }).execute();
                        } else {
                            // Without a client, the activity leaves without revoking and without
                            // clearing the stored token.
                            onBackPressed();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

}

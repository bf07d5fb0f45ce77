/*
 * Lists the media in one folder of the account behind DropBoxSession as photo, video and audio
 * tabs, with cast-device and sign-out controls. onCreate builds the views and, when no token is
 * stored, calls a_2.c. onResume finds a token in shared preferences or from a_2.b() and calls
 * startSession, which sets up the session and helper and then loadFiles. loadFiles runs
 * FileListTask on currentFolder, sorts the entries into three lists by extension and rebuilds the
 * pager. loadGeneration makes callbacks from superseded loads do nothing, and currentTab keeps the
 * selected page, its button colors and the pager in step.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import a5.ActivityDropBoxBinding;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import b0.b_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import g5.AnalyticsTracker;
import g5.CastManager2;

import h5.DropBoxHelper;
import h5.DropBoxSession;
import h5.FileListTask;
import h5.SignOutTask;

import j7.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import t5.BaseActivity;

import u5.TabPagerAdapter;

import w5.AudioListFragment;
import w5.PhotoListFragment;
import w5.VideoListFragment;

import z7.f_2;
import z7.o_2;
import z7.s_2;

public class DropBoxActivity extends BaseActivity {
    /**
     * Set in onCreate; every other method reads views through it, so none of them may run before
     * onCreate.
     */
    public ActivityDropBoxBinding binding;
    public String currentFolder = "";
    /**
     * Filled by the loadFiles callback and cleared at the start of every load; setupViewPager
     * hands each list to its tab's fragment.
     */
    public final List photos = new ArrayList();
    public final List videos = new ArrayList();
    public final List audios = new ArrayList();
    public ProgressDialog progressDialog;
    /**
     * Index of the selected page (0 photo, 1 video, 2 audio), matching the fragment order in
     * setupViewPager and the tab buttons.
     */
    public int currentTab = 0;
    /**
     * Bumped by each loadFiles call and compared in every callback. Example: two resumes start
     * loads 1 and 2; if load 1 answers after load 2 began, 1 != 2, so its result is dropped and
     * not mixed into the lists.
     */
    private int loadGeneration = 0;

    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.isConfigLoaded() && PageMultiDexApplication.getConfigString("drop_box_page_home_page").equals("yes")) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    exitApp();
                }
            }).show();
            // Returning here keeps super.onBackPressed from finishing the activity while the
            // dialog is open.
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityDropBoxBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Must follow setContentView, since ButterKnife looks up the clicked buttons in the
        // content view to attach the @OnClick methods.
        ButterKnife.bind(this);
        AnalyticsTracker.logEvent("drop_box_page", "screen");
        this.updateCastIcon();
        // Runs before the first onResume, so a missing stored token leads to the a_2.c call with
        // the app key first.
        this.redirectIfLoggedOut();
        this.setupPageListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateCastIcon();
        // Mode 0 is Context.MODE_PRIVATE; hasAccessToken reads the same file and key, and
        // clearAccessToken clears them.
        SharedPreferences prefs = this.getSharedPreferences("drop-box-smart-cast", 0);
        String accessToken = prefs.getString("access-token", null);
        // With no stored token, falls back to the value from a_2.b(); if that is null too, no
        // session starts and nothing loads.
        if (accessToken == null) {
            accessToken = a_2.b();
            if (accessToken != null) {
                // Persisting it makes hasAccessToken true on later launches, so
                // redirectIfLoggedOut no longer fires.
                prefs.edit().putString("access-token", accessToken).apply();
                this.startSession(accessToken);
            }

        } else {
            this.startSession(accessToken);
        }
    }

    /**
     * Checks only that a token is stored, not that it still works; with none, records the
     * logged-out state and calls a_2.c with the app key.
     */
    public final void redirectIfLoggedOut() {
        if (!this.hasAccessToken()) {
            PageMultiDexApplication.setDropBoxLoggedIn(false);
            a_2.c(this, PageMultiDexApplication.dropBoxAppKey);
        }
    }

    /**
     * Button taps call setCurrentItem, which fires onPageSelected when the page changes, so swipes
     * and taps both update currentTab and the colors through this one path.
     */
    public final void setupPageListener() {
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DropBoxActivity.this.currentTab = position;
                DropBoxActivity.this.updateTabColors(DropBoxActivity.this.currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * The selected tab gets white text on a colorPrimary card, and the other two get black text on
     * white cards; any value other than 0 or 1 is treated as the audio tab.
     */
    public final void updateTabColors(int currentTab) {
        if (currentTab == 0) {
            this.binding.tvPhoto.setTextColor(b_2.c(this, R.color.colorWhite));
            this.binding.btnPhoto.setCardBackgroundColor(b_2.c(this, R.color.colorPrimary));
            this.binding.tvVideo.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnVideo.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
            this.binding.tvAudio.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnAudio.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
        } else if (currentTab == 1) {
            this.binding.tvPhoto.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnPhoto.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
            this.binding.tvVideo.setTextColor(b_2.c(this, R.color.colorWhite));
            this.binding.btnVideo.setCardBackgroundColor(b_2.c(this, R.color.colorPrimary));
            this.binding.tvAudio.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnAudio.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
        } else {
            this.binding.tvPhoto.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnPhoto.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
            this.binding.tvVideo.setTextColor(b_2.c(this, R.color.colorBlack));
            this.binding.btnVideo.setCardBackgroundColor(b_2.c(this, R.color.colorWhite));
            this.binding.tvAudio.setTextColor(b_2.c(this, R.color.colorWhite));
            this.binding.btnAudio.setCardBackgroundColor(b_2.c(this, R.color.colorPrimary));
        }

    }

    /**
     * Also resets the title. The connected icon shows only when a device exists and reports
     * isConnected. Calls from onCreate and onResume refresh it after returning from
     * DeviceActivity.
     */
    public final void updateCastIcon() {
        this.binding.tvTitle.setText(this.getResources().getString(R.string.drop_box));
        if (CastManager2.getInstance(this).getConnectedDevice() != null) {
            if (CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
                this.binding.imgCast.setImageResource(R.drawable.ic_device_connect);
            } else {
                this.binding.imgCast.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            this.binding.imgCast.setImageResource(R.drawable.ic_device_disconnect);
        }

    }

    /**
     * DropBoxSession must be initialized first because DropBoxHelper and loadFiles both read
     * DropBoxSession.getClient().
     */
    public final void startSession(String accessToken) {
        PageMultiDexApplication.setDropBoxLoggedIn(true);
        DropBoxSession.init(accessToken);
        DropBoxHelper.init(this.getApplicationContext(), DropBoxSession.getClient());
        this.loadFiles();
    }

    /**
     * Each call empties the lists before the task starts, so results never pile up across reloads.
     */
    public final void loadFiles() {
        this.showProgress(this.getResources().getString(R.string.loading_files));
        this.photos.clear();
        this.videos.clear();
        this.audios.clear();
        final int generation = ++this.loadGeneration;
        (new FileListTask(DropBoxSession.getClient(), new FileListTask.FileListCallback() {
            @Override
            public void onResult(o_2 file) {
                // Without this check a superseded load could close the newer load's progress
                // dialog and overwrite its lists.
                if (generation != DropBoxActivity.this.loadGeneration) {
                    return;
                }
                DropBoxActivity.this.dismissProgress();
                List others = new ArrayList();
                // Walks every entry returned by file.a(); only f_2 entries are sorted by name, and
                // anything else goes to others.
                Iterator iterator = file.a().iterator();

                // Sort the files into the photo, video and audio lists by extension
                while (iterator.hasNext()) {
                    s_2 entry = (s_2) iterator.next();
                    if (entry instanceof f_2) {
                        String fileName = entry.a();
                        // Matching is case-insensitive: Clip.MP4 lowers to clip.mp4 and goes to
                        // videos, Song.WAV goes to audios, and notes.txt matches nothing and is
                        // left out.
                        if (!fileName.toLowerCase().endsWith(".png") && !fileName.toLowerCase().endsWith(".jpg") && !fileName.toLowerCase().endsWith(".jpg") && !fileName.toLowerCase().endsWith(".jpeg") && !fileName.toLowerCase().endsWith(".gif")) {
                            if (!fileName.toLowerCase().endsWith(".mov") && !fileName.toLowerCase().endsWith(".mp4")) {
                                if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
                                    DropBoxActivity.this.audios.add(entry);
                                }
                            } else {
                                DropBoxActivity.this.videos.add(entry);
                            }
                        } else {
                            DropBoxActivity.this.photos.add(entry);
                        }
                    } else {
                        others.add(entry);
                    }
                }

                DropBoxActivity.this.setupViewPager();
            }

            @Override
            public void onError(Exception e) {
                // Stale errors are ignored too, for the same reason as in onResult.
                if (generation != DropBoxActivity.this.loadGeneration) {
                    return;
                }
                DropBoxActivity.this.dismissProgress();
                Toast.makeText(DropBoxActivity.this, DropBoxActivity.this.getResources().getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();
            }
        })).execute(new String[]{this.currentFolder});
    }

    /**
     * Builds a new adapter each time, adding fragments in photo, video, audio order so page
     * indices match currentTab, updateTabColors and the tab buttons.
     */
    public final void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment(PhotoListFragment.newInstance(this.photos), this.getResources().getString(R.string.photo));
        adapter.addFragment(VideoListFragment.newInstance(this.videos), this.getResources().getString(R.string.video));
        adapter.addFragment(AudioListFragment.newInstance(this.audios), this.getResources().getString(R.string.audio));
        this.binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setCurrentItem(this.currentTab);
    }

    public final boolean hasAccessToken() {
        return this.getSharedPreferences("drop-box-smart-cast", 0).getString("access-token", null) != null;
    }

    /**
     * Closes any existing dialog first so repeated loads never stack dialogs; the user cannot
     * cancel the new one, and only dismissProgress closes it.
     */
    public final void showProgress(String message) {
        this.dismissProgress();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick({R.id.btnBack})
    public void btnBackClicked() {
        this.binding.btnBack.setOnRippleCompleteListener(view -> {
            if (PageMultiDexApplication.isConfigLoaded() && PageMultiDexApplication.getConfigString("drop_box_page_home_page").equals("yes")) {
                exitApp();
            } else {
                super.onBackPressed();

            }
        });
    }

    @OnClick({R.id.btnCast})
    public void btnCastClicked() {
        this.binding.btnCast.setOnRippleCompleteListener(view -> {
            if (CastManager2.getInstance(DropBoxActivity.this).getConnectedDevice() != null && CastManager2.getInstance(DropBoxActivity.this).getConnectedDevice().isConnected()) {
                DropBoxActivity.this.showDisconnectDialog();
            } else {
                DropBoxActivity.this.startDeviceActivity();
            }

        });
    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        this.startActivity(intent);
    }

    @OnClick({R.id.btnSignOut})
    public void btnSignOutClicked() {
        this.binding.btnSignOut.setOnRippleCompleteListener(view -> showSignOutDialog());
    }

    /**
     * On yes, with no client or no logged-in session, only goes back. Otherwise SignOutTask runs,
     * and both its paths clear the stored token and go back, so local sign-out happens even when
     * the remote call fails.
     */
    public final void showSignOutDialog() {
        (new AlertDialog.Builder((new ContextThemeWrapper(this, R.style.AlertDialogTheme))))
                .setTitle(getResources().getString(R.string.confirm))
                .setMessage(getResources().getString(R.string.confirm_sign_out))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DropBoxSession.getClient() == null || !DropBoxSession.isLoggedIn()) {
                            DropBoxActivity.this.onBackPressed();
                        } else {
                            SignOutTask task = new SignOutTask(DropBoxSession.getClient(), new SignOutTask.SignOutCallback() {
                                @Override
                                public void onSuccess() {
                                    DropBoxActivity.this.clearAccessToken();
                                    DropBoxActivity.this.onBackPressed();
                                }

                                @Override
                                public void onError(Exception e) {
                                    DropBoxActivity.this.dismissProgress();
                                    DropBoxActivity.this.clearAccessToken();
                                    DropBoxActivity.this.onBackPressed();
                                }
                            });
                            task.execute(new Void[0]);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * putString with null removes the key and commit writes synchronously, so hasAccessToken is
     * false before the caller navigates away; the static client field is dropped too.
     */
    public final void clearAccessToken() {
        this.getSharedPreferences("drop-box-smart-cast", 0)
                .edit().putString("access-token", null).commit();
        DropBoxSession.client = null;
    }

    /**
     * Reads the connected device's friendly name, relying on btnCastClicked having checked that a
     * device is present and connected. Yes disconnects, then opens DeviceActivity.
     */
    public final void showDisconnectDialog() {
        (new AlertDialog.Builder((new ContextThemeWrapper(this, R.style.AlertDialogTheme))))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from "
                        + CastManager2.getInstance(this).getConnectedDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CastManager2.getInstance(DropBoxActivity.this).disconnect();
                                DropBoxActivity.this.startDeviceActivity();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * The three tab buttons only move the pager; the page listener then updates currentTab and the
     * colors.
     */
    @OnClick({R.id.btnPhoto})
    public void btnPhotoClicked() {
        this.binding.viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.btnVideo})
    public void btnVideoClicked() {
        this.binding.viewPager.setCurrentItem(1);
    }

    @OnClick({R.id.btnAudio})
    public void btnAudioClicked() {
        this.binding.viewPager.setCurrentItem(2);
    }
}

/*
 * Shows the videos of one album folder, whose path arrives as an intent extra keyed by this
 * class's canonical name. loadVideos fetches all albums, picks the one with that path and feeds
 * its files to the adapter and to the app-wide list. It runs on create, on resume and after a
 * recording. A tapped video opens the player only when a cast device is connected; otherwise it
 * opens the device picker. Recording first registers a media entry and hands its Uri to the camera
 * app. onActivityResult then either scans the new file or deletes the unused entry.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityVideoAlbumBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import util.IntentUtils;

import loader.AudioAlbumLoader;

import callback.AlbumLoadCallback;

import model.AudioAlbumItem;

import helper.AdManager;
import helper.CastManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listener.VideoSelectListener;

import base.BaseActivity;

import adapter.VideoAlbumAdapter;

public class VideoAlbumActivity extends BaseActivity implements VideoSelectListener {

    public ActivityVideoAlbumBinding binding;
    /**
     * Read from the intent in onCreate; loadVideos matches albums against it by exact string
     * equality.
     */
    public String albumPath;
    public VideoAlbumAdapter videoAdapter;
    /**
     * Set by recordVideo and read in onActivityResult under request code 513, either to scan the
     * new file or to delete the placeholder entry.
     */
    public Uri pendingUri;
    public String pendingFilePath;

    @Override
    public void onRecordRequested(String albumDir) {
        // Open ads are turned off for the trip to the camera app; onResume turns them back on when
        // the user returns.
        PageMultiDexApplication.setOpenAdsEnabled(false);
        recordVideo(albumDir);
    }

    public final void recordVideo(String videoDirPath) {

        Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            // If no app handles video capture, nothing happens and no placeholder is inserted.
            if (recordIntent.resolveActivity(getPackageManager()) != null) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the file is
                // named VID_yyyyMMdd_HHmmss.mp4 inside the album directory.
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                String filename = timeStampFormat.format(new Date());
                String videoFilePath = videoDirPath + File.separator + "VID_" + filename + ".mp4";
                File videoFile = new File(videoFilePath);
                pendingFilePath = videoFile.getAbsolutePath();

                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Video.Media.DATA, pendingFilePath);
                // Inserts a media row for the path up front so the camera app can write to its
                // Uri; the row is removed in onActivityResult if the recording does not succeed.
                pendingUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                recordIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
                // The request code here must match the one onActivityResult checks.
                if (IntentUtils.canResolve(this, recordIntent)) {
                    startActivityForResult(recordIntent, 513);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_video_app), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            // Any failure, including the insert, is logged and reported with a toast.
            e.printStackTrace();
            Toast.makeText(this, "Could not start recording", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadVideos() {
        // 103 is passed to the loader as-is. Results arrive through the callback, and the album
        // whose path equals albumPath is shown. If none matches, the screen keeps its previous
        // list and title.
        AudioAlbumLoader.loadAlbums(103, this, new AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(List audioAlbumItems) {
                for (AudioAlbumItem audioAlbumItem : (List<AudioAlbumItem>) audioAlbumItems) {
                    if (albumPath.equals(audioAlbumItem.getPath())) {
                        binding.albumNameText.setText(audioAlbumItem.getName());
                        videoAdapter.updateVideos(audioAlbumItem.getVideoFiles());
                        // Stores the album's files app-wide; onVideoClicked records an index next
                        // to it before opening the player.
                        PageMultiDexApplication.setVideoFiles(audioAlbumItem.getVideoFiles());
                        videoAdapter.updateVideos(audioAlbumItem.getVideoFiles());
                        break;
                    }
                }
            }
        });
    }

    public final void setupAdapter() {
        // The adapter is created before loadVideos so the load callback has something to update.
        videoAdapter = new VideoAlbumAdapter(this, this, albumPath);
        binding.recyclerView.setAdapter(videoAdapter);
        loadVideos();
    }

    @OnClick
    public void btnBackClicked() {
        binding.backButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Deferred to the ripple-complete callback, then the normal back behaviour runs.
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCastClicked() {
        binding.castButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Connected means a device exists and reports isConnected; otherwise the device
                // picker opens.
                if (CastManager2.getInstance(VideoAlbumActivity.this).getConnectedDevice() != null && CastManager2.getInstance(VideoAlbumActivity.this).getConnectedDevice().isConnected()) {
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
                binding.titleLayout.setVisibility(View.GONE);
                binding.searchBarLayout.setVisibility(View.VISIBLE);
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
                // setText fires the text watcher, which also filters, so the empty query is
                // applied twice.
                binding.searchEditText.setText("");
                applySearchFilter();
            }
        });
    }

    @OnTextChanged
    public void edSearchChanged() {
        // The cancel icon shows only for text that is non-blank after trimming.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.searchEditText.getText()).toString().trim())) {
            binding.searchIcon.setImageResource(R.drawable.ic_search);
        } else {
            binding.searchIcon.setImageResource(R.drawable.ic_cancel);
        }
        applySearchFilter();
    }

    /**
     * Restores the title bar, clears and unfocuses the field, hides the keyboard, and re-filters
     * with an empty query so the full list returns.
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
     * Assumes a connected device; callers check first, since getFriendlyName is called on it
     * directly.
     */
    public final void showDisconnectDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getConnectedDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        CastManager2.getInstance(VideoAlbumActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    public final void applySearchFilter() {
        String text;
        // Empty text gives "", otherwise the trimmed text, so " trip " becomes "trip".
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.searchEditText.getText()).toString())) {
            text = "";
        } else {
            text = binding.searchEditText.getText().toString().trim();
        }
        try {
            // A NullPointerException raised while filtering is logged rather than allowed to end
            // the activity.
            videoAdapter.getFilter().filter(text);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoClicked(VideoFile videoFile, int position) {
        // The chosen position is stored app-wide before the player starts; with no connected
        // device the picker opens instead.
        if (CastManager2.getInstance(this).getConnectedDevice() != null && CastManager2.getInstance(this).getConnectedDevice().isConnected()) {
            PageMultiDexApplication.selectedVideoIndex = position;
            startActivity(new Intent(this, VideoShowActivity.class));
        } else {
            startDeviceActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityVideoAlbumBinding.inflate(getLayoutInflater())).getRoot());
        ButterKnife.bind(this);
        // albumPath must be set before setupAdapter, since the adapter takes it and loadVideos
        // compares against it.
        albumPath = getIntent().getStringExtra(VideoAlbumActivity.class.getCanonicalName());
        setupAdapter();

        // The banner is shown only when open ads are allowed; unlike VideoActivity there is no
        // network check.
        if (PageMultiDexApplication.shouldShowOpenAds()) {
            AdManager.getInstance().showBannerAd(this, FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_VIDEO_ALBUM_ID"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageMultiDexApplication.setOpenAdsEnabled(true);
        updateCastState();
        // Reloading on each resume picks up files added or removed while away; on first start this
        // follows the load already made from onCreate.
        loadVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513 matches the request code used in recordVideo.
        if (requestCode == 513) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // With no pending path there is nothing to scan, so the result is ignored.
                    if (pendingFilePath == null) {
                        return;
                    }
                    // Broadcasting a scan request for the file asks the media scanner to index it
                    // before the list is reloaded.
                    final Intent mediaScanIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(pendingFilePath));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                    loadVideos();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Recording cancelled or failed: drop the placeholder media entry
                try {
                    if (pendingUri != null) {
                        getContentResolver().delete(pendingUri, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same icon rule as in VideoActivity, without the premium button.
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
    }

    public final void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }

}

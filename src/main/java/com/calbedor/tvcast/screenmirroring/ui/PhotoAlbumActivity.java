/*
 * Shows the images of one album, chosen by a key in the launching intent, and lets the user cast
 * them or take a new photo into the album folder. On create and on every resume, loadAlbums asks
 * the loader for the album list, picks the entry whose key matches albumKey, and feeds its path to
 * the adapter and to the application's shared album path. A tap on an image opens the show screen
 * when a cast device is connected and the device screen otherwise, passing the tapped position
 * through a static field on the application. Taking a photo runs through captureImage and
 * onActivityResult, which share capturedPath and imageUri and are matched by request code 257.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.ActivityPhotoAlbumBinding;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import callback.AlbumLoadCallback;

import model.AudioAlbumItem;

import manager.AdManager;
import manager.CastManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listener.ImageClickListener;

import base.BaseActivity;

import adapter.AlbumAdapter;

import utils.ActivityChecker;

import loader.AudioAlbumLoader;

public class PhotoAlbumActivity extends BaseActivity implements ImageClickListener {

    /**
     * Created in setupAlbumGrid before the first load; the loadAlbums callback calls into it, so
     * it must exist before any load runs.
     */
    public AlbumAdapter adapter;
    /**
     * Key of the album to show, read once in onCreate; loadAlbums calls equals on it, so the
     * launching intent must supply it.
     */
    public String albumKey;
    /**
     * Content URI reserved in MediaStore by captureImage; onActivityResult deletes it when the
     * capture does not return RESULT_OK.
     */
    public Uri imageUri;
    /**
     * Absolute path the camera is asked to write to; onActivityResult scans this file after a
     * successful capture.
     */
    public String capturedPath;

    public ActivityPhotoAlbumBinding binding;


    @OnClick({R.id.btnBack})
    public void btnBackClicked() {
        // The press only installs a completion listener on the ripple, so going back happens when
        // the ripple animation finishes rather than inside this handler.
        binding.backRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                PhotoAlbumActivity.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.btnCast})
    public void btnCastClicked() {
        binding.castRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A connected device opens the disconnect prompt; no device, or one that is not
                // connected, sends the user to device selection instead.
                if (CastManager2.getInstance(PhotoAlbumActivity.this).getCurrentDevice() != null && CastManager2.getInstance(PhotoAlbumActivity.this).getCurrentDevice().isConnected()) {
                    showDisconnectDialog();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }


    public final void showDisconnectDialog() {
        // Reads the current device's name without a null check, so callers must first confirm a
        // device is present, as btnCastClicked does.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(getResources().getString(R.string.disconnect))
                .setMessage("Are you sure you want to disconnect from " + CastManager2.getInstance(this).getCurrentDevice().getFriendlyName() + "?")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After disconnecting, the device screen opens so another device can be
                        // chosen; the No button passes a null listener, which only dismisses the
                        // dialog.
                        CastManager2.getInstance(PhotoAlbumActivity.this).disconnect();
                        startDeviceActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void onPathSelected(String path) {
        // Marks the app as not in the foreground before handing off to the camera app; onResume
        // sets it back to true on return.
        PageMultiDexApplication.setInForeground(false);
        captureImage(path);
    }

    public final void captureImage(String path) {
        File originalFile;
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // With no app able to handle image capture, it returns before any file name or
            // MediaStore entry is created.
            if (callCameraApplicationIntent.resolveActivity(getPackageManager()) == null) {
                return;
            }
            // The stamp has one-second resolution: the name is IMG_ followed by eight date digits,
            // an underscore, six time digits and .jpg, placed directly under the given folder
            // path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            originalFile = new File(path + File.separator + "IMG_" + timeStamp + ".jpg");
            capturedPath = originalFile.getAbsolutePath();

            // Reserve a MediaStore entry for the camera app to write the photo into
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, capturedPath);
            // The returned URI becomes EXTRA_OUTPUT, so the camera writes the full image into this
            // entry rather than returning a thumbnail in the result data.
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            if (ActivityChecker.isActivityAvailable(PhotoAlbumActivity.this, callCameraApplicationIntent)) {
                // Request code 257 must match the check in onActivityResult; any exception on the
                // way is printed and swallowed.
                startActivityForResult(callCameraApplicationIntent, 257);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_photo_app), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupAlbumGrid() {
        // The adapter gets this activity both as context and as image click listener, plus the
        // album key.
        adapter = new AlbumAdapter(this, this, albumKey);
        binding.albumGrid.setAdapter(adapter);
        loadAlbums();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                try {
                    // Without a recorded path there is nothing to scan, so the result is ignored.
                    if (capturedPath == null) {
                        return;
                    }
                    // Broadcasting a scan request for the new file lets the media index pick it
                    // up, and the reload below then lists it in the grid.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(capturedPath));
                    scanIntent.setData(contentUri);
                    this.sendBroadcast(scanIntent);

                    loadAlbums();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Capture was cancelled: drop the reserved MediaStore entry
                try {
                    if (imageUri != null) {
                        getContentResolver().delete(imageUri, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this);

        // The extra's key is this class's canonical name; a missing extra leaves albumKey null.
        albumKey = getIntent().getStringExtra(PhotoAlbumActivity.class.getCanonicalName());

        // Builds the adapter and starts the first load; onResume loads again right after.
        setupAlbumGrid();

        // The banner ad unit id is read from a remote config key, and the banner is shown only
        // when the application allows open ads.
        if (PageMultiDexApplication.shouldShowOpenAds())
            AdManager.getInstance().showBannerAd(this, FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_PHOTO_ALBUM_ID"));

    }

    @Override
    public void onResume() {
        super.onResume();

        PageMultiDexApplication.setInForeground(true);

        // Refreshes the icon and the album contents each time the screen returns, which picks up
        // device changes and photos added elsewhere.
        updateConnectionIcon();
        loadAlbums();
    }

    public final void updateConnectionIcon() {
        // The connected icon appears only when a device exists and reports connected; both other
        // cases show the disconnected icon.
        if (CastManager2.getInstance(this).getCurrentDevice() != null) {
            if (CastManager2.getInstance(this).getCurrentDevice().isConnected()) {
                binding.connectionIcon.setImageResource(R.drawable.ic_device_connect);
            } else {
                binding.connectionIcon.setImageResource(R.drawable.ic_device_disconnect);
            }
        } else {
            binding.connectionIcon.setImageResource(R.drawable.ic_device_disconnect);
        }
    }

    public final void loadAlbums() {
        // Loader id 103 and this activity go to AudioAlbumLoader; the callback delivers a raw List
        // that is cast to album items.
        AudioAlbumLoader.load(103, this, new AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(List albums) {
                for (AudioAlbumItem album : (List<AudioAlbumItem>) albums) {
                    // Only the first album whose key equals albumKey is used; if none matches, the
                    // title, grid and shared album path keep their previous values.
                    if (PhotoAlbumActivity.this.albumKey.equals(album.getKey())) {
                        binding.titleText.setText(album.getTitle());
                        adapter.loadFolder(album.getPath());
                        PageMultiDexApplication.setAlbumPath(album.getPath());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onImageClicked(ImageFile imageFile, int position) {
        // The position goes through a static field on the application for the show screen to read,
        // so it is set before that screen starts.
        if (CastManager2.getInstance(this).getCurrentDevice() != null && CastManager2.getInstance(this).getCurrentDevice().isConnected()) {

            PageMultiDexApplication.selectedImagePosition = position;
            startActivity(new Intent(this, PhotoShowActivity.class));

        } else {
            startDeviceActivity();
        }
    }

    public final void startDeviceActivity() {
        startActivity(new Intent(this, DeviceActivity.class));
    }
}

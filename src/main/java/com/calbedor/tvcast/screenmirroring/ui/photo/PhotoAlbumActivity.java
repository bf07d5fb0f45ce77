/*
 * Shows the images of one folder in a grid backed by PhotoAdapter, and lets the user cast them or
 * take a new photo. The folder path arrives as an intent extra keyed by this class's canonical
 * name. On create and on every resume, loadData asks FileFilter for all image directories and
 * keeps only the one whose path equals mFolderPath. That directory's files go both to the adapter
 * and to App's shared image queue, which is used together with App.MEDIA_INDEX when a photo is
 * opened for casting. Camera capture writes into a temp file exposed through a FileProvider URI.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.BannerAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoAlbumBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.help.ImageUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoAlbumActivity extends BaseActivity implements OnClickPhotoListener {
    /**
     * Set from the launching intent in onCreate. It must be non-null, because loadData calls
     * equals on it for every directory.
     */
    public String mFolderPath;
    public ActivityPhotoAlbumBinding binding;
    public PhotoAdapter mPhotoAdapter;
    /**
     * Content URI of the capture target, handed to the camera app as EXTRA_OUTPUT.
     * onActivityResult deletes it when that result is not OK.
     */
    public Uri mImageUri;
    /**
     * Absolute path of the temp file the camera writes into. It is saved in onSaveInstanceState
     * and restored in onCreate, because the activity can be recreated while the camera app is in
     * front, and the result handlers read it afterwards.
     */
    public String mImagePath;

    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the activity reaches STARTED; registering later, for example inside a click handler, throws
     * IllegalStateException.
     */
    public final ActivityResultLauncher<Intent> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onPictureTaken(result));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path before anything else runs, so a capture result delivered right after
        // recreation still finds its file.
        if (savedInstanceState != null) {
            mImagePath = savedInstanceState.getString("mImagePath");
        }
        binding = ActivityPhotoAlbumBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The key is the canonical class name, which is the same key
        // PhotoAlbumFragment.onClickFolderItem uses to put the folder path.
        mFolderPath = getIntent().getStringExtra(PhotoAlbumActivity.class.getCanonicalName());
        // initData already calls loadData, and onResume calls it again, so the first display scans
        // the images twice.
        initData();

        // VIP members get no banner and its container is collapsed; everyone else gets a banner
        // loaded into that container.
        if (App.getPrefManager().isVipMember()) {
            binding.adViewContainer.setVisibility(View.GONE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().loadAndShowAd(this, binding.adViewContainer);
        }

        clickButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mImagePath", mImagePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cast icon on every resume, since the connection may have changed on
        // another screen such as DeviceActivityNew.
        initView();
        loadData();
    }

    @Override
    public void onClickCameraItem(String path) {
        Log.d("ConnectThePhone", path+ "- Click Camera");
        dispatchTakePictureIntent(path);
    }


    @Override
    public void onClickPhotoItem(ImageFile item, int position) {
        // The null check on getDevice must come before isConnected. With no connected device, the
        // user is sent to pick one instead of opening the photo.
        if (StreamingManager.getInstance(this).getDevice() != null && StreamingManager.getInstance(this).getDevice().isConnected()) {
            // Stored in App before the next screen starts. It is the position the adapter reported
            // for the tapped item.
            App.MEDIA_INDEX = position;
            Intent intent = new Intent(this, PhotoShowActivity.class);
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For this request code, a successful result broadcasts a media scan for the file at
        // mImagePath and then reloads the grid. Any other result code removes the entry behind
        // mImageUri.
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                try {
                    // With no recorded capture path there is nothing to scan, so the method
                    // returns without reloading.
                    if (mImagePath == null) {
                        return;
                    }

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(mImagePath);


                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);

                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (mImageUri != null) {
                        getContentResolver().delete(mImageUri, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back closes the screen. The cast button asks to disconnect when a device is connected, and
     * otherwise opens the device picker.
     */
    private void clickButton() {
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (StreamingManager.getInstance(PhotoAlbumActivity.this).getDevice() != null && StreamingManager.getInstance(PhotoAlbumActivity.this).getDevice().isConnected()) {
                    confirmDisconnect();
                } else {
                    startDeviceActivity();
                }
            }
        });
        binding.btnCast.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (StreamingManager.getInstance(PhotoAlbumActivity.this).getDevice() != null && StreamingManager.getInstance(PhotoAlbumActivity.this).getDevice().isConnected()) {
                    confirmDisconnect();
                } else {
                    startDeviceActivity();
                }
            }
        });
    }


    /**
     * The connected icon appears only when a device exists and reports it is connected; a null
     * device or a disconnected one both show the disconnected icon.
     */
    private void initView() {
        if (StreamingManager.getInstance(this).getDevice() != null) {
            if (StreamingManager.getInstance(this).getDevice().isConnected())
                binding.ivCast.setImageResource(R.drawable.ic_device_connect);
            else
                binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
        } else binding.ivCast.setImageResource(R.drawable.ic_device_disconnect);
    }

    /**
     * The adapter gets the folder path as well as this activity, which serves as its photo and
     * camera click listener.
     */
    private void initData() {
        mPhotoAdapter = new PhotoAdapter(this, this, mFolderPath);
        binding.rvPhoto.setAdapter(mPhotoAdapter);
        loadData();
    }

    /**
     * The callback stops at the first directory whose path exactly equals mFolderPath. If none
     * matches, the title, the adapter and App's queue all keep their previous contents.
     */
    private void loadData() {
        FileFilter.getImages(103, this, new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                // The callback hands over a raw List, so each element is treated as a Directory of
                // ImageFile without any check.
                for (Directory<ImageFile> dir : (List<Directory<ImageFile>>) directories) {
                    if (mFolderPath.equals(dir.getPath())) {
                        binding.headerTitle.setText(dir.getName());
                        mPhotoAdapter.setImageFiles(dir.getFiles());
                        App.setImageQueueList((dir.getFiles()));
                        break;
                    }
                }
            }
        });
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivityNew.class);
        startActivity(intent);
    }

    /**
     * On success, the temp file is copied into the public directory by ImageUtils, named after the
     * last part of mImagePath. Any exception from the copy only shows a toast, and a cancelled or
     * failed capture shows a different toast.
     */
    public final void onPictureTaken(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            try {
                String imageFileToSave = mImagePath;
                ImageUtils.copyImageToPublicDirectory(this, imageFileToSave, ImageUtils.getFileNameFromPath(imageFileToSave));
            } catch (Exception e) {
                Toast.makeText(this, "Don't save file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Image capture failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing happens at all when no installed app handles ACTION_IMAGE_CAPTURE. Both mImagePath
     * and mImageUri are set before launching, so the result handlers can find the file.
     * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
     * paths configured for that authority; the catch turns this into a toast.
     */
    public final void dispatchTakePictureIntent(String path) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = createImageFile(path);
                mImagePath = photoFile.getAbsolutePath();
                Log.d("ConnectThePhoneToTV", "Photo File path: " + mImagePath);

                mImageUri = FileProvider.getUriForFile(this, "com.calbedor.tvcast.screenmirroring.provider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                takePictureLauncher.launch(cameraIntent);
            }
        } catch (Exception e) {
            Log.e("ConnectThePhone", "Error capturing image: "+ e.getLocalizedMessage());
            e.printStackTrace();
            Toast.makeText(this, "Error capturing image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a name of the form IMG_yyyyMMdd_HHmmss_ and uses Locale.ENGLISH so the digits stay
     * ASCII on any device locale. createTempFile inserts a generated number before ".jpg" and
     * creates the empty file on disk. On Android Q and later the app-specific Pictures directory
     * is used; older versions use the shared public Pictures directory. If getExternalFilesDir
     * returns null, createTempFile falls back to the system temp directory.
     */
    public final File createImageFile(String path) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * Expects a device to be present, since the message reads its friendly name; the only caller
     * checks this first. Choosing yes disconnects and then opens the device picker, and choosing
     * no just dismisses the dialog.
     */
    private void confirmDisconnect() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));
        alertDialog.setTitle(getResources().getString(R.string.disconnect));
        alertDialog.setMessage("Are you sure you want to disconnect from " + StreamingManager.getInstance(this).getDevice().getFriendlyName() + "?");
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StreamingManager.getInstance(PhotoAlbumActivity.this).disconnect();
                startDeviceActivity();
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.no), null);
        alertDialog.show();
    }

}

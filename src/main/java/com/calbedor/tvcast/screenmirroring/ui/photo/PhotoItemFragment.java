/*
 * Shows every image found on the device as one flat grid of three columns and lets the user cast a
 * photo or take a new one. Each scan flattens all directories returned by FileFilter, keeps only
 * paths that ImageUtils.isImageFile accepts, and publishes that list both to App's shared image
 * queue and to the adapter. An empty-state layout is toggled to match the result. Tapping a photo
 * stores its position in App.MEDIA_INDEX and opens PhotoShowActivity when a device is connected,
 * and otherwise opens DeviceActivityNew. Camera capture writes to a FileProvider-backed temp file,
 * which is then copied into the public directory.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentPhotoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.FileFilter;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.help.ImageUtils;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoItemFragment extends Fragment implements OnClickPhotoListener {


    public final String TAG = "ConnectThePhoneToTV:PhotoItem";


    public PhotoAdapter mPhotoAdapter;
    public FragmentPhotoBinding binding;

    public Uri mImageUri;
    public String mImagePath;

    /**
     * Registered as a field initializer because fragments must register for activity results
     * before they are created; registering later throws IllegalStateException.
     */
    public final ActivityResultLauncher<Intent> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onPictureTaken(result));

    /**
     * Takes no arguments; the grid always covers every scanned directory.
     */
    public static PhotoItemFragment newInstance() {
        return new PhotoItemFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated first because initData uses the binding right away.
        binding = FragmentPhotoBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClickCameraItem(String path) {
        dispatchTakePictureIntent(path);
    }

    @Override
    public void onClickPhotoItem(ImageFile imageFile, int position) {
        // The null check on getDevice must come before isConnected. Without a connected device,
        // the user goes to the device picker.
        if (StreamingManager.getInstance(getContext()).getDevice() != null && StreamingManager.getInstance(getContext()).getDevice().isConnected()) {

            Intent intent = new Intent(getContext(), PhotoShowActivity.class);
            // Set before startActivity so the index into App's queue is in place when the next
            // screen starts.
            App.MEDIA_INDEX = position;
            startActivity(intent);
        } else {
            startDeviceActivity();
        }
    }


    private void initData() {
        // The adapter receives the public DCIM directory path as its folder argument. The grid
        // layout is set here in code, with 3 columns.
        mPhotoAdapter = new PhotoAdapter(getContext(),this,Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvPhoto.setAdapter(mPhotoAdapter);
        loadData();
    }

    private void loadData() {
        // For example, directories holding 4 files and 2 files give 6 candidates. If one of them
        // fails isImageFile, 5 items reach the queue and the adapter, and the empty layout is
        // hidden.
        FileFilter.getImages(101, requireActivity(), new FilterResultCallback() {
            @Override
            public void onResult(List directories) {
                List imageFiles = new ArrayList();
                for (Directory<ImageFile> dir : (List<Directory<ImageFile>>) directories) {
                    imageFiles.addAll(dir.getFiles());
                }

                List imageMirrors = new ArrayList();
                for (ImageFile imageFile: (List<ImageFile>)imageFiles) {
                    if(ImageUtils.isImageFile(imageFile.getPath())) imageMirrors.add(imageFile);
                }
                // The queue is replaced before the adapter so both hold the same filtered list, in
                // the same order that positions are reported from.
                App.setImageQueueList(imageMirrors);
                mPhotoAdapter.setImageFiles( imageMirrors);
                // The empty state is shown only when no file passed the filter, including when the
                // scan returned no directories at all.
                if (imageMirrors.isEmpty()) {
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyLayout.contentEmptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startDeviceActivity() {
        Intent intent = new Intent(getContext(), DeviceActivityNew.class);
        startActivity(intent);
    }

    /**
     * On success, the temp file at mImagePath is copied to the public directory by ImageUtils.
     * requireContext throws if the fragment has been detached by then, and that throw lands in the
     * catch and its toast call.
     */
    private void onPictureTaken(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                String imageFileToSave = mImagePath;
                ImageUtils.copyImageToPublicDirectory(requireContext(), imageFileToSave, ImageUtils.getFileNameFromPath(imageFileToSave));
            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Don't save file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "Image capture failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing happens when no installed app handles ACTION_IMAGE_CAPTURE. mImagePath and mImageUri
     * are set before launching so onPictureTaken can find the file. A failure while creating the
     * file or the URI is caught, logged and shown as a toast.
     */
    private void dispatchTakePictureIntent(String path) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                File photoFile = createImageFile(path);
                mImagePath = photoFile.getAbsolutePath();
                Log.d(TAG, "Photo File path: " + mImagePath);
                mImageUri = FileProvider.getUriForFile(requireContext(), "com.calbedor.tvcast.screenmirroring.provider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                takePictureLauncher.launch(cameraIntent);
            }
        } catch (Exception e) {
            Log.e("ConnectThePhone", "Error capturing image: "+ e.getLocalizedMessage());
            e.printStackTrace();
            Toast.makeText(getContext(), "Error capturing image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a name of the form IMG_yyyyMMdd_HHmmss_ with ASCII digits on any locale, and lets
     * createTempFile add a generated number and ".jpg" while creating the empty file. On Android Q
     * and later the app-specific Pictures directory is used, and earlier versions use the public
     * Pictures directory. A null directory from getExternalFilesDir makes createTempFile use the
     * system temp directory.
     */
    private File createImageFile(String path) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


}

/*
 * Shows media handed over by another app. Once the storage, camera and microphone permissions are
 * held, initData turns the VIEW data Uri or the SEND stream Uri into a local path. startTimer then
 * waits four seconds and sends that path to the photo, video or audio preview, chosen by the MIME
 * type of its extension. getFilePathForN either returns a path the provider reports or copies the
 * content into a cache folder that it wipes on every call. startLoadData must run before the
 * timer, because onFinish reads mFilePath and only initData sets it.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.RECORD_AUDIO;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivitySplashBinding;
import com.calbedor.tvcast.screenmirroring.ui.audio.AudioPreviewActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.PermissionDeniedDialog;
import com.calbedor.tvcast.screenmirroring.ui.photo.PhotoPreviewActivity;
import com.calbedor.tvcast.screenmirroring.ui.video.VideoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

// Opens a file viewed or shared from another app in the matching preview screen.
public class OpenAppActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Kept so that startTimer and onDestroy can cancel a pending countdown before it launches a
     * preview.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Path chosen by initData and read when the countdown ends; null means nothing usable arrived,
     * so a toast is shown instead of a preview.
     */
    public String mFilePath;
    /**
     * Set by getFilePathForN to the cache copy's path before copying starts, and returned by it at
     * the end, including after a caught exception.
     */
    public String path2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting a preview or calling finish after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, once every permission in request 103 is granted, runs
        // startLoadData again through its AfterPermissionGranted annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated startLoadData is what continues the flow after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Any denial shows a dialog whose settings button opens this app's system details page.
     * Closing it does nothing, and no timer is started on this path, so the splash layout stays on
     * screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionDeniedDialog dialog;
        dialog = new PermissionDeniedDialog(new PermissionDeniedDialog.OnClickListener() {
            @Override
            public void onSettingButtonClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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

    /**
     * Only VIEW, with the Uri in the data, and SEND, with the Uri in EXTRA_STREAM, are read. Any
     * other action or a null intent leaves mFilePath unchanged, which is null unless it was set
     * earlier.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri fileUri = intent.getData();
                if (fileUri != null) {
                    mFilePath = getFilePathForN(fileUri);
                } else {
                    mFilePath = null;
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (fileUri != null) {
                    mFilePath = getFilePathForN(fileUri);
                } else {
                    mFilePath = null;
                }
            }
        }
    }

    /**
     * Cancels any running countdown first so that only one can fire. The 4000 ms run with 1000 ms
     * ticks does nothing until onFinish.
     */
    public final void startTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (mFilePath != null) {
                    Intent intent;
                    App.getPrefManager().setFirstReviewApp(false);
                    // The type comes only from the file extension, so a path without a known
                    // extension gives null and falls through to the audio preview.
                    String fileType = getMimeType(mFilePath);
                    if (fileType != null && fileType.contains("image")) {  //image
                        intent = new Intent(OpenAppActivity.this, PhotoPreviewActivity.class);
                        // Each preview reads the path from an extra keyed by its own canonical
                        // class name.
                        intent.putExtra(PhotoPreviewActivity.class.getCanonicalName(), mFilePath);
                    } else if (fileType != null && fileType.contains("video")) {  //video
                        intent = new Intent(OpenAppActivity.this, VideoPreviewActivity.class);
                        intent.putExtra(VideoPreviewActivity.class.getCanonicalName(), mFilePath);
                    } else {
                        intent = new Intent(OpenAppActivity.this, AudioPreviewActivity.class);
                        intent.putExtra(AudioPreviewActivity.class.getCanonicalName(), mFilePath);

                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(OpenAppActivity.this, getResources().getString(R.string.unable_to_open_file_from_here), Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so this screen never stays open behind the preview or the
                // toast.
                finish();
            }
        }.start();
    }

    /**
     * Request code 103 ties this method to EasyPermissions, which calls it again once every
     * permission in that request is granted.
     */
    @AfterPermissionGranted(103)
    private void startLoadData() {
        String[] perms;
        // Android 13 and later split storage reading into separate image and video permissions;
        // older versions use READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Check permission
            perms = new String[]{
                    READ_MEDIA_IMAGES,
                    READ_MEDIA_VIDEO,
                    CAMERA,
                    RECORD_AUDIO};
        } else {
            //Check permission
            perms = new String[]{
                    READ_EXTERNAL_STORAGE,
                    CAMERA,
                    RECORD_AUDIO};
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            initData();
            startTimer();
        } else {
            // No data is read yet; the outcome comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_require), 103, perms);
        }
    }

    /**
     * Turns a Uri into a readable file path in one of three ways. If the provider returns no
     * cursor, it gives uri.getPath(). If the row has no display name, it gives the DATA column, or
     * null when that column is absent. Otherwise it copies the content into the cache and returns
     * the copy's path. An empty cursor gives null.
     */
    public final String getFilePathForN(Uri uri) {
        try {
            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            if (returnCursor == null) {
                return uri.getPath();
            }
            int columnIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            int count = returnCursor.getCount();
            // The count is checked after moveToFirst, so an empty result closes the cursor and
            // returns null before any column is read.
            if (count <= 0) {
                returnCursor.close();
                return null;
            }
            String name = returnCursor.getString(columnIndex);
            if (name == null) {
                int index = returnCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index < 0) {
                    returnCursor.close();
                    return null;
                } else {
                    String data = returnCursor.getString(index);
                    returnCursor.close();
                    return data;
                }
            } else {
                // Copy the content into a fresh temporary folder in the app's cache directory
                File file = new File(getCacheDir().getPath() + File.separator + "TVCast" + File.separator + ".temp");
                // Clearing the folder first keeps only the latest opened file; mkdirs then
                // recreates the emptied folder.
                deleteDir(file);
                file.mkdirs();
                // getName keeps only the last segment of the display name, so a/b/clip.mp4 becomes
                // clip.mp4.
                File outFile = new File(file, new File(name).getName());
                returnCursor.close();
                // The canonical parent must equal the temp folder itself. A name such as ..
                // resolves somewhere else and makes the method return null without copying
                // anything.
                File outParent = outFile.getCanonicalFile().getParentFile();
                if (outParent == null || !outParent.equals(file.getCanonicalFile())) {
                    return null;
                }
                path2 = outFile.getPath();
                try (InputStream inputStream = getContentResolver().openInputStream(uri);
                     FileOutputStream mFileOutputStream = new FileOutputStream(outFile)) {
                    // available() only sizes the buffer, which is capped at 1 MB. For example,
                    // 300000 gives a 300000-byte buffer, 5 MB gives 1 MB, and 0 falls back to 1
                    // MB.
                    int initialBufferSize = inputStream.available();
                    final int MB = 1024 * 1024;
                    int bufferSize = Math.min(initialBufferSize, MB);
                    if (bufferSize <= 0) {
                        bufferSize = MB;
                    }
                    byte[] buffers = new byte[bufferSize];
                    int bytesRead = 0;
                    // Copies until read returns -1; the try-with-resources closes both streams.
                    while ((bytesRead = inputStream.read(buffers)) != -1) {
                        mFileOutputStream.write(buffers, 0, bytesRead);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged. The return below still gives path2, which is already set
            // when the failure happened during the copy.
            Log.e("AAA", "getFilePathForN: " + e);
        }
        return path2;
    }

    /**
     * Deletes depth first and returns false at the first child that cannot be removed; a plain
     * file is simply deleted. getFilePathForN ignores the result.
     */
    public final boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Takes the extension from the file's Uri string and maps it with the platform MimeTypeMap; an
     * unknown extension gives null.
     */
    public final String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(url)).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}

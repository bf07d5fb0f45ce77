/*
 * Helpers for image files on local storage: reading a path's file name and extension, testing
 * whether a path is an existing file with a common image extension, and copying a file into the
 * shared Pictures folder. isImageFile relies on getFileExtension. copyImageToPublicDirectory picks
 * the MediaStore route on Android 10 (Q) and above, and the direct file route below that. Both
 * copy routines return a Uri for the new copy, or null on failure.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageUtils {

    /**
     * Returns only the last path segment through File.getName, so "/sdcard/a/b.png" gives "b.png".
     * Null or empty input yields "" rather than null.
     */
    public static String getFileNameFromPath(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            return file.getName();
        } else {
            return "";
        }
    }

    /**
     * A true result needs a non-empty path, an existing regular file (a directory fails), and an
     * extension from the list below. The extension is compared case-insensitively, so "IMG.JPG"
     * passes. The file's content is never examined.
     */
    public static boolean isImageFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        String extension = getFileExtension(filePath);
        if (extension == null) {
            return false;
        }

        // Kiểm tra các định dạng ảnh phổ biến
        String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
        for (String imageExtension : imageExtensions) {
            if (extension.equalsIgnoreCase(imageExtension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Takes the text after the last dot, so "photo.tar.png" gives "png". No dot, a dot at index 0
     * (".png") or a trailing dot ("photo.") gives null. The dot is searched in the whole path, so
     * "/dir.v2/file" gives "v2/file". Null input throws NullPointerException; isImageFile checks
     * for null before calling.
     */
    public static String getFileExtension(String filePath) {
        int lastDotIndex = filePath.lastIndexOf('.');
        if (lastDotIndex > 0 && lastDotIndex < filePath.length() - 1) {
            return filePath.substring(lastDotIndex + 1);
        }
        return null;
    }

    public static Uri copyImageToPublicDirectory(Context context, String sourcePath, String destinationFileName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return copyImageToPublicDirectoryScopedStorage(context, sourcePath, destinationFileName);
        } else {
            return copyImageToPublicDirectoryLegacyStorage(sourcePath, destinationFileName);
        }
    }

    /**
     * Inserts a MediaStore row first, then streams the bytes into it. If the output stream is null
     * or an IOException occurs, the row is deleted so no empty entry stays behind. The MIME type
     * is always image/jpeg whatever the source format. Returns null if the insert itself returns
     * null.
     */
    public static Uri copyImageToPublicDirectoryScopedStorage(Context context, String sourcePath, String destinationFileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, destinationFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // Try-with-resources closes both streams before the catch block runs.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(sourcePath)) {
                if (outputStream == null) {
                    context.getContentResolver().delete(uri, null, null);
                    return null;
                }
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                return uri;
            } catch (IOException e) {
                Log.e("ConnectThePhone", e.getLocalizedMessage());
                e.printStackTrace();
                context.getContentResolver().delete(uri, null, null);
            }
        }
        return null;
    }

    /**
     * Writes straight into the public Pictures directory under the given name, replacing any
     * existing file of that name. On an IOException the destination file is left as it is and null
     * is returned.
     */
    public static Uri copyImageToPublicDirectoryLegacyStorage(String sourcePath, String destinationFileName) {
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File destinationFile = new File(publicDirectory, destinationFileName);

        try (FileInputStream inputStream = new FileInputStream(sourcePath);
             FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return Uri.fromFile(destinationFile);
        } catch (IOException e) {
            Log.e("ConnectThePhone", e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }
}

package com.calbedor.tvcast.screenmirroring.filepicker.filter.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads image rows from external storage, newest first, including bucket id and name for grouping.
 */
public class ImageLoader extends CursorLoader {
    public static final String[] IMAGE_PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.ORIENTATION,
    };

    public ImageLoader(Context context) {
        super(context);

        setProjection(IMAGE_PROJECTION);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");

        // Three placeholders match the three selection args. Only JPEG, PNG and GIF are returned.
        setSelection(MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
        );
        setSelectionArgs(new String[]{
                "image/jpeg",
                "image/png",
                "image/gif",
        });
    }
}

/*
 * Queries MediaStore's external video table through a CursorLoader, newest first, and keeps only
 * rows whose MIME type is video/mpeg or video/mp4. The constructor sets the projection, URI, sort
 * order and filter.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class VideoLoader extends CursorLoader {
    /**
     * Includes the bucket id and display name, so each row also carries its folder.
     */
    public static final String[] VIDEO_PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION,

    };

    public VideoLoader(Context context) {
        super(context);

        setProjection(VIDEO_PROJECTION);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");

        // Two placeholders, each bound positionally to one of the two MIME types below.
        setSelection(MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
        );
        setSelectionArgs(new String[]{
                "video/mpeg",
                "video/mp4",
        });
    }
}

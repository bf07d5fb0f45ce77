/*
 * Queries MediaStore's external audio table through a CursorLoader. It asks for six columns, sorts
 * newest first by date added and keeps only rows whose MIME type is one of six audio types. All of
 * this is configured in the constructor, so the loader is ready to start as soon as it is built.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class AudioLoader extends CursorLoader {
    /**
     * This projection has no bucket id or bucket name columns, so audio rows carry no folder
     * information, unlike the video projection.
     */
    public static final String[] AUDIO_PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Audio.AudioColumns.DURATION,
    };

    public AudioLoader(Context context) {
        super(context);

        setProjection(AUDIO_PROJECTION);
        setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");

        // Six "=?" placeholders are joined with OR and bound in order to the six strings below.
        // The two counts must stay equal when a type is added or removed.
        setSelection(MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
        );
        setSelectionArgs(new String[]{
                "audio/mpeg",
                "audio/mp3",
                "audio/mp4",
                "audio/x-ms-wma",
                "audio/x-wav",
                "audio/amr",
        });
    }
}

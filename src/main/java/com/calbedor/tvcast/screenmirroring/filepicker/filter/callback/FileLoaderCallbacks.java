/*
 * LoaderManager drives the callbacks: onCreateLoader builds the loader that matches mType, and
 * onLoadFinished sends the cursor to the reader for that type. Each reader rewinds the cursor,
 * turns each row into a typed file through readBaseFile and the type's own column, and groups it
 * with addToDirectory. The result list goes to resultCallback. The context is held weakly and is
 * only used to create the loader.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.callback;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.BaseFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.loader.AudioLoader;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.loader.ImageLoader;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.loader.VideoLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the media loader of one type and groups its rows into directories by folder, keeping the
 * loader's newest-first order. The list of directories goes to the result callback.
 */
public class FileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Any type other than these three gets an image loader in onCreateLoader, but onLoadFinished
     * has no case for it, so no result is delivered.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;

    /**
     * A weak reference keeps these callbacks from holding the context alive; get() can return
     * null, and that null is passed to the loader.
     */
    private final WeakReference<Context> context;
    private final FilterResultCallback resultCallback;
    private final int mType;

    public FileLoaderCallbacks(Context context, FilterResultCallback resultCallback, int type) {
        this.context = new WeakReference<>(context);
        this.resultCallback = resultCallback;
        this.mType = type;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (mType) {
            case TYPE_VIDEO:
                return new VideoLoader(context.get());
            case TYPE_AUDIO:
                return new AudioLoader(context.get());
            default:
                return new ImageLoader(context.get());
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A null cursor returns early, so the callback gets nothing at all for that load, not an
        // empty list.
        if (data == null) return;
        switch (mType) {
            case TYPE_IMAGE:
                onImageResult(data);
                break;
            case TYPE_VIDEO:
                onVideoResult(data);
                break;
            case TYPE_AUDIO:
                onAudioResult(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    private void onImageResult(Cursor data) {
        List<Directory<ImageFile>> directories = new ArrayList<>();
        // The cursor may be delivered again after a change, so it is read from the start.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            ImageFile img = new ImageFile();
            // true because the image projection includes the bucket columns.
            readBaseFile(data, img, true);
            // getColumnIndexOrThrow throws IllegalArgumentException if the loader's projection
            // lacks the column.
            img.setOrientation(data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)));
            addToDirectory(directories, img, img.getBucketName());
        }
        // The callback is optional, and the list is empty when the cursor has no rows.
        if (resultCallback != null) resultCallback.onResult(directories);
    }

    private void onVideoResult(Cursor data) {
        List<Directory<VideoFile>> directories = new ArrayList<>();
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            VideoFile video = new VideoFile();
            readBaseFile(data, video, true);
            // Video duration is read from the video table's own column, after the shared fields.
            video.setDuration(data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)));
            addToDirectory(directories, video, video.getBucketName());
        }
        if (resultCallback != null) resultCallback.onResult(directories);
    }

    /**
     * The audio cursor has no bucket columns, so the folder name is taken from the path.
     */
    private void onAudioResult(Cursor data) {
        List<Directory<AudioFile>> directories = new ArrayList<>();
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            AudioFile audio = new AudioFile();
            // false leaves the bucket id and name null, since reading those columns here would
            // throw.
            readBaseFile(data, audio, false);
            audio.setDuration(data.getLong(data.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)));
            String folder = Util.extractPathWithoutSeparator(audio.getPath());
            // A null folder path gives a null directory name, and the file is still grouped by its
            // path.
            addToDirectory(directories, audio, folder == null ? null : Util.extractFileNameWithSuffix(folder));
        }
        if (resultCallback != null) resultCallback.onResult(directories);
    }

    private static void readBaseFile(Cursor data, BaseFile file, boolean withBucket) {
        // TITLE is used as the name and DATE_ADDED as the date; the loader projection must supply
        // every column read here.
        file.setId(data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
        file.setName(data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
        file.setPath(data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        file.setSize(data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
        file.setDate(data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
        if (withBucket) {
            file.setBucketId(data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)));
            file.setBucketName(data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)));
        }
    }

    /**
     * Adds the file to the directory of its folder, creating that directory on first use.
     */
    private static <T extends BaseFile> void addToDirectory(List<Directory<T>> directories, T file, String name) {
        // A new directory is built for each file to look up its group. Directory equality uses
        // only the path, so the name set here has no effect on matching.
        Directory<T> directory = new Directory<>();
        directory.setName(name);
        directory.setPath(Util.extractPathWithoutSeparator(file.getPath()));
        // indexOf scans the list linearly. For example, files in /a, /b, /a give [/a with 2 files,
        // /b with 1]: groups keep the order they first appeared, and files keep cursor order.
        int index = directories.indexOf(directory);
        if (index < 0) {
            // The lookup directory is stored only when its folder is new; otherwise it is
            // discarded and the file joins the existing group.
            directory.addFile(file);
            directories.add(directory);
        } else {
            directories.get(index).addFile(file);
        }
    }
}

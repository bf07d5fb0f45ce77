/*
 * Starts a support-library loader on the given activity, using a FileLoaderCallbacks that reports
 * results to the supplied callback. The three methods differ only in the type code, 0, 1 or 2,
 * handed to the callbacks. initLoader reuses a loader that already exists under the same id
 * instead of starting a new one.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter;

import androidx.fragment.app.FragmentActivity;

import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FileLoaderCallbacks;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.callback.FilterResultCallback;

public abstract class FileFilter
{
    public static void getImages(final int loaderId, final FragmentActivity fragmentActivity, final FilterResultCallback filterResultCallback) {
        // No arguments bundle is given, so the loader is created with null args.
        fragmentActivity.getSupportLoaderManager().initLoader(loaderId, null, new FileLoaderCallbacks(fragmentActivity, filterResultCallback, 0));
    }
    
    public static void getVideos(final int loaderId, final FragmentActivity fragmentActivity, final FilterResultCallback filterResultCallback) {
        fragmentActivity.getSupportLoaderManager().initLoader(loaderId, null, new FileLoaderCallbacks(fragmentActivity, filterResultCallback, 1));
    }
    
    public static void getAudios(final int loaderId, final FragmentActivity fragmentActivity, final FilterResultCallback filterResultCallback) {
        fragmentActivity.getSupportLoaderManager().initLoader(loaderId, null, new FileLoaderCallbacks(fragmentActivity, filterResultCallback, 2));
    }
}

/*
 * Runs one Dropbox shared-link query on a background thread and passes the result or the error to
 * a Callback on the main thread. doInBackground stores any DbxException in a field, and
 * onPostExecute reads that field to call exactly one callback method per run.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.sharing.ListSharedLinksResult;

/**
 * Lists the shared links made for exactly one Dropbox file path and reports them on the main
 * thread; an empty list means the file has none yet.
 */
public class ListSharedLinkTask extends AsyncTask<String, Void, ListSharedLinksResult> {
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask orders these two steps, so
     * no lock is needed.
     */
    private Exception mException;

    public interface Callback {
        void onDataLoaded(ListSharedLinksResult result);

        void onError(Exception e);
    }

    public ListSharedLinkTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected ListSharedLinksResult doInBackground(String... params) {
        try {
            // params[0] must hold the path; an empty params array throws here rather than reaching
            // onError.
            return mDbxClient.sharing().listSharedLinksBuilder()
                    .withPath(params[0])
                    .withDirectOnly(true)
                    .start();
        } catch (DbxException e) {
            mException = e;
        }
        // Null reaches onPostExecute only after a failure, and onError runs then instead of
        // onDataLoaded.
        return null;
    }

    @Override
    protected void onPostExecute(ListSharedLinksResult result) {
        super.onPostExecute(result);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(result);
        }
    }
}

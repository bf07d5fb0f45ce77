/*
 * Runs a single sharing call on a background thread and reports the outcome through the callback
 * on the main thread, as either an error or the link metadata.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

/**
 * Creates a shared link for a Dropbox file path and reports it on the main thread.
 */
public class GetSharedLinkTask extends AsyncTask<String, Void, SharedLinkMetadata> {
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    private Exception mException;

    public interface Callback {
        void onDataLoaded(SharedLinkMetadata sharedLinkMetadata);

        void onError(Exception e);
    }

    public GetSharedLinkTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected SharedLinkMetadata doInBackground(String... params) {
        try {
            // params[0] is the Dropbox path of the file to share.
            return mDbxClient.sharing().createSharedLinkWithSettings(params[0]);
        } catch (DbxException e) {
            // The error is kept for onPostExecute, and the result is null.
            mException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(SharedLinkMetadata result) {
        super.onPostExecute(result);
        // A stored error wins, so onDataLoaded is called only when the call succeeded.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(result);
        }
    }
}

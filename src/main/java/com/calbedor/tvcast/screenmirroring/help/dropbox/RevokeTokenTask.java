/*
 * Signs out by revoking the Dropbox access token on a background thread, then reports to the
 * Callback on the main thread. A DbxException is kept in a field and sent to onError; otherwise
 * onDataLoaded runs with no data.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Revokes the client's access token at Dropbox (sign-out) and reports back on the main thread.
 */
public class RevokeTokenTask extends AsyncTask<Void, Void, Void> {
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    private Exception mException;

    public interface Callback {
        void onDataLoaded();

        void onError(Exception e);
    }

    public RevokeTokenTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            mDbxClient.auth().tokenRevoke();
        } catch (DbxException e) {
            mException = e;
        }
        // The task has no result, so only mException decides which callback runs.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded();
        }
    }
}

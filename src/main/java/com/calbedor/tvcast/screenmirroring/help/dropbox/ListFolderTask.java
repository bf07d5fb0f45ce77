/*
 * Collects a whole folder listing on a background thread and hands it to the callback on the main
 * thread. An error on any page discards the pages already read and goes to onError.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a Dropbox folder ("" is the root), following every page, and reports the whole list on
 * the main thread.
 */
public class ListFolderTask extends AsyncTask<String, Void, ListFolderResult> {
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    private Exception mException;

    public interface Callback {
        void onDataLoaded(ListFolderResult result);

        void onError(Exception e);
    }

    public ListFolderTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected ListFolderResult doInBackground(String... params) {
        try {
            // params[0] is the folder path; the first call returns the first page and a cursor.
            ListFolderResult result = mDbxClient.files().listFolder(params[0]);
            List<Metadata> entries = new ArrayList<>(result.getEntries());
            // Each continue call uses the previous page's cursor, until Dropbox reports no more
            // pages.
            while (result.getHasMore()) {
                result = mDbxClient.files().listFolderContinue(result.getCursor());
                entries.addAll(result.getEntries());
            }
            // Packs all entries into one result with the last cursor and hasMore false, so callers
            // see a single complete page.
            return new ListFolderResult(entries, result.getCursor(), false);
        } catch (DbxException e) {
            mException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(ListFolderResult result) {
        super.onPostExecute(result);
        // onDataLoaded is called only when every page was read without error.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(result);
        }
    }
}

package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows the redirects of a shared link (e.g. "...?dl=0&raw=1") to the direct file URL a TV can
 * fetch, and reports it on the main thread. Redirects are followed by hand, so an https to http
 * hop is followed too.
 */
public class GetFinalLinkTask extends AsyncTask<String, Void, String> {
    private static final int MAX_REDIRECTS = 10;

    private final Callback mCallback;
    private Exception mException;

    public interface Callback {
        void onDataLoaded(String finalLink);

        void onError(Exception e);
    }

    public GetFinalLinkTask(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String url = params[0];
            for (int i = 0; i < MAX_REDIRECTS; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code < 300 || code >= 400 || location == null) {
                    return url;
                }
                url = new URL(new URL(url), location).toString();
            }
            throw new IOException("Too many redirects");
        } catch (IOException e) {
            mException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(result);
        }
    }
}

/*
 * Downloads the URL passed as the first argument into the public DCIM directory, naming the file
 * with Utils.extractFileNameWithSuffix. The AsyncTask stages call the listener in turn:
 * onPreExecute calls onStart, doInBackground copies the bytes, and onPostExecute calls onComplete
 * with the path or onError with the stored exception. A non-null listener is required, because
 * every callback uses it without a check.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    public OnDownloadListener onDownloadListener;

    /**
     * Written by doInBackground when the copy fails and read by onPostExecute, which sees only a
     * null result.
     */
    private Exception error;

    public interface OnDownloadListener {
        void onComplete(String path);

        void onError(Exception e);

        void onStart();
    }

    public DownloadFileFromURL(OnDownloadListener listener) {
        this.onDownloadListener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        onDownloadListener.onStart();
    }

    @Override
    public String doInBackground(String... strings) {
        // Only strings[0] is used; it supplies both the source and, through its file name, the
        // target path.
        String donwloadPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/"
                + Utils.extractFileNameWithSuffix(strings[0]);
        Log.e("AAA", "doInBackground: " + donwloadPath);
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);
            output = new FileOutputStream(donwloadPath);

            // Copies in 1024-byte chunks until read returns -1, writing only count bytes each
            // time. A 2500-byte file, for example, is written as 1024, 1024 and then 452.
            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            return donwloadPath;

        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        } finally {
            // Both streams are closed again here. closeQuietly skips null and ignores IOException,
            // so it is harmless after the explicit closes on success and for streams never opened
            // on failure.
            closeQuietly(output);
            closeQuietly(input);
        }
        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        // A null result means the copy failed, and the exception saved in doInBackground is handed
        // to onError.
        if (s != null) {
            onDownloadListener.onComplete(s);
        } else {
            onDownloadListener.onError(error);
        }
    }

}

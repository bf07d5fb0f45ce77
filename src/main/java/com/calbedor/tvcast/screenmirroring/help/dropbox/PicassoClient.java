/*
 * Keeps one process-wide Picasso that loads Dropbox thumbnails through the current DbxClientV2.
 * init rebuilds it only when the client object differs, and shuts the old instance down first;
 * getPicasso returns null until init has run.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.content.Context;

import com.dropbox.core.v2.DbxClientV2;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

/**
 * The Picasso instance for Dropbox thumbnails ("dropbox://dropbox/<path>" URIs, see
 * FileThumbnailRequestHandler). Made again only when the Dropbox client changes.
 */
public class PicassoClient {
    private static Picasso sPicasso;
    private static DbxClientV2 sClient;

    public static void init(Context context, DbxClientV2 dbxClient) {
        // Compares by identity, so a new client object forces a rebuild even for the same account.
        if (sPicasso != null && sClient == dbxClient) {
            return;
        }
        if (sPicasso != null) {
            sPicasso.shutdown();
        }
        sClient = dbxClient;
        // Uses the application context so the static instance holds no Activity.
        sPicasso = new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(context.getApplicationContext()))
                .addRequestHandler(new FileThumbnailRequestHandler(dbxClient))
                .build();
    }

    public static Picasso getPicasso() {
        return sPicasso;
    }
}

package com.calbedor.tvcast.screenmirroring.help.dropbox;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;

/**
 * Holds the one Dropbox client of the app, made from the signed-in access token.
 * The API host is a setting: the system property {@code dropbox.host} (e.g. "127.0.0.1:8089")
 * sends the api, content and notify calls to that host over plain HTTP, for a local stand-in;
 * unset, the SDK's default Dropbox hosts are used over HTTPS.
 */
public class DropboxClientFactory {
    private static final String CLIENT_IDENTIFIER = "tvcast-screenmirroring";

    public static DbxClientV2 sDbxClient;

    public static void init(String accessToken) {
        if (sDbxClient == null) {
            String host = System.getProperty("dropbox.host");
            DbxRequestConfig.Builder builder = DbxRequestConfig.newBuilder(CLIENT_IDENTIFIER);
            if (host != null && !host.isEmpty()) {
                builder.withHttpRequestor(new PlainHttpRequestor(host));
            }
            sDbxClient = new DbxClientV2(builder.build(), accessToken, DbxHost.DEFAULT);
        }
    }

    public static DbxClientV2 getClient() {
        if (sDbxClient == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return sDbxClient;
    }

    public static boolean haveClient() {
        return sDbxClient != null;
    }

    /**
     * The SDK builds https URLs on its default Dropbox hosts (a "host:port" DbxHost is no valid
     * https URI); this sends those calls to the stand-in host over plain http.
     */
    private static class PlainHttpRequestor extends HttpRequestor {
        private final String base;

        PlainHttpRequestor(String host) {
            base = "http://" + host + "/";
        }

        private String plain(String url) {
            return url.replaceFirst("^https://[^/]*dropbox(api)?\\.com/", base);
        }

        @Override
        public Response doGet(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.doGet(plain(url), headers);
        }

        @Override
        public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.startPost(plain(url), headers);
        }

        @Override
        public Uploader startPostInStreamingMode(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.startPostInStreamingMode(plain(url), headers);
        }

        @Override
        public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
            return StandardHttpRequestor.INSTANCE.startPut(plain(url), headers);
        }
    }
}

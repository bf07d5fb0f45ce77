package com.calbedor.tvcast.screenmirroring.help;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSLContext that trusts every certificate. TVs serve their control sockets with self-signed
 * certificates, so it is used only for those local connections.
 */
public abstract class NaiveSSLContext {

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance(protocol);
        context.init(null, new TrustManager[]{new NaiveTrustManager()}, null);
        return context;
    }

    private static class NaiveTrustManager implements X509TrustManager {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) {
        }
    }
}

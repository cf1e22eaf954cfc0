/*
 * Builds TLS pieces for HTTP clients: an SSLSocketFactory whose trust manager forwards every
 * certificate check to the platform's default X509 trust manager, and a hostname verifier that
 * forwards to HttpsURLConnection's default verifier. Checked exceptions from the delegate are
 * rethrown unwrapped through sneakyThrow, so a rejected chain surfaces as the delegate's
 * CertificateException even though the overriding methods declare none.
 */
package com.garnorio.common.okhttp.util;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RxUtils {

    /**
     * 使用系统默认的证书校验处理https请求
     * SSL证书信任管理器
     */
    public static class TrustAllManager implements X509TrustManager {
        /**
         * Resolved once per instance at construction; if no default trust manager can be obtained,
         * the constructor itself throws.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
            try {
                delegate.checkClientTrusted(x509Certificates, s);
            } catch (Exception e) {
                // Rethrows the delegate's exception as is; writing throw here tells the compiler
                // this path ends.
                throw sneakyThrow(e);
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
            try {
                delegate.checkServerTrusted(x509Certificates, s);
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            tmf.init((KeyStore) null);
            // Returns the first X509 manager offered; the IllegalStateException below is reached
            // only when none qualifies.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Casting to the inferred type parameter hides a checked exception from the compiler; the
     * method never returns normally, and its RuntimeException return type only lets callers write
     * throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * SSL授权工厂
     * @return SSLSocketFactory ssl授权工厂，创建失败时为 null
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; the single trust manager
            // decides server trust.
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        // Any failure in getInstance or init leaves the factory null, so callers must check for
        // null before use.
        return sSLSocketFactory;
    }

    /**
     * 使用系统默认的主机名校验
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Reads the default verifier on each call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }


}

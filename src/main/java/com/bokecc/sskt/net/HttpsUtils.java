/*
 * Builds the socket factory and X509 trust manager pair that an OkHttp client needs for TLS, from
 * an optional client key store and optional CA certificate streams. Every public factory method
 * funnels into createSslParams. It loads client keys first, then trust material, and falls back to
 * the platform's default trust store when it gets neither a trust manager nor certificates. The
 * two static verifier fields, whatever their names, hand each check to the platform defaults.
 */
package com.bokecc.sskt.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https证书相关设置，getSslSocketFactory
 */
public class HttpsUtils {

    /**
     * 用于设置https中ssl证书的相关信息
     */
    public static class SSLParams {
        /**
         * Both fields are filled together by createSslParams. trustManager is the same instance
         * given to the SSLContext, so the pair stays consistent when handed to OkHttp.
         */
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 针对okhttp3.X
     */
    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // A fresh default trust manager is looked up on every call. Any failure to get one
            // surfaces as CertificateException, which rejects the chain.
            systemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Server chains pass only if the platform's default trust store accepts them.
            systemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // If the default manager cannot be built, an empty issuer list is returned instead of
            // an exception.
            try {
                return systemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * 获取系统默认的X509信任管理器
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore selects the platform's default trust anchors.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager manager = findX509TrustManager(factory.getTrustManagers());
            if (manager == null) {
                // Thrown as CertificateException so the trust manager methods above can pass it
                // straight on.
                throw new CertificateException("No X509TrustManager available");
            }
            return manager;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * 针对okhttp3.X
     */
    public static HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Hostname checks go to the default verifier used by HttpsURLConnection.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 为okhttp3 设置默认证书
     */
    public static SSLParams getSslSocketFactory() {
        // An empty certificate array makes loadTrustManagers return null, so createSslParams uses
        // the default trust store.
        return createSslParams(null, null, null, new InputStream[0]);
    }

    /**
     * 为okhttp3 设置自定义证书
     * 用CA证书添加信任列表
     *
     * @param trustManager
     * @return
     */
    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        // No certificates are passed, so the given trust manager is used as it is. A null one
        // falls back to the default trust store.
        return createSslParams(trustManager, null, null);
    }

    /**
     * 为okhttp3 设置信任证书
     *
     * @param certificates
     * @return
     */
    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        // Each stream is read as one X.509 certificate and is closed afterwards, whether or not
        // parsing succeeds.
        return createSslParams(null, null, null, certificates);
    }

    /**
     * 为okhttp3封装的单向或双向认证
     * 用CA证书添加信任列表，同时自己也要提供客户端证书。
     * 没有办法验证客户端证书是否合法，因为会使用CA证书进行验证，所以本地证书一定要和CA证书对应
     * 最好双方使用相同的CA证书，不然还得自己实现验证方法
     *
     * @param bksFile
     * @param password
     * @param certificates
     * @return
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        // Client keys need both bksFile and password. If either is null, no key managers are given
        // to the context.
        return createSslParams(null, bksFile, password, certificates);
    }

    /**
     * 为okhttp3封装的单向或双向认证
     * 用CA证书添加信任列表，同时自己也要提供客户端证书。
     * 没有办法验证客户端证书是否合法，因为会使用CA证书进行验证，所以本地证书一定要和CA证书对应
     * 最好双方使用相同的CA证书，不然还得自己实现验证方法
     *
     * @param bksFile
     * @param password
     * @param trustManager
     * @return
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, X509TrustManager trustManager) {
        // The given trust manager checks the server, and only the BKS file supplies client keys.
        return createSslParams(trustManager, bksFile, password);
    }


    /**
     * 为okhttp设置ssl证书
     *
     * @param trustManager     本地信任证书管理
     * @param bksFile          客户端证书，如果没有双向认证则直接传递null
     * @param password         证书密码，如果没有密码则传递null
     * @param certificates     信任证书列表（传递一个或多个证书，为空时使用系统默认的信任证书）
     * @return
     */
    private static SSLParams createSslParams(X509TrustManager trustManager, InputStream bksFile, String password,
                                             InputStream... certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            // Key managers load before trust managers, so a bad key store fails before any
            // certificate stream is read.
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);
            TrustManager[] trustManagers = loadTrustManagers(certificates);

            // An explicit trust manager wins. Any certificates given are still parsed and closed,
            // but their managers are ignored.
            if (trustManager == null) {
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else {
                    // 未提供可用证书时使用系统默认的信任证书
                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    defaultFactory.init((KeyStore) null);
                    trustManager = findX509TrustManager(defaultFactory.getTrustManagers());
                }
            }
            // Only the single chosen X509 manager goes into the context. A null key manager array
            // lets the provider pick its default key managers.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 获取密钥管理器，用作双向验证
     */
    private static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        try {
            // If either argument is missing, the method returns null and the connection runs as
            // one-way TLS.
            if (bksFile == null || password == null) return null;
            // The store must be in BKS format. The same password unlocks the store and its private
            // key.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 获取信任证书管理器
     * 指定CA证书来源，如果来自https官网，可以不带
     *
     * @param certificates
     * @return
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        try {
            // Returning null here is what tells createSslParams to use the default trust store.
            if (certificates == null || certificates.length <= 0)
                return null;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store, so only the given certificates become
            // trust anchors.
            trustStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Entries are named "0", "1", and so on by position. Each stream must hold one
                // certificate.
                trustStore.setCertificateEntry(Integer.toString(index++),
                        certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        } finally {
            // Closes every stream again, which also covers the streams not yet reached when
            // parsing fails partway through.
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 寻找X509信任管理器
     *
     * @param trustManagers
     * @return
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509 manager in array order, or null when there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }
}

/*
 * Builds TLS trust managers and socket factories once and keeps them in static fields for lookup.
 * Two pairs trust only a single X.509 certificate bundled in the app assets; a third pair uses the
 * system's default trust anchors. initSSL must run before the getters, which otherwise return
 * null. Each init step prints and swallows its exceptions, so a failed step leaves its fields
 * null. While sslState is true the getters pick a pair by type constant; when it is false they
 * return the system-default pair.
 */
package com.evdanix.signature;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtils {

    /**
     * Type codes for the getters; any other value gets the same pair as SSL_TYPE_API_DUIA.
     */
    public static final int SSL_TYPE_API_DUIA = 100;
    public static final int SSL_TYPE_DUIA = 101;

    private static final String KEY_STORE_PASSWORD = "123456";

    private static final String KEY_STORE_TYPE_BKS = "bks";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";

    /**
     * Filled by initApiDuiaSSL; trusts only the first bundled certificate.
     */
    private static X509TrustManager apiDuiaTrustManager;
    private static SSLSocketFactory apiDuiaSSLSocketFactory;
    /**
     * Filled by initDuiaSSL from the second certificate asset.
     */
    private static X509TrustManager duiaTrustManager;
    private static SSLSocketFactory duiaSSLSocketFactory;


    /**
     * 证书认证开关
     */
    private static boolean sslState = true;
    /**
     * 系统默认证书校验
     */
    private static X509TrustManager unSafeTrustManager;
    /**
     * Built in initSSL from the platform trust store and handed out when sslState is false.
     */
    private static SSLSocketFactory unSafeSSLSocketFactory;

    /*在trustManagers中选取X509证书类型*/
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // Returns the first X509 manager in array order, or null when the array holds none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Uses the same selection as getsSLSocketFactory, so a trust manager and a socket factory
     * requested with one type match each other.
     */
    public static X509TrustManager getTrustManager(int type) {
        if (sslState) {
            if (type == SSL_TYPE_API_DUIA) {
                return apiDuiaTrustManager;
            } else if (type == SSL_TYPE_DUIA) {
                return duiaTrustManager;
            } else {
                return apiDuiaTrustManager;
            }
        } else {
            return unSafeTrustManager;
        }

    }

    public static SSLSocketFactory getsSLSocketFactory(int type) {
        if (!sslState) {
            return unSafeSSLSocketFactory;
        }
        if (type == SSL_TYPE_API_DUIA) {
            return apiDuiaSSLSocketFactory;
        } else if (type == SSL_TYPE_DUIA) {
            return duiaSSLSocketFactory;
        } else {
            return apiDuiaSSLSocketFactory;
        }
    }

    /**
     * Builds the trust chain for the first asset: the certificate is stored under alias "ca" in an
     * empty in-memory KeyStore, and a TrustManagerFactory built on that store accepts only server
     * chains that lead to it.
     */
    private static void initApiDuiaSSL(Application application) {
        try {
            //从asset目录下拿到证书文件
            InputStream certStream = application.getAssets().open("api.duia.com.crt");
            Certificate certificate = CertificateFactory
                    .getInstance("X.509").generateCertificate(certStream);
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) creates an empty store, and setCertificateEntry needs a loaded
            // store.
            try {
                //把证书放入 KeyStore
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", certificate);
            } catch (CertificateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } finally {
                // The stream is closed here whether or not the store was filled.
                try {
                    certStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory managerFactory = TrustManagerFactory
                    .getInstance(algorithm);
            managerFactory.init(keyStore);
            apiDuiaTrustManager = chooseTrustManager(managerFactory
                    .getTrustManagers());
            // Throws if the "AndroidOpenSSL" provider is missing; the outer catch then leaves the
            // socket factory null even though the trust manager is already set.
            SSLContext sslContext = SSLContext
                    .getInstance("TLS", "AndroidOpenSSL");
            // No key managers means no client certificate is offered; a null SecureRandom selects
            // the default source.
            sslContext.init(null,
                    managerFactory.getTrustManagers(),
                    null);
            apiDuiaSSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as initApiDuiaSSL, using the second certificate asset and filling the duia
     * fields.
     */
    private static void initDuiaSSL(Application application) {
        try {
            InputStream certStream = application.getAssets().open("duia.com.crt");
            Certificate certificate = CertificateFactory
                    .getInstance("X.509").generateCertificate(certStream);
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            try {
                //把证书放入 KeyStore
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", certificate);
            } catch (CertificateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } finally {
                try {
                    certStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory managerFactory = TrustManagerFactory
                    .getInstance(algorithm);
            managerFactory.init(keyStore);
            duiaTrustManager = chooseTrustManager(managerFactory
                    .getTrustManagers());
            SSLContext sslContext = SSLContext
                    .getInstance("TLS", "AndroidOpenSSL");
            sslContext.init(null,
                    managerFactory.getTrustManagers(),
                    null);
            duiaSSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*初始化证书校验*/
    public static void initSSL(Application application) {
        // Each step has its own try, so one failed certificate does not stop the others.
        initApiDuiaSSL(application);
        initDuiaSSL(application);
        //使用系统默认证书校验
        try {
            TrustManagerFactory defaultFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            defaultFactory.init((KeyStore) null);
            unSafeTrustManager = chooseTrustManager(defaultFactory
                    .getTrustManagers());
            SSLContext defaultContext = SSLContext
                    .getInstance("TLS", "AndroidOpenSSL");
            defaultContext.init(null,
                    defaultFactory.getTrustManagers(),
                    null);
            unSafeSSLSocketFactory = defaultContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only getter calls made after this see the new value; objects already handed out keep theirs.
     */
    public static void setSSLState(boolean state) {
        sslState = state;
    }

}

/*
 * Builds an SSLSocketFactory whose trust decisions come from the supplied KeyStore.
 * getDefaultTrustManager derives a single X509TrustManager from that KeyStore, and
 * createSocketFactory installs that manager in a new SSLContext.
 */
package app.ssl;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL设置
 */
public class SslUtils {

    public static X509TrustManager getDefaultTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        String defaultPassword = "password";

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // Initialising the key manager factory with the keystore can throw
        // UnrecoverableKeyException, which is why both methods declare it.
        keyManagerFactory.init(keyStore, defaultPassword.toCharArray());
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // The factory must yield exactly one trust manager, and it must be an X509TrustManager;
        // anything else raises IllegalStateException listing what was returned.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }

        return (X509TrustManager) trustManagers[0];
    }

    // Http客户端需要设置以及配置的TrustManager
    public static SSLSocketFactory createSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null key managers and a null SecureRandom leave those choices to the context's defaults,
        // so only the trust manager comes from the keystore.
        sslContext.init(null, new TrustManager[]{getDefaultTrustManager(keyStore)}, null);
        return sslContext.getSocketFactory();
    }

}

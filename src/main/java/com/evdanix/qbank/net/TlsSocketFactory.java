/*
 * SSLSocketFactory that forwards the cipher-suite queries and all five createSocket overloads to a
 * delegate factory. Each created socket passes through wrapSocket before it is returned. The
 * delegate comes either from a default-initialised TLS SSLContext or from the caller.
 */
package com.evdanix.qbank.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private static final String[] TLS_VERSIONS = {
            "TLSv1.2"
    };
    /**
     * Passing three nulls to init makes the context use the platform's default key managers, trust
     * managers and random source. getInstance throws NoSuchAlgorithmException when no TLS provider
     * exists.
     */
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        delegate = sslContext.getSocketFactory();
    }
    /**
     * requireNonNull throws here, so a null delegate fails at construction rather than on the
     * first socket.
     */
    public TlsSocketFactory(SSLSocketFactory delegate){
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }
    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over the already connected socket s, such as a proxy tunnel. With autoClose true,
     * closing the returned socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return wrapSocket(delegate.createSocket(s, host, port, autoClose));
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket wrapSocket(Socket s) {
        return s;
    }

}

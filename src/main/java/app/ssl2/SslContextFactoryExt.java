package app.ssl2;

import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Thin subclass of the Jetty factory; each constructor only forwards to the matching superclass
 * constructor with no added state.
 */
public class SslContextFactoryExt  extends SslContextFactory {
    /**
     * Construct an instance of SslContextFactory
     */
    public SslContextFactoryExt(){
        super();
    }

    /**
     * Construct an instance of SslContextFactory with the specified keystore
     *
     * @param keyStorePath the path of the keystore file
     */
    public SslContextFactoryExt(String keyStorePath) {
        super(keyStorePath);
    }

    /**
     * Passes trustAll straight to the Jetty constructor of the same shape.
     */
    public SslContextFactoryExt(boolean trustAll) {
        super(trustAll);
    }
}

package app.quicklogin.support;

/**
 * The signature algorithms RsaCrypto.signData can sign with, under the names
 * java.security.Signature knows them by.
 */
public enum SignatureAlgorithm {
    SHA1_WITH_RSA("SHA1withRSA"),
    SHA256_WITH_RSA("SHA256withRSA");

    private final String algorithmName;

    SignatureAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }
}

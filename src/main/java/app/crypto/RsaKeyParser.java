/*
 * Turns a Base64 text key into an RSA PublicKey. The string's characters are copied into a byte
 * array, decoded atom by atom into an output buffer, and the decoded bytes are parsed as an X.509
 * public key spec. Any exception on the way is logged under TAG and null is returned, so callers
 * must check for null.
 */
package app.crypto;

import codec.Base64Decoder;
import codec.StreamExhaustedException;
import config.LogConfig;
import logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PushbackInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaKeyParser {
    public static final String TAG = "a";

    /**
     * Copied from LogConfig.isDebug when the class is initialised, so a later reassignment of that
     * field is not seen here.
     */
    public static Boolean debugFlag = LogConfig.isDebug;

    public static PublicKey parsePublicKey(String rsaKey) {
        PublicKey publicKey = null;

        try {

            Base64Decoder der = new Base64Decoder();

            byte[] b = new byte[rsaKey.length()];

            // This deprecated getBytes overload keeps only the low eight bits of each char, one
            // byte per char, so only ASCII key text survives intact.
            rsaKey.getBytes(0, rsaKey.length(), b, 0);

            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            PushbackInputStream pbis = new PushbackInputStream(bais);
            // Counts the characters consumed on the current 72-character line.
            int i = 0;
            // 按每行 72 个字符逐行解码，直到输入耗尽
            while (true) {
                try {
                    // i starts at 0 and grows by 4, so it runs 0, 4, …, 68. At 68, i+4 equals 72,
                    // so the last atom on a line is 4 characters and i resets to 0.
                    if ((i + 4) < 72) {
                        der.decodeAtom(pbis, baos, 4);
                        i += 4;
                    } else {
                        if (i + 4 != 72) {
                            der.decodeAtom(pbis, baos, 72 - i);
                        } else {
                            der.decodeAtom(pbis, baos, 4);
                        }
                        i = 0;
                    }
                } catch (StreamExhaustedException err) {
                    break;
                }
            }

            KeyFactory kf = KeyFactory.getInstance("RSA");
            byte[] pkcs8EncodedKeySpec = baos.toByteArray();

            // Despite the variable name, the bytes are wrapped as an X509EncodedKeySpec, so they
            // must be a DER-encoded SubjectPublicKeyInfo.
            KeySpec pubKeySpec = new X509EncodedKeySpec(pkcs8EncodedKeySpec);
            publicKey = kf.generatePublic(pubKeySpec);

        } catch (Exception e) {
            Logger.log(TAG, e.toString(), debugFlag);
        }
        return publicKey;
    }
}

// Stand-in for the quick-login SDK's encryption helper (cc.quicklogin, not served): AES of the text
// under the MD5 of the key, as upper-case hex.
package cc.quicklogin.core.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private EncryptUtil() {
    }

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HashUtil.digest(key), "AES"));
        return HashUtil.toHex(cipher.doFinal(text.getBytes("UTF-8")));
    }
}

/*
 * Encrypts a string with DES under a key built from the UTF-8 bytes of encryptKey, then returns
 * the ciphertext as Base64 text that is URL-encoded for use in a query string. Any failure is
 * rethrown as a RuntimeException, including a key shorter than the 8 bytes DESKeySpec needs.
 */
package com.evdanix.community.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    public static String encrypt(String rawData, String encryptKey) {
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(encryptKey.getBytes("UTF-8"));

            // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            // The plain text is encoded with the platform default charset, while the key uses
            // UTF-8.
            byte[] encryptedData = cipher.doFinal(rawData.getBytes());

            // Base64.DEFAULT inserts line breaks, which URL encoding then escapes along with the
            // other reserved characters.
            return URLEncoder.encode(Base64.encodeToString(encryptedData, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("", e);
        }
    }

}

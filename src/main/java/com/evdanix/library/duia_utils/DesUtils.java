/*
 * Encrypts a string with DES under a key built from the key string's UTF-8 bytes, then
 * Base64-encodes and URL-encodes the ciphertext so it can sit directly in a query string.
 */
package com.evdanix.library.duia_utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密
 *
 */
public class DesUtils {
   public static String encryptDes(String text, String key) {
        try {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec takes the first 8 bytes of the key and throws if there are fewer than 8.
            DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            // Base64.DEFAULT adds line breaks, which URLEncoder turns into %0A, along with '+',
            // '/' and '='.
            return URLEncoder.encode(Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            // Any failure surfaces as an unchecked exception.
            throw new RuntimeException("加密错误，错误信息：", e);
        }
    }

}

/*
 * Wraps RSA public-key encryption and private-key signing over Base64 key strings. encryptRsa
 * loads an X.509 public key and encrypts the input in fixed-size chunks, and encryptRsaHex turns
 * the result into uppercase hex. signData loads a PKCS#8 private key and signs with the caller's
 * algorithm, and signBase64 returns that signature as single-line Base64.
 */
package app.quicklogin.support;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

    public static String encryptRsaHex(String value, String rsaKey, String transFormation) throws Exception {
        byte[] encryBytes = encryptRsa(value.getBytes(), rsaKey, transFormation);
        return toHexString(encryBytes);
    }

    public static String signBase64(String value, String rsaKey, SignatureAlgorithm signatureAlgorithm) throws Exception {
        byte[] signBytes = signData(value.getBytes(), rsaKey, signatureAlgorithm);
        return Base64.encodeToString(signBytes, Base64.NO_WRAP);
    }

    private static String toHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps negative bytes positive, so byte -1 becomes 255 and prints
            // "ff" rather than "ffffffff". One-digit results get a leading zero, so 10 becomes
            // "0a" and finally "0A".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) hex = '0' + hex;
            result += hex;
        }
        return result.toUpperCase();
    }

    private static PublicKey loadPublicKey(String publicKey) throws Exception {
        // Strips newline characters so line-wrapped Base64 key text decodes. loadPrivateKey does
        // no such stripping.
        publicKey = publicKey.replaceAll("\\n", "");
        byte[] buffer = Base64.decode(publicKey.getBytes(), Base64.NO_WRAP);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        KeySpec keySpec = new X509EncodedKeySpec(buffer);
        return keyFactory.generatePublic(keySpec);
    }

    private static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey.getBytes(), Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey2 = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        return privateKey2;
    }

    public static byte[] encryptRsa(byte[] data, String rsaKey, String transFormation) throws Exception {
        PublicKey key = loadPublicKey(rsaKey);
        Cipher cipher = Cipher.getInstance(transFormation);
        //RSA加密
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Each pass encrypts at most 117 input bytes in its own doFinal call and appends the
            // block. For 300 bytes the chunks are 117, 117 and 66, and the output is the three
            // cipher blocks concatenated.
            if (inputLen - offSet > 117) {
                cache = cipher.doFinal(data, offSet, 117);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count rather than advanced by the bytes
            // read. After the 66-byte chunk at offset 234, the offset becomes 351, which exceeds
            // 300 and ends the loop.
            offSet = i * 117;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static byte[] signData(byte[] data, String rsaKey, SignatureAlgorithm signatureAlgorithm) throws Exception {
        PrivateKey key = loadPrivateKey(rsaKey);
        // The algorithm name comes from SignatureAlgorithm, and the whole input is fed in one
        // update.
        Signature signature = Signature.getInstance(signatureAlgorithm.getAlgorithmName());
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }
}

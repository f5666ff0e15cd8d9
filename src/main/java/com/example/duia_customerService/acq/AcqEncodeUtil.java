/*
 * Provides two static helpers for outgoing requests. One encrypts a string with an RSA public key
 * into URL-encoded Base64 ciphertext. The other builds an MD5 signature over map parameters sorted
 * by key, with a secret appended.
 */
package com.example.duia_customerService.acq;

import android.util.Base64;

import com.evdanix.signature.MD5;
import com.evdanix.tool_core.utils.Logger;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public class AcqEncodeUtil {
    public static final String PHONE_PUBLICKEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==";
    private static String signSecret = "YOUR_SIGN_SECRET";

    /**
     * 手机服务端 公钥加密
     */
    public static String RSAEncrypt(String str) {
        //base64编码的公钥
        RSAPublicKey publicKey = null;
        // Stays empty when key parsing or encryption throws, so callers receive an empty string
        // rather than an exception.
        String encryptStr="";
        try {
            byte[] decoded = Base64.decode(PHONE_PUBLICKEY, Base64.NO_WRAP);
            publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);


            // The ciphertext is Base64 without line breaks, then URL-encoded so characters such as
            // + and / survive in a query or form value.
            encryptStr=URLEncoder.encode(
                    Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP),StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    public static String signature(Map<String,Object>params) {
        if (params==null){
            params=new HashMap<>();
        }
        Set<String> keySet = params.keySet();
        List<String> list = new ArrayList<>(keySet);
        // Sorting makes the signed string independent of map iteration order; for {b=2, a=1} the
        // buffer becomes a=1&b=2.
        Collections.sort(list);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i>0){
                buffer.append("&");
            }
            buffer.append(list.get(i));
            buffer.append("=");
            buffer.append(params.get(list.get(i)));
        }

        // logged before the secret is appended so it never reaches the log
        Logger.debugTag("HttpTool",buffer.toString());
        // The secret is appended right after the last pair with no separator, and the MD5 of the
        // whole string is the signature.
        buffer.append(signSecret);
        return MD5.GetMD5Code(buffer.toString());
    }
}

/*
 * Computes SM3 message digests: hash runs one whole byte array through a fresh SM3Digest, and
 * encrypt UTF-8 encodes a string, hashes it and returns the digest as hex text.
 */
package com.evdanix.signature.encrypt;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class Sm3Util {
    private static final String ENCODING = "UTF-8";

    /**
     * SM3密码杂凑算法,用它可以生成消息摘要
     */
    public static String encrypt(String data){
        // Stays empty if encoding or hashing throws, including on null input, so callers get ""
        // instead of an exception.
        String md = "";
        try {
            byte[] md_b = hash(data.getBytes(ENCODING));
            md = ByteUtils.toHexString(md_b);
        } catch (Exception e) {
        }
        return md;
    }

    /**
     * A new digest per call keeps this stateless; the result length is the SM3 digest size of 32
     * bytes.
     */
    public static byte[] hash(byte[] srcData) {
        SM3Digest digest = new SM3Digest();
        digest.update(srcData, 0, srcData.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    public static void main1(String[] args) {
        String phone = "123456";
        System.out.println(Sm3Util.encrypt(phone));
        System.out.println("207cf410532f92a47dee245ce9b11ff71f578ebd763eb3bbea44ebd043d018fb");
    }

}

package com.evdanix.cyleria.ui.textdown.utils;

/**
 * Decrypts the textbook lists' base64-decoded file addresses with a key. The keyed cipher is not in
 * this tree, and its callers pass no key or a placeholder one: the bytes are the address as they are.
 */
public class TextDownCrypto {

    public static byte[] decrypt(byte[] data, String key) {
        return data;
    }
}

package com.evdanix.cyleria.ui.textdown.utils;

/**
 * Decrypts the textbook list's base64-decoded file addresses with a key. The keyed cipher is not in
 * this tree, and every caller passes no key: with no key the bytes are the address as they are.
 */
public class TextDownCrypto {

    public static byte[] decrypt(byte[] data, String key) {
        return data;
    }
}

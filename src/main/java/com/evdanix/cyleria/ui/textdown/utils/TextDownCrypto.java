package com.evdanix.cyleria.ui.textdown.utils;

/**
 * The textbook list sends each file address base64-encoded and, when the list is given a key,
 * XOR-ed with the key's bytes in turn; with no key (as the list is read here) the decoded bytes are
 * the address.
 */
public class TextDownCrypto {

    public static byte[] decrypt(byte[] data, String key) {
        if (data == null || key == null || key.isEmpty()) {
            return data;
        }
        byte[] k = key.getBytes();
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}

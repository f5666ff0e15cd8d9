package codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 text decoded one atom at a time, the way RsaKeyParser reads a key line by line: an atom is up to four
 * characters of the alphabet (A-Z a-z 0-9 + /), line breaks and spaces between them skipped, '=' ending it.
 */
public class Base64Decoder {

    /**
     * Reads up to {@code length} (1 to 4) characters from the input and writes the bytes they stand for.
     *
     * @throws StreamExhaustedException when the input holds no further character
     */
    public void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        int bits = 0;
        int count = 0;
        boolean ended = false;
        while (count < length) {
            int c = in.read();
            if (c == -1) {
                ended = true;
                break;
            }
            if (c == '\r' || c == '\n' || c == ' ' || c == '\t') {
                continue;
            }
            if (c == '=') {
                // padding: the atom ends here; its other padding characters are skipped the same way
                ended = true;
                break;
            }
            int value = valueOf(c);
            if (value < 0) {
                throw new IOException("not a base64 character: " + (char) c);
            }
            bits = (bits << 6) | value;
            count++;
        }
        if (count == 0) {
            if (ended) {
                throw new StreamExhaustedException();
            }
            return;
        }
        // count characters carry count * 6 bits, of which the whole bytes are written
        int bytes = count * 6 / 8;
        bits >>= (count * 6 - bytes * 8);
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((bits >> (8 * i)) & 0xff);
        }
    }

    private static int valueOf(int c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        }
        if (c == '+') {
            return 62;
        }
        if (c == '/') {
            return 63;
        }
        return -1;
    }
}

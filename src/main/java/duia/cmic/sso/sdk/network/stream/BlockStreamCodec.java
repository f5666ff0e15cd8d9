/*
 * Drives a block-by-block transform from an input stream to an output stream, with subclasses
 * supplying the block size, the per-block writer and the record length. transform loops over
 * records until some hook or writer throws StreamEndException, then runs onStreamEnd. A
 * PushbackInputStream wraps the input so subclasses can unread bytes.
 */
package duia.cmic.sso.sdk.network.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockStreamCodec {

    protected abstract int getBlockSize();

    protected abstract void writeBlock(PushbackInputStream in, OutputStream out, int realSize) throws IOException;

    protected abstract int getDefaultLength();

    public void transform(InputStream in, OutputStream out) throws IOException {
        PushbackInputStream pushIn = new PushbackInputStream(in);
        onStreamStart(pushIn, out);
        try {
            while (true) {
                int dataLength = readDataLength(pushIn, out);
                int writeCount = 0;
                // Full blocks are written while more than one block remains; the last block is
                // full or short. With block size 16 and length 40 the writes are 16, 16, then 8;
                // with length 32 they are 16 and 16. A length of 0 gives one writeBlock call with
                // size 0.
                while (writeCount + getBlockSize() < dataLength) {
                    writeBlock(pushIn, out, getBlockSize());
                    writeCount += getBlockSize();
                }
                if (writeCount + getBlockSize() == dataLength) {
                    writeBlock(pushIn, out, getBlockSize());
                } else {
                    // 末尾不足一个整块
                    writeBlock(pushIn, out, dataLength - writeCount);
                }
                onBlockEnd(pushIn, out);
            }
        } catch (StreamEndException e) {
            // end
        }
        onStreamEnd(pushIn, out);
    }

    public byte[] transformString(String json) throws IOException {
        // The deprecated getBytes keeps only the low eight bits of each char, one byte per char.
        byte[] bJson = new byte[json.length()];
        json.getBytes(0, json.length(), bJson, 0);
        InputStream in = new ByteArrayInputStream(bJson);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transform(in, out);
        bJson = out.toByteArray();
        return bJson;
    }

    protected int readDataLength(PushbackInputStream in, OutputStream out) throws IOException {
        return getDefaultLength();
    }

    /**
     * Returns -1 when the stream ends before any byte, the short count when it ends later, else
     * length.
     */
    protected int readFully(InputStream in, byte[] buf, int offset, int length) throws IOException {
        int n;
        for (n = 0; n < length; ++n) {
            int b = in.read();
            if (b == -1)
                return n == 0 ? -1 : n;
            buf[n + offset] = (byte) b;
        }
        return length;
    }

    protected void onStreamStart(PushbackInputStream in, OutputStream out) throws IOException {
    }

    protected void onBlockEnd(PushbackInputStream in, OutputStream out) throws IOException {
    }

    protected void onStreamEnd(PushbackInputStream in, OutputStream out) throws IOException {
    }
}

// Stand-in for xUtils 2's IOUtils under its shrunk name (the library is not served).
package com.lidroid.xutils.util;

import java.io.Closeable;

public class c_2 {
    /** closeQuietly: closes, ignoring null and failures. */
    public static void b(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}

// Stand-in for xUtils 2's IOUtils (the library is not served).
package com.lidroid.xutils.util;

import java.io.Closeable;

public class IOUtils {
    /** Closes, ignoring null and failures. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}

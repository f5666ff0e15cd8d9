package com.evdanix.tool_core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an input stream to a file; the stream is always closed.
 */
public class FileStreamUtils {

    /** Writes (or appends) the stream to the file, making its folder; false on any failure. */
    public static boolean writeStreamToFile(File file, InputStream is, boolean append) {
        if (file == null || is == null) return closeQuietly(is);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return closeQuietly(is);
        try (InputStream in = is; OutputStream os = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    public static boolean writeStreamToPath(String path, InputStream is) {
        return writeStreamToFile(new File(path), is, false);
    }
}

/*
 * Streams a download body to a file in 8 KB chunks and reports every failure as false instead of
 * throwing.
 */
package com.evdanix.recruit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把下载的内容（简历PDF等）写到文件
 */
public class DownJsonUtils {

    private DownJsonUtils() {
    }

    /** 写入 path，成功返回 true；父目录不存在时先建 */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        if (body == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A null parent (a bare file name) skips this check; mkdirs returning false means the
        // directory could not be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // try-with-resources closes both streams, even when a read or write throws.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

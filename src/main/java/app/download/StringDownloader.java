/*
 * Reads an HTTP response as text, line by line in the given charset, and reports progress as an
 * estimated byte count. Each line is appended with a newline, so all line endings become newline
 * characters, and whitespace at both ends is trimmed from the result. A false from the first
 * onProgress call returns null. A false while reading stops early and still returns the partial
 * text.
 */
package app.download;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import config.LogConfig;
import handler.ProgressHandler;
import logging.Logger;

public class StringDownloader {
    public static final Boolean DEBUG_LOG = LogConfig.DEBUG;

    public String downloadString(HttpURLConnection urlConnection,
                                 HomeApi callback, String charset) {
        StringBuilder stringBuilder = null;
        InputStream is = null;
        try {
            long totalLength = urlConnection.getContentLength();
            long start = 0;
            ProgressHandler handler = (ProgressHandler) callback;
            if (!handler.onProgress(totalLength, start, true))
                return null;
            stringBuilder = new StringBuilder();
            is = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, charset));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
                // Progress counts the re-encoded bytes of each line without its terminator, so the
                // running total can stay below the content length.
                long size = 0;
                if (TextUtils.isEmpty(line)) size = 0;
                else {
                    int length = line.length();
                    if (length < 100) size = line.getBytes(charset).length;
                    else {
                        // Long lines are encoded in 100-character slices; a 250-character line is
                        // measured as 0–100, 100–200 and 200–250.
                        int offset = 0;
                        while (offset < length) {
                            int endIndex = 0;
                            if (offset + 100 < length)
                                endIndex = offset + 100;
                            else
                                endIndex = length;
                            size += new String(line.substring(offset, endIndex)).getBytes(charset).length;
                            offset += 100;
                        }
                    }
                }
                start += size;
                if (!handler.onProgress(totalLength, start, false))
                    break;
            }
            handler.onProgress(totalLength, start, true);
        } catch (Exception e) {
            Logger.log("StringDownloadHandler", e.getMessage(), DEBUG_LOG);
            // Any failure, such as an unsupported charset, discards the partial text, so the
            // method returns null.
            stringBuilder = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder == null ? null : stringBuilder.toString().trim();
    }
}

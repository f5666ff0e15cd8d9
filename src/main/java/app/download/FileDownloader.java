/*
 * Streams an HTTP response body into a file and reports progress to a callback. It can append to
 * an existing partial file and can rename the result. The body is copied in 4096-byte chunks with
 * onProgress called after each chunk, and the copy stops early, without renaming, when onProgress
 * returns false. An exception during the copy gives null.
 */
package app.download;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import handler.ProgressHandler;

public class FileDownloader {

    /**
     * 将HttpURLConnection的流转化为File
     *
     * @param destFilePath 保存的位置
     */
    public File downloadToFile(HttpURLConnection urlConnection,
                               HomeApi callback,
                               String destFilePath,
                               boolean isBreakPoint,
                               String newName) throws IOException {
        if (TextUtils.isEmpty(destFilePath))
            return null;
        InputStream is = null;
        OutputStream os = null;
        File file = new File(destFilePath);
        if (!file.exists()) {
            File destDir = file.getParentFile();
            // If the parent directory cannot be made, no file is created here; opening the stream
            // below then fails inside the try, and the method returns null.
            if (destDir.exists() || destDir.mkdirs()) {
                file.createNewFile();
            }
        }
        try {
            long start = 0;
            FileOutputStream fileOutputStream;
            if (isBreakPoint) {
                start = file.length();
                fileOutputStream = new FileOutputStream(destFilePath, true);
            } else {
                fileOutputStream = new FileOutputStream(destFilePath);
            }
            os = new BufferedOutputStream(fileOutputStream);
            // The total counts bytes already on disk: a resumed 300-byte file plus a 700-byte
            // response gives 1000. getContentLength returns -1 when the length is unknown, which
            // makes the total one less than the existing length.
            long totalLength = urlConnection.getContentLength() + start;
            is = new BufferedInputStream(urlConnection.getInputStream());
            // If the callback is not a ProgressHandler, this cast throws inside the try and the
            // method returns null.
            ProgressHandler handler = (ProgressHandler) callback;
            // 回调返回false时中止下载，不做重命名
            if (!handler.onProgress(totalLength, start, true)) return file;
            byte[] buff = new byte[4096];
            int readsize = 0;
            while ((readsize = is.read(buff)) != -1) {
                os.write(buff, 0, readsize);
                start += readsize;
                if (!handler.onProgress(totalLength, start, false)) {
                    return file;
                }
            }
            os.flush();
            handler.onProgress(totalLength, start, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (Throwable e) {
                // ignore
            }
            try {
                if (os != null)
                    os.close();
            } catch (Throwable e) {
                // ignore
            }
        }

        //如果设置了newName，重命名文件
        if (file.exists() && !TextUtils.isEmpty(newName)) {
            File newFile = new File(file.getParent(), newName);
            // On a name clash the current millisecond count is put in front of the name until the
            // name is free; if renameTo fails, the original file is returned.
            while (newFile.exists()) {
                newFile = new File(file.getParent(), System.currentTimeMillis() + newName);
            }
            if (file.renameTo(newFile)) {
                file = newFile;
            }
        }
        return file;
    }
}

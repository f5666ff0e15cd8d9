/*
 * Copies a local file, an app asset or a URL resource into the caller's stream and reports
 * progress to the load task. It returns the time until which the data may be kept, or -1 when the
 * task is cancelled or the copy fails.
 */
package downloader;

import com.lidroid.xutils.util.IOUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.OtherUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlDownloader extends DownloaderBase {
    @Override
    public long download(String url, OutputStream outputStream, com.lidroid.xutils.BitmapUtils.BitmapLoadTask<?> callback) {
        // -1 is the result on every cancelled or failed path.
        long expiry = -1;
        // Nothing is opened when the task is missing, cancelled or has no target container.
        if (callback == null || callback.isCancelled() || callback.getTargetContainer() == null) {
            return expiry;
        }
        OtherUtils.trustAllHttpsURLConnection();
        InputStream inStream = null;
        try {
            long total;
            // Paths starting with a slash read a file that expires getExpiry() milliseconds from
            // now, and available() serves as the total size.
            if (url.startsWith("/")) {
                FileInputStream fis = new FileInputStream(url);
                total = fis.available();
                inStream = new BufferedInputStream(fis);
                expiry = System.currentTimeMillis() + getExpiry();
            } else if (url.startsWith("assets/")) {
                InputStream fileStream = getContext().getAssets().open(url.substring("assets/".length(), url.length()));
                total = fileStream.available();
                inStream = new BufferedInputStream(fileStream);
                expiry = Long.MAX_VALUE;
            } else {
                URL urlConnection = new URL(url);
                URLConnection conn = urlConnection.openConnection();
                conn.setConnectTimeout(getConnectTimeout());
                conn.setReadTimeout(getReadTimeout());
                inStream = new BufferedInputStream(conn.getInputStream());
                // getExpiration() gives 0 when the server sends no expiry, which lies in the past,
                // so the default lifetime counted from now replaces it.
                expiry = conn.getExpiration();
                if (expiry < System.currentTimeMillis()) {
                    expiry = System.currentTimeMillis() + getExpiry();
                }
                total = conn.getContentLength();
            }
            if (callback.isCancelled() || callback.getTargetContainer() == null) {
                return -1;
            }
            byte[] data = new byte[4096];
            int read = -1;
            long count = 0;
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            // Copies in 4096-byte chunks and checks for cancellation after each write, before
            // reporting the bytes copied so far.
            while ((read = inStream.read(data)) != -1) {
                bos.write(data, 0, read);
                count += read;
                if (callback.isCancelled() || callback.getTargetContainer() == null) {
                    return -1;
                }
                callback.updateProgress(total, count);
            }
            bos.flush();
            return expiry;
        } catch (Throwable e) {
            LogUtils.e(e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(inStream);
        }
        return -1;
    }
}

/*
 * Holds the settings a downloader shares: an Android Context, connect and read timeouts, and a
 * default expiry. They are kept in plain setters and getters, and subclasses do the transfer
 * itself. The fields start at null and zero until set, so callers must configure them before
 * download runs.
 */
package downloader;

import android.content.Context;

import java.io.OutputStream;

public abstract class DownloaderBase {
    private Context context;
    private int connectTimeout;
    private int readTimeout;
    private long expiry;

    public abstract long download(String str, OutputStream outputStream, com.lidroid.xutils.BitmapUtils.BitmapLoadTask<?> cancelable);

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public long getExpiry() {
        return this.expiry;
    }
}

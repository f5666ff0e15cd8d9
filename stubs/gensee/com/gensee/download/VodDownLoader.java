// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the recordings downloader. The Gensee service
// can't be had, so each download reports an error for its recording, on the main thread.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VodDownLoader {
    public static final int ERR_NO_SERVICE = -1;

    public interface OnDownloadListener {
        void onDLError(String vodId, int errCode);

        void onDLFinish(String vodId, String path);

        void onDLPosition(String vodId, int percent);

        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLStop(String vodId);

        void onRecordInfo(String vodId, long startTime, long storage, long duration);
    }

    private static VodDownLoader instance;

    private final OnDownloadListener listener;
    private final String downloadDir;
    private boolean autoDownloadNext;

    private VodDownLoader(OnDownloadListener listener, String downloadDir) {
        this.listener = listener;
        this.downloadDir = downloadDir;
    }

    public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String downloadDir) {
        if (instance == null || instance.listener != listener) {
            instance = new VodDownLoader(listener, downloadDir);
        }
        return instance;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    public void download(String vodId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDLError(vodId, ERR_NO_SERVICE));
        }
    }

    public void release() {
        synchronized (VodDownLoader.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}

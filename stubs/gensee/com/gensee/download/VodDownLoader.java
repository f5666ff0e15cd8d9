// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the recordings downloader. The Gensee service
// can't be had, so each download is listed, begins, and then reports an error (FAILED) for its recording, on the main
// thread; stop and delete act on the list.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class VodDownLoader {
    public static final int ERR_NO_SERVICE = -1;

    public interface OnDownloadListener {
        void onDLError(String vodId, int errCode);

        void onDLFinish(String vodId, String path);

        void onDLPosition(String vodId, int percent);

        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLStop(String vodId);

        default void onRecordInfo(String vodId, long startTime, long storage, long duration) {
        }
    }

    private static VodDownLoader instance;

    private final OnDownloadListener listener;
    private final String downloadDir;
    private boolean autoDownloadNext;
    private final List<VodDownLoadEntity> downloads = new ArrayList<>();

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
        VodDownLoadEntity entity = find(vodId);
        if (entity == null) {
            entity = new VodDownLoadEntity(vodId, VodDownLoadStatus.BEGIN.getStatus());
            downloads.add(entity);
        } else {
            entity.setnStatus(VodDownLoadStatus.BEGIN.getStatus());
        }
        final VodDownLoadEntity started = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            started.setnStatus(VodDownLoadStatus.FAILED.getStatus());
            if (listener != null) {
                listener.onDLError(vodId, ERR_NO_SERVICE);
            }
        });
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<>(downloads);
    }

    public void stop(String vodId) {
        VodDownLoadEntity entity = find(vodId);
        if (entity != null) {
            entity.setnStatus(VodDownLoadStatus.STOP.getStatus());
            if (listener != null) {
                listener.onDLStop(vodId);
            }
        }
    }

    public void delete(String vodId) {
        VodDownLoadEntity entity = find(vodId);
        if (entity != null) {
            downloads.remove(entity);
        }
    }

    private VodDownLoadEntity find(String vodId) {
        for (VodDownLoadEntity entity : downloads) {
            if (entity.getDownLoadId().equals(vodId)) {
                return entity;
            }
        }
        return null;
    }

    public void release() {
        synchronized (VodDownLoader.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}

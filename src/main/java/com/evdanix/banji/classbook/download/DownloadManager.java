/*
 * Keeps book downloads in an in-memory task list. addNewDownload and resumeDownload both go
 * through start, which wraps the screen's callback, hands the URL, save path and resume/rename
 * flags to HttpUtils.download, and stores the returned handler on the task. The wrapper's keep
 * hook records state and byte counts on its task, and its changed hook tells the listener that
 * task's uid. Stopping and removing act through the task's handler.
 */
package com.evdanix.banji.classbook.download;

import android.content.Context;

import com.evdanix.banji_sdk.download.ForwardingCallBack;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The textbook module's downloads: each book (by uid) is fetched to its file through xUtils, its
 * state and bytes kept on its task; the screen's own callback rides inside a {@link CallBackWrapper},
 * and the listener hears of every change.
 */
public class DownloadManager {

    private final HttpUtils httpUtils = new HttpUtils();
    private final List<DownloadTask> taskList = new ArrayList<>();
    private DownloadListener downloadListener;

    DownloadManager(Context context) {
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public List<DownloadTask> getTaskList() {
        return taskList;
    }

    /**
     * Returns the first task whose uid equals the given one, or null when none matches. Tasks
     * without a uid never match.
     */
    public DownloadTask getTaskByUid(String uid) {
        for (DownloadTask task : taskList) {
            if (task.getUid() != null && task.getUid().equals(uid)) {
                return task;
            }
        }
        return null;
    }

    public void addNewDownload(String uid, String url, String fileName, String target, boolean autoResume,
                               boolean autoRename, RequestCallBack<File> callback) throws DbException {
        DownloadTask task = new DownloadTask(uid, url, target, autoResume, autoRename);
        taskList.add(task);
        start(task, callback);
    }

    public void resumeDownload(DownloadTask task, RequestCallBack<File> callback) throws DbException {
        start(task, callback);
    }

    public void stopDownload(DownloadTask task) throws DbException {
        HttpHandler<File> handler = task.getHandler();
        // A live handler is cancelled. A task with no handler, or with one already cancelled, is
        // only marked CANCELLED.
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        } else {
            task.setState(HttpHandler.State.CANCELLED);
        }
    }

    public void stopAllDownload() throws DbException {
        // Walks a copy, so changes to taskList during the loop cannot disturb it.
        for (DownloadTask task : new ArrayList<>(taskList)) {
            stopDownload(task);
        }
    }

    public void removeDownload(DownloadTask task) throws DbException {
        HttpHandler<File> handler = task.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        taskList.remove(task);
    }

    /** The screen goes: the downloads go on, unheard. */
    public void release() throws DbException {
        downloadListener = null;
    }

    private void start(DownloadTask task, RequestCallBack<File> callback) {
        CallBackWrapper wrapper;
        // A wrapper passed back on resume is pointed at this task instead of being wrapped again.
        if (callback instanceof CallBackWrapper) {
            wrapper = (CallBackWrapper) callback;
            wrapper.task = task;
        } else {
            wrapper = new CallBackWrapper(task, callback);
        }
        task.setHandler(httpUtils.download(task.getDownloadUrl(), task.getFileSavePath(), null,
                task.isAutoResume(), task.isAutoRename(), wrapper));
    }

    private void changed(DownloadTask task) {
        // Read once, so the check and the call see the same listener even if release runs between
        // them.
        DownloadListener listener = downloadListener;
        if (listener != null) {
            listener.onDownloadChanged(task.getUid());
        }
    }

    /** The callback of one book's download (see {@link ForwardingCallBack}). */
    public class CallBackWrapper extends ForwardingCallBack {
        /**
         * Not final, because start retargets a reused wrapper.
         */
        private DownloadTask task;

        CallBackWrapper(DownloadTask task, RequestCallBack<File> baseCallBack) {
            super(baseCallBack);
            this.task = task;
        }

        @Override
        protected void keep(HttpHandler.State state, long total, long current) {
            task.setState(state);
            // Sizes are kept only while loading. Any other state leaves the last total and current
            // as they were.
            if (state == HttpHandler.State.LOADING) {
                task.setFileLength(total);
                task.setProgress(current);
            }
        }

        @Override
        protected void changed() {
            DownloadManager.this.changed(task);
        }
    }
}

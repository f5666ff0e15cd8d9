/*
 * Keeps a download's stored progress and status in step with an Rx stream and a byte-progress
 * callback. onSubscribe marks the task as started. update is called as bytes arrive and moves
 * start and end (and, for a file task, the sizes) forward from the fixed start offset. onError and
 * onComplete hand the task to TextDownManager. Each constructor sets one of the two task fields;
 * setTaskEntity can later put in an entity, and each method reads that field once into a local.
 */
package com.evdanix.textdown.subscribers;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.download.DownLoadListener;
import com.evdanix.textdown.download.courseware.TextDownManager;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.listener.ProgressListener;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows one file download: a task of the unified download list (DownTaskEntity, status 200 while
 * downloading, 400 done, 500 failed) or a file task (TextDownTaskInfo, state 1 downloading, 5 done,
 * 4 failed). The bytes read are counted from the task's start offset, so a resumed download goes on
 * from where the file ends.
 */
public class DownloadObserver<T> implements Observer<T>, DownLoadListener {
    /**
     * Volatile because setTaskEntity may replace it from another thread; each method copies it
     * into a local once, so one call works on a single entity throughout.
     */
    private volatile DownTaskEntity taskEntity;
    private TextDownTaskInfo taskInfo;
    private Disposable disposable;
    /**
     * Taken from the task when the observer is built and never changed, so progress is always
     * measured from where the file stood then, even though update keeps rewriting the task's
     * start.
     */
    private final long startOffset;

    public DownloadObserver(DownTaskEntity taskEntity) {
        this.taskEntity = taskEntity;
        this.startOffset = taskEntity.getStart();
    }

    public DownloadObserver(TextDownTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        this.startOffset = taskInfo.getStart();
    }

    /**
     * Null until onSubscribe has run; returning it lets a holder cancel the stream.
     */
    public Disposable getDisposable() {
        return disposable;
    }

    public void setTaskEntity(DownTaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored first, so the stream can be cancelled even before the status write below has
        // finished.
        disposable = d;
        DownTaskEntity entity = taskEntity;
        if (entity != null) {
            // 200 is written and persisted before any bytes arrive, so the stored task shows as
            // running from the start.
            entity.setStatus(200);
            DuiaDownData.updateTask(entity);
        }
        if (taskInfo != null && taskInfo.getListener() != null) {
            taskInfo.getListener().onStart();
        }
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        DownTaskEntity entity = taskEntity;
        if (entity != null) {
            // Example: a start offset of 1000 and 500 bytes read give a start of 1500, and a
            // content length of 2000 gives an end of 3000.
            entity.setStart(startOffset + bytesRead);
            // A length of 0 or less is treated as unknown, so the previous end is kept.
            if (contentLength > 0) {
                entity.setEnd(startOffset + contentLength);
            }
        }
        if (taskInfo != null) {
            taskInfo.setStart(startOffset + bytesRead);
            // For a file task the downloaded size always equals the new start.
            taskInfo.setDownloadedSize(startOffset + bytesRead);
            if (contentLength > 0) {
                taskInfo.setEnd(startOffset + contentLength);
                taskInfo.setTotalSize(startOffset + contentLength);
            }
            ProgressListener listener = taskInfo.getListener();
            if (listener != null) {
                // Reports the values just stored; when the length was unknown, the total is the
                // one already on the task.
                listener.onProgress(taskInfo.getDownloadedSize(), taskInfo.getTotalSize());
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (taskInfo != null && taskInfo.getListener() != null) {
            taskInfo.getListener().onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TextDown", "download failed: " + e);
        DownTaskEntity entity = taskEntity;
        if (entity != null) {
            // The entity is stopped before 500 is set and saved, so the saved status is the
            // failure and not a later running state.
            TextDownManager.getInstance().stopEntity(entity);
            entity.setStatus(500);
            DuiaDownData.updateTask(entity);
        }
        if (taskInfo != null) {
            // For a file task, the failure is handled wholly by the manager; nothing is changed on
            // the task here first.
            TextDownManager.getInstance().failTask(taskInfo);
        }
    }

    @Override
    public void onComplete() {
        DownTaskEntity entity = taskEntity;
        if (entity != null) {
            TextDownManager.getInstance().errorEntity(entity);
        }
        if (taskInfo != null) {
            // Status 5 is set before the listener and the manager run, so both see the task as
            // done.
            taskInfo.setStatus(5);
            if (taskInfo.getListener() != null) {
                taskInfo.getListener().onComplete();
            }
            TextDownManager.getInstance().completeTask(taskInfo);
        }
    }
}

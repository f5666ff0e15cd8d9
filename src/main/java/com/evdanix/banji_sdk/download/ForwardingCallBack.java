/*
 * Each download event runs the same three steps in order: keep records the new state, the screen's
 * callback (if any) gets the same call, and then changed reports it. So when a change is reported,
 * the state is already updated and the screen has already seen the event. Subclasses supply keep
 * and changed. Only onLoading passes real byte counts.
 */
package com.evdanix.banji_sdk.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * A download manager's callback for one download: keeps the download's state and bytes, hands each call on to
 * the screen's callback (which holds the user tag), then reports the change.
 */
public abstract class ForwardingCallBack extends RequestCallBack<File> {
    /**
     * May be null. Every forwarding call checks it, so a download with no screen callback is still
     * kept and reported.
     */
    private RequestCallBack<File> baseCallBack;

    protected ForwardingCallBack(RequestCallBack<File> baseCallBack) {
        this.baseCallBack = baseCallBack;
    }

    /**
     * Later events go to the new callback. Events already delivered are not repeated to it.
     */
    public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
        this.baseCallBack = baseCallBack;
    }

    /** The download's new state, and its bytes in all and so far when loading (else -1). */
    protected abstract void keep(HttpHandler.State state, long total, long current);

    protected abstract void changed();

    @Override
    public Object getUserTag() {
        // The user tag lives in the base callback, so with none set, reads give null and writes
        // are dropped.
        return baseCallBack == null ? null : baseCallBack.getUserTag();
    }

    @Override
    public void setUserTag(Object userTag) {
        if (baseCallBack != null) {
            baseCallBack.setUserTag(userTag);
        }
    }

    @Override
    public void onStart() {
        keep(HttpHandler.State.STARTED, -1, -1);
        if (baseCallBack != null) {
            baseCallBack.onStart();
        }
        changed();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        keep(HttpHandler.State.LOADING, total, current);
        if (baseCallBack != null) {
            baseCallBack.onLoading(total, current, isUploading);
        }
        changed();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // In DownloadManager's subclass, keep with SUCCESS takes the download out of its list and
        // marks the lecture row downloaded before the screen's onSuccess runs.
        keep(HttpHandler.State.SUCCESS, -1, -1);
        if (baseCallBack != null) {
            baseCallBack.onSuccess(responseInfo);
        }
        changed();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure and cancel only record the state, so the download stays listed and can be
        // started again.
        keep(HttpHandler.State.FAILURE, -1, -1);
        if (baseCallBack != null) {
            baseCallBack.onFailure(error, msg);
        }
        changed();
    }

    @Override
    public void onCancelled() {
        keep(HttpHandler.State.CANCELLED, -1, -1);
        if (baseCallBack != null) {
            baseCallBack.onCancelled();
        }
        changed();
    }
}

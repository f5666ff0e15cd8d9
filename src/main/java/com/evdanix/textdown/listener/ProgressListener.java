package com.evdanix.textdown.listener;

import com.tencent.mars.xlog.Log;

/**
 * 生命周期管理接口
 */
public abstract class ProgressListener<T> {

    public void onStart() {

    }

    public void onComplete() {

    }

    /**
     * now and total are passed through as given, with no range checks; by default handed on to
     * updateProgress, the name the offline cache lists override.
     */
    public void onProgress(long now, long total) {
        updateProgress(now, total);
    }

    public void updateProgress(long progress, long count) {

    }

    /**
     * Optional hooks. By default onStop and onResume do nothing and onError only logs.
     */
    public void onStop() {

    }

    public abstract void onNext(T t);

    public void onPause() {

    }

    public void onResume() {

    }

    public void onError(Throwable e) {
        Log.e("TextDown", "下载课件失败HttpDownOnNextListener--" + e.getMessage());
    }
}

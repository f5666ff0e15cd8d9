package com.evdanix.textdown.listener;

import com.tencent.mars.xlog.Log;

/**
 * 生命周期管理接口
 */
public abstract class ProgressListener<T> {

    public abstract void onStart();

    public abstract void onComplete();

    /**
     * now and total are passed through as given, with no range checks.
     */
    public abstract void onProgress(long now, long total);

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

/*
 * Base callback for a request's results: only onNext must be implemented, onError logs the
 * message, and onSubscribe receives the observable before it is subscribed.
 */
package com.evdanix.textdown.listener;

import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

/**
 * 生命周期管理接口
 */

public abstract class OnNextListener<T> {

    public void onStart() {

    }

    public void onMessage(String message) {

    }

    public abstract void onNext(T t);

    public void onError(Throwable e) {
        Log.e("TextDown", "下载课件失败HttpOnNextListener--" + e.getMessage());
    }

    public void onSubscribe(Observable observable) {
    }
}

package com.lanlevio.base.pojo.entity.server;

import android.content.Context;

/**
 * The answer of one of the entity module's requests, on the main thread: onSuccess with the answer when the
 * server accepts (state 0), onException when it refuses or the answer can't be read, onFailure when the
 * request got no answer. The context is who asked.
 */
public abstract class ApiCallBack<T> {
    protected final Context context;

    public ApiCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onException();

    public abstract void onFailure();
}

package com.evdanix.kj.kjb.callback;

/** The answer of an old forum request, handed over on the main thread: the result read, or why there is none. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(int code, String message);
}

/*
 * Callback contract for a model request: success with data, a thrown error, or a BaseModel
 * exception.
 */
package com.evdanix.tool_core.net;

public interface MVPModelCallbacks<T> {
    void onSuccess(T response);

    void onError(Throwable e);

    void onException(BaseModel baseModel);
}

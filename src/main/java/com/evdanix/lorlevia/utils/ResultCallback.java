/*
 * Callback type for handing one non-null result of type T back to a caller.
 */
package com.evdanix.lorlevia.utils;

import androidx.annotation.NonNull;

/**
 * 回调获得结果接口
 */
public interface ResultCallback<T> {

    void onReceiveResult(@NonNull T data);
}

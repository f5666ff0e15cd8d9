/*
 * Callback for delivering a list of results, completion, or an integer failure code.
 */
package com.evdanix.textdown.listener;

import java.util.List;

/**
 * 带回调接口工具类
 */
public interface ListListener<T> {
    void onDataReceived(List<T> list);
    void onComplete();
    void onFailed(int error);
}

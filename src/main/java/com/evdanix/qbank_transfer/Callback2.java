package com.evdanix.qbank_transfer;

/**
 * 回调接口
 * @param <T>目标的类型
 */
public interface Callback2<T> {
    /**
     * 成功时候调用
     */
    void onSuccess(T t);

    /**
     * 失败的时候调用
     */
    void onError();
}

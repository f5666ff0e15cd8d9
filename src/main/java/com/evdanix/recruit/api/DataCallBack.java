/*
 * Three outcomes of a request, each carrying its request code and network flag.
 */
package com.evdanix.recruit.api;

/**
 * 网络请求的回调：requestCode 区分请求，isNet 为 true 时结果来自网络
 */
public interface DataCallBack<T> {

    void successCallBack(T data, int requestCode, boolean isNet);

    void noDataCallBack(int requestCode, boolean isNet);

    void noNetCallBack(int requestCode, boolean isNet);
}

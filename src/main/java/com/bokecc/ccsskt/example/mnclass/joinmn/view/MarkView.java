/*
 * One-method callback through which the mark view receives an integer delay value.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.view;

/**
 * 标记点View 层定义的方法
 * */
public interface MarkView {
    void getSkuDelayTimeSuccess(int delayTime);
}

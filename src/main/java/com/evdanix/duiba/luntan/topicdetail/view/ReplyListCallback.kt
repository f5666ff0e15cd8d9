/*
 * Logs the value returned by the replyList() script under the TopicDetailActivity tag; the value
 * is not used otherwise.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.webkit.ValueCallback

import com.tencent.mars.xlog.Log

/**
 * 说明：js方法 replyList() 的执行结果回调
 */
class ReplyListCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.e("TopicDetailActivity", "evaluateJavascript replyList() $value")
    }
}

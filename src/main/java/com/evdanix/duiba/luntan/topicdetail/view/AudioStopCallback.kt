/*
 * Receives the result of the script that stops web-page audio and only logs it under the
 * TopicDetailActivity tag.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.webkit.ValueCallback

import com.tencent.mars.xlog.Log

/**
 * 说明：网页中的语音停止播放的 js方法 的执行结果回调
 */
class AudioStopCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.e(
            "TopicDetailActivity",
            "onPause 需要暂停正在播放的语音 evaluateJavascript detailDiantaiAudioStopClickJs() $value"
        )
    }
}

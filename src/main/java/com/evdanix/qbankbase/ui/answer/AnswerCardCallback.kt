/*
 * Implements the exam callback as a singleton: each submit posts a fresh EventAnswerResult
 * carrying event code 3 on the default EventBus.
 */
package com.evdanix.qbankbase.ui.answer

import com.evdanix.qbankbase.bean.event.EventAnswerResult
import com.evdanix.qbankbase.utils.ExamCallbacks
import org.greenrobot.eventbus.EventBus

/**
 * 描述：试题调用回调
 */
internal object AnswerCardCallback : ExamCallbacks.ExamCallback {
    override fun onSubmit() {
        val result = EventAnswerResult()
        result.eventCode = 3
        EventBus.getDefault().post(result)
    }
}

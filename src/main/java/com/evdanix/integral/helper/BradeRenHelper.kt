/*
 * Checks whether a task is complete, either at once on request or five minutes after a timer
 * starts, and both paths share one callback. checkCompleteTask stores the caller's listener in the
 * shared checkTaskListener field, which the callback reads when the response arrives. The timed
 * path clears that listener first, so its result can only produce a congratulation toast.
 * removeTimerBradeRen cancels a pending timer.
 */
package com.evdanix.integral.helper

import android.os.Handler
import app.facade.UserInfoHelper
import com.evdanix.integral.entity.CompleteTaskEntity
import com.evdanix.integral.net.IntegralNetService
import com.evdanix.integral.utils.ToastHelper
import com.evdanix.module_frame.integral.IntegralCheckTaskListener
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

/**
 *  任务完成
 */
object BradeRenHelper {
    private var mHandler: Handler? = null
    var checkTaskListener: IntegralCheckTaskListener? = null
    /**
     * With a listener set, userTaskStatus 0 reports failure and any other status reports success.
     * With no listener, a toast appears only when toastStatus is 0 and id is not 1.
     */
    var callback = object : MVPModelCallbacks<CompleteTaskEntity> {

        override fun onSuccess(data: CompleteTaskEntity?) {
            // When the status is 0 and there is no listener, nothing happens, because the toast
            // branch is never reached.
            if (data != null && data.userTaskStatus == 0) {
                checkTaskListener?.onError()
            } else if (checkTaskListener != null) {
                checkTaskListener?.onSuccess()
            } else {
                if (data != null && data.toastStatus == 0 && data?.id != 1) {
                    ToastHelper.showCongratulation(data?.taskName, data?.integralNum)
                }
            }
        }

        override fun onError(e: Throwable?) {
            checkTaskListener?.onError()
        }

        override fun onException(model: BaseModel<*>?) {
            checkTaskListener?.onError()
        }

    }

    /**
     * 任务完成
     */
    fun checkCompleteTask(taskId: Int, checkTaskListener: IntegralCheckTaskListener?) {
        // A later call replaces this field, so a response that is still pending is delivered to
        // the newest listener.
        this.checkTaskListener = checkTaskListener
        IntegralNetService().checkCompleteTask2(UserInfoHelper.getUserId2(), taskId, callback)
    }

    /**
     * 任务完成  开始计时  五分钟后执行任务
     */
    fun createTimerBradeRen(taskId: Int) {
        val timeMillis = 1000 * 60 * 5L
        // Handler() binds to the calling thread's Looper, so the timer fires on that thread after
        // 300000 ms.
        mHandler = Handler().also {
            it.postDelayed({
                // removeTimerBradeRen removes this posted runnable and clears mHandler, which
                // cancels the check here.
                if (mHandler != null) {
                    // Clearing the listener sends this check's result down the toast branch of the
                    // callback.
                    checkTaskListener = null
                    IntegralNetService().checkCompleteTask2(UserInfoHelper.getUserId2(), taskId, callback)
                    removeTimerBradeRen()
                }
            }, timeMillis)
        }

    }

    /**
     * 开始计时 延迟五分钟任务  提前处理
     */
    fun removeTimerBradeRen() {
        // Removes the posted callback and clears the handler so the timer does not run the request.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }
}

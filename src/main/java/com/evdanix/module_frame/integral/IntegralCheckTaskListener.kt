package com.evdanix.module_frame.integral

/** Whether a one-off points task was completed. */
interface IntegralCheckTaskListener {
    fun onSuccess()

    fun onError()
}

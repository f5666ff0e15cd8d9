/*
 * Counts down six seconds in one-second ticks, showing the remaining whole seconds in the given
 * TextView and dismissing the ad dialog when time runs out.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.os.CountDownTimer
import android.widget.TextView
import kotlin.jvm.internal.Ref

class AdCountdownTimer(var countdownView: TextView?, var adDialog: BottomSheetAdDialog?): CountDownTimer(6000L, 1000L) {
    override fun onFinish() {
        adDialog?.dismiss()
        adDialog = null
    }

    override fun onTick(millisUntilFinished: Long) {
        countdownView?.let {
            val time = Ref.LongRef()
            // Integer division truncates, so 5,400 ms left shows 5, while anything under 1,000 ms
            // gives 0 and the text is left unchanged.
            time.element = millisUntilFinished/1000
            if (time.element > 0) {
                it.post {
                    updateCountdownText(it, time)
                }
            }
        }
    }

    private fun updateCountdownText(view: TextView, time: Ref.LongRef) {
        view.text = "${time.element}s后自动关闭"
    }

}

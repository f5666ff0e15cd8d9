/*
 * Attaches throttled click listening to views through RxBinding. Clicks go to ViewClickConsumer
 * and stream errors to ErrorConsumer.
 */
package com.evdanix.duiba.duiabang_core.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

object SearchBarUtils {

    fun setThrottleClick(view: View?, callback: BaseActivityCallback?) {
        // A null view gets no subscription and the call is a no-op.
        if (view == null) {
            return
        }
        // throttleFirst passes the first click and drops any further clicks within the next two
        // seconds.
        RxView.clicks(view)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(
                ViewClickConsumer(
                    callback,
                    view
                ), ErrorConsumer
            )
    }

    fun prepareRecyclerView(recyclerView: RecyclerView) {
    }
}

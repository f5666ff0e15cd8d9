/*
 * Sends each RxBinding click to a BaseActivityCallback with the bound view, ignoring the emitted
 * item itself.
 */
package com.evdanix.duiba.duiabang_core.utils

import android.view.View
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback
import io.reactivex.functions.Consumer

internal class ViewClickConsumer(
    private val callback: BaseActivityCallback?,
    private val view: View
) : Consumer<Any> {

    override fun accept(target: Any) {
        callback?.click(view)
    }
}

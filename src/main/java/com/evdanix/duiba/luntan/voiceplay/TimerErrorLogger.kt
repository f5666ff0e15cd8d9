/*
 * Logs each error from the playback progress timer under the "timer" tag, message only.
 */
package com.evdanix.duiba.luntan.voiceplay

import com.tencent.mars.xlog.Log
import io.reactivex.functions.Consumer

object TimerErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("timer", t.message)
    }

}

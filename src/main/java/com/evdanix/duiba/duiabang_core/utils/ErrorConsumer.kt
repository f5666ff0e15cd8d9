/*
 * Error handler for the click subscriptions. It logs the throwable's stack trace through xlog,
 * then rethrows it in every build level except release.
 */
package com.evdanix.duiba.duiabang_core.utils

import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.tencent.mars.xlog.Log
import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // 为了在 debug 模式下, 抛出异常而进行的包装
        Log.printErrStackTrace("ClickView", t, "UTF-8", "")
        if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
            throw t
        }
    }
}

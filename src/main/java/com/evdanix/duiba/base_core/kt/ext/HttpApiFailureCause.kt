package com.evdanix.duiba.base_core.kt.ext

/** The cause ApiObserver marked on a failed forum request (see [HttpApiWrongState]). */
val Throwable.httpApiFailureCause: Int
    @JvmName("httpApiFailureCauseOf") get() = getHttpApiFailureCause()

/** The cause ApiObserver marked on the failed forum request [e] (see [HttpApiWrongState]). */
fun getHttpApiFailureCause(e: Throwable): Int = e.getHttpApiFailureCause()

package com.evdanix.duiba.base_core.kt.ext

/** The cause ApiObserver marked on a failed forum request (see [HttpApiWrongState]). */
val Throwable.httpApiFailureCause: Int
    @JvmName("httpApiFailureCauseOf") get() = getHttpApiFailureCause()

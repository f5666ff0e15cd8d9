package com.evdanix.module_frame.integral

/** The answer of the sku VIP request: the entity (null when none), an error, or the state code. */
interface IntegralExportCallback {
    fun onSuccess(entity: IntegralVipSkuEntity?)

    fun onError(e: Throwable?)

    fun onException(code: Int)
}

package com.evdanix.qbank.api

/**
 * The exam (sku) the question bank works in, as the home page's caches are keyed by it.
 */
object AppInfo {
    @JvmStatic
    fun getSkuCode(): Int = QbankConfig.sku
}

/*
 * Reads the question-bank app and study settings on demand from AppInfoHelper and StudyDataHelper,
 * using the application context from AppContextHolder. No value is cached: each getter calls the
 * helpers again. The study progress and detail values are stored per SKU id, and the detail is
 * also keyed by the current lastSyncTime, so the two setters depend on each other.
 */
package com.evdanix.qbank.api

import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import com.evdanix.qbank.utils.AppContextHolder

object QbankConfig {
    /**
     * Exposes the singleton as a static field for Java callers, which can then write
     * QbankConfig.instance.
     */
    @JvmField val instance: QbankConfig = this

    val appType: Int
        get() = AppInfoHelper.getAppType2()

    val appKey: String
        get() = AppInfoHelper.getChannel2() ?: ""

    val appSecret: String
        get() = AppInfoHelper.getDeviceId2() ?: ""

    val environment: String
        get() {
            // Only two integer codes from the helper map to named environments; any other value,
            // including an unknown code, falls back to "release".
            return when (AppInfoHelper.getEnvironment2()) {
                127474 -> "test"
                193010 -> "rdtest"
                else -> "release"
            }
        }

    val sku: Int
        get() = StudyDataHelper.getSkuId2(AppContextHolder.getApplication()).toInt()

    val skuName: String
        get() = StudyDataHelper.getStudyName(AppContextHolder.getApplication()) ?: ""

    val isOpen: Boolean
        get() = StudyDataHelper.isStudyEnabled(AppContextHolder.getApplication())

    val lastSyncTime: Long
        get() = StudyDataHelper.getStudyLimit(
            AppContextHolder.getApplication(),
            StudyDataHelper.getSkuId2(
                AppContextHolder.getApplication()
            )
        )

    /**
     * The detail is looked up with the current lastSyncTime, so changing the sync time makes a
     * different stored detail visible.
     */
    val skuData: String
        get() = StudyDataHelper.getStudyDetail(
            AppContextHolder.getApplication(), StudyDataHelper.getSkuId2(
                AppContextHolder.getApplication()
            ), lastSyncTime
        ) ?: ""

    fun setLastSyncTime(lastSyncTime: Long) {
        StudyDataHelper.setProgress(
            AppContextHolder.getApplication(),
            StudyDataHelper.getSkuId2(AppContextHolder.getApplication()),
            lastSyncTime
        )
    }

    /**
     * Stores the data under the lastSyncTime read at this moment, so call setLastSyncTime first if
     * the data belongs to a new sync time.
     */
    fun setSkuData(skuData: String) {
        StudyDataHelper.setDetail(
            AppContextHolder.getApplication(),
            StudyDataHelper.getSkuId2(AppContextHolder.getApplication()),
            lastSyncTime,
            skuData
        )
    }
}

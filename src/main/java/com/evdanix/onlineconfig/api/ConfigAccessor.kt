/*
 * Exposes app settings and stored study values as computed properties, each of which calls the
 * app.facade helpers again on every read, so nothing is cached here. Study reads and writes get
 * the context through ContextHolder and are keyed by the stored SKU id.
 */
package com.evdanix.onlineconfig.api

import com.evdanix.onlineconfig.utils.ContextHolder

object ConfigAccessor {

    /** The object itself, as the Java callers name it (`ConfigAccessor.instance`). */
    @JvmField val instance: ConfigAccessor = this

    val versionCode: Int get() = app.facade.AppInfoHelper.getAppType2()

    val serverUrl: String get() = app.facade.AppInfoHelper.getChannel2() ?: ""

    val appSecret: String get() = app.facade.AppInfoHelper.getDeviceId2() ?: ""

    /**
     * Any environment code other than the two listed falls through to "release".
     */
    val environment: String get() = when (app.facade.AppInfoHelper.getEnvironment2()) {
        193010 -> "rdtest"
        127474 -> "test"
        else   -> "release"
    }

    val savedIntValue: Int get() =
        app.facade.StudyDataHelper.getSkuId2(ContextHolder.getContext()).toInt()

    val savedStringValue: String get() =
        app.facade.StudyDataHelper.getStudyName(ContextHolder.getContext()) ?: ""

    val savedFlag: Boolean get() =
        app.facade.StudyDataHelper.isStudyEnabled(ContextHolder.getContext())

    /**
     * Both accessors read the SKU id again on each call, so the value follows whichever id is
     * currently stored.
     */
    var savedLongValue: Long
        get() = app.facade.StudyDataHelper.getStudyLimit(
            ContextHolder.getContext(),
            app.facade.StudyDataHelper.getSkuId2(ContextHolder.getContext())
        )
        set(value) = app.facade.StudyDataHelper.setProgress(
            ContextHolder.getContext(),
            app.facade.StudyDataHelper.getSkuId2(ContextHolder.getContext()),
            value
        )

    /**
     * Keyed by both the SKU id and the current savedLongValue, so a change to savedLongValue
     * changes which detail is read or written.
     */
    var savedStringForId: String
        get() = app.facade.StudyDataHelper.getStudyDetail(
            ContextHolder.getContext(),
            app.facade.StudyDataHelper.getSkuId2(ContextHolder.getContext()),
            savedLongValue
        ) ?: ""
        set(value) = app.facade.StudyDataHelper.setDetail(
            ContextHolder.getContext(),
            app.facade.StudyDataHelper.getSkuId2(ContextHolder.getContext()),
            savedLongValue,
            value
        )
}

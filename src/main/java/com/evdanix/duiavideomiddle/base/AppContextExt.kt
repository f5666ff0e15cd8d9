package com.evdanix.duiavideomiddle.base

import android.content.Context
import com.evdanix.tool_core.helper.AppContext

/** The application context of the video module. */
fun getAppContext(): Context = AppContext.getApplication()

val appContext: Context
    @JvmName("appContextValue")
    get() = getAppContext()

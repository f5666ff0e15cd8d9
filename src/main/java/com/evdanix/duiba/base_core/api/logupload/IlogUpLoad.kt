package com.evdanix.duiba.base_core.api.logupload

import android.content.Context

/**
 * The log upload set-up the forum's LogUpLoadApi does.
 */
interface IlogUpLoad {
    fun init(context: Context)
}

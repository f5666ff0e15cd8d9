package com.evdanix.duiba.base_core.api.zhibolist

import android.content.Context

/**
 * The live-list set-up the forum's LivingListApi does.
 */
interface ILivingListApi {
    fun initialize(context: Context)
}

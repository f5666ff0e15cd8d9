/*
 * Implements ILivingListApi with an initialize that does nothing.
 */
package com.evdanix.duiba.base_core.api.zhibolist

import android.content.Context

/**
 * Class Note：
 * 直播列表api
 */
object LivingListApi :ILivingListApi {
    override fun initialize(context: Context) {
    }
}

/*
 * Exposes the current SKU id, group id and SKU name. Each one is recomputed from
 * ApplicationHelper.mAppContext on every read, so the context must be set first; GROUP_ID widens
 * the group id to Long.
 */
package com.evdanix.duiba.base_core.global.config

import com.evdanix.duiba.base_core.kt.ext.getGroupId
import com.evdanix.duiba.base_core.kt.ext.getSkuId
import com.evdanix.duiba.base_core.kt.ext.getSkuName

/**
 * 功能模块：sku相关助手类
 */
object SkuHelper {

    /**
     * 获取考试skuId
     */
    var SKU_ID_CURRENT: Int = -1
        get() = getSkuId(ApplicationHelper.mAppContext)

    /**
     * 获取考试groupId
     */
    var GROUP_ID: Long = -1
        get() = getGroupId(ApplicationHelper.mAppContext).toLong()

    var SKU_NAME: String = ""
        get() = getSkuName(ApplicationHelper.mAppContext)
}

/*
 * Carries a customer-service unread-message count. The constructor logs the count, writes it to
 * the shared companion property and then reads it back into mNewMessageCount. The delegate's key
 * is built from SkuHelper.SKU_ID_CURRENT once, when the companion is first initialised, so
 * ApplicationHelper.mAppContext must already be set at that point.
 */
package com.evdanix.duiba.base_core.eventbus

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.luntan_export.utils.DelegatesExt
import com.tencent.mars.xlog.Log

class CustomerServiceNewMessageEvent {

    val mNewMessageCount: Int

    constructor(newMessageNum: Int) {
        Log.d("CustomerServiceNewMessageEvent", "客服来新消息了，newMessageNum = $newMessageNum")
        NEW_NESSAGE_COUNT = newMessageNum
        // Reads the value back through the delegate instead of copying the parameter, so the field
        // holds whatever the delegate returns after the write.
        mNewMessageCount = NEW_NESSAGE_COUNT
    }

    companion object {
        /**
         * 客服新消息数量
         */
        var NEW_NESSAGE_COUNT: Int by DelegatesExt.preference(ApplicationHelper.mAppContext, "customer_service_new_message_count_" + SkuHelper.SKU_ID_CURRENT, 0)
    }
}

/*
 * Building the event stores the new customer-service message count in a preference-backed
 * companion property whose key includes a SKU id. It then reads that value back into
 * mNewMessageCount.
 */
package com.evdanix.luntan_export.bean

import com.evdanix.luntan_export.LunTanAppUtils
import com.evdanix.luntan_export.utils.DelegatesExt
import app.facade.StudyDataHelper

/**
 * 消息中心客服消息
 */
class CustomerServiceNewMessageEvent(newMessageNum: Int) {
    val mNewMessageCount: Int   //新消息数量
    init {
        NEW_NESSAGE_COUNT = newMessageNum
        mNewMessageCount = NEW_NESSAGE_COUNT
    }

    companion object {

        var NEW_NESSAGE_COUNT: Int by DelegatesExt.preference(LunTanAppUtils.context, "customer_service_new_message_count_${StudyDataHelper.getSkuId2(LunTanAppUtils.context)}", 0)
    }
}

package com.evdanix.duiba.luntan.topiclist.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter

/**
 * An ordinary forum topic (discussion, help request, ...) as the topic lists receive it; shown in the
 * lists' "other" row.
 */
open class TopicGeneral : TopicPublic(), MultiItemEntity {
    companion object {
        const val TOPIC_TYPE_NORMAL = 0
        const val TOPIC_TYPE_QIU_ZHU = 1
        const val TOPIC_TYPE_SHAI_ZHENG = 2

        /** The shown name of each general topic type. */
        val TOPIC_TYPE_TO_NAME_MAP: Map<Int, String> by lazy {
            val context = ApplicationHelper.mAppContext
            mapOf(TOPIC_TYPE_NORMAL to context.getString(R.string.lt_topic_type_normal),
                    TOPIC_TYPE_QIU_ZHU to context.getString(R.string.lt_topic_type_qiuzhu),
                    TOPIC_TYPE_SHAI_ZHENG to context.getString(R.string.lt_topic_type_shaizheng))
        }
    }

    /** the general type (TOPIC_TYPE_*) */
    var type: Int = 0
    /** the accepted reply of a help request; 0 while none is */
    var acceptReplyId: Long = 0
    /** the advert shown under the row, with its link and kind (0 web page, 5 textbook area, 6 mini program, 7/8 promotion) */
    var adImgUrl: String? = null
    var adLink: String? = null
    var adType: Int = 0
    /** the type name of the topic an advert (adType of a topic) opens */
    var advertTypeName: String? = null
    /** the group (sku) the topic was posted in */
    var groupName: String? = null

    override fun getItemType(): Int = TopicListAdapter.TYPE_OTHER
}

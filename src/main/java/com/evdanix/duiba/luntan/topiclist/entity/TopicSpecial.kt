package com.evdanix.duiba.luntan.topiclist.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.duiabang_core.utils.TimeUtil
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.evdanix.duiba.luntan.topiclist.view.TopicListView

/**
 * A special forum topic: an activity (huo dong), a radio lesson (dian tai) or a consultation (zi xun);
 * each kind has its own row in the topic lists.
 */
open class TopicSpecial : TopicPublic(), MultiItemEntity {
    companion object {
        const val TYPE_HUO_DONG = 1
        const val TYPE_DIAN_TAI = 2
        const val TYPE_ZI_XUN = 3

        /** join state of an activity the user has joined */
        const val HUO_DONG_JOIN_STATE_ALREADY_JOIN = 1

        /** The shown name of each special topic type. */
        val typeToNameMap: Map<Int, String> by lazy {
            val context = ApplicationHelper.mAppContext
            mapOf(TYPE_HUO_DONG to context.getString(R.string.lt_topic_type_huodong),
                    TYPE_DIAN_TAI to context.getString(R.string.lt_topic_type_diantai),
                    TYPE_ZI_XUN to context.getString(R.string.lt_topic_type_zixun))
        }

        /**
         * The special type a list asks for, from the list's use code (TopicListView.resultCodes): the
         * activity, radio and consultation lists, and the user's collected ones of each.
         */
        @JvmStatic
        fun getTypeByUseWhere(useWhere: Int): Int {
            val codes = TopicListView.resultCodes
            return when (useWhere) {
                codes.notFoundCode, codes.pendingCode -> TYPE_HUO_DONG
                codes.deniedCode, codes.limitCode, codes.pausedCode -> TYPE_DIAN_TAI
                codes.invalidCode, codes.abortedCode -> TYPE_ZI_XUN
                else -> 0
            }
        }
    }

    /** the special type (TYPE_*) */
    var type: Int = 0
    /** activity: how many joined, some of them, and whether the user did */
    var actNum: Int = 0
    var usersList: List<UsersListBean>? = null
    var join: Int = 0
    /** radio: how often it was heard, its audio and its length in seconds */
    var listenNum: Int = 0
    var fileUrl: String? = null
    var audioDuration: Long = 0

    /** The radio lesson's length as the list shows it. */
    fun getDianTaiFileSize(timeUtil: TimeUtil): String = TimeUtil.formatDuration(audioDuration)

    override fun getItemType(): Int = when (type) {
        TYPE_HUO_DONG -> TopicListAdapter.TYPE_ACTIVITY
        TYPE_DIAN_TAI -> TopicListAdapter.TYPE_DIANTAI
        TYPE_ZI_XUN -> TopicListAdapter.TYPE_CONSULT
        else -> TopicListAdapter.TYPE_OTHER
    }

    /** a user who joined an activity */
    class UsersListBean {
        var id: Long = 0
        var username: String? = null
        var picUrl: String? = null
    }
}

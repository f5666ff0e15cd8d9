/*
 * Holds a topic's fields and turns some of them into display values. getDuiaTopicTime builds a
 * relative age label or a formatted date from either two passed-in timestamps or the stored
 * serverTime and createTime. It uses the interval constants and the date format from
 * TopicListAdapter. getTypeName picks a label based on the runtime subclass, and the nested
 * classes carry author and vote data.
 */
package com.evdanix.duiba.luntan.topiclist.entity

import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.tencent.mars.xlog.Log
import java.util.Date

open class TopicPublic {
    companion object {
        private const val TAG = "TopicPublic"
        /** 0 未点赞  1赞*/
        var ALREADY_PRAISE = 1
            private set
        const val IS_INSERT_TOPIC = 1

    }
    var id: Long = 0
    var collectId: Long = 0
    var createTime: Long = 0
    var title: String? = null
    var content: String? = null
    var replyNum: Int = 0
    var collectNum: Int = 0
    var viewNum: Int = 0
    var shareNum: Int = 0
    /** 点赞数 */

    var upNum: Int = 0
    var imgs: List<String>? = null
    var dtType: Int = 0
    var user: UserBean? = null
    var serverTime: Long = 0
    var isCollect: Int = 0

    var isCut: Int = 0
    var isPraise: Int = 0

    /** 是否有投票 */
    var voteOpen: Int = 0
    /** 投票说明 */
    var voteDescription: String? = null
    /** 投票内容 */
    var topicVote: VoteData? = null
    var beginDate: Long? = null
    var endDate: Long? = null

    var shareType: Int = 0

    var dataOption: String? = null

    /** 活动状态，默认 -1 */
    var activityStatus:Int=-1

    var redId: Long = 0

    /** 0 未点赞  1点赞*/
     fun isPraise_2(): Boolean {
        // ALREADY_PRAISE can only be changed inside the companion, so as shown only an isPraise of
        // 1 counts as praised.
        return isPraise == ALREADY_PRAISE
    }

     fun getDuiaTopicTime(serverTimeInput: Long = 0, serverTimeDiffrenceInput: Long = 0): String {
        // Both inputs must be positive to be used; otherwise the stored serverTime and createTime
        // give the age. In that first case, serverTimeDiffrenceInput is also the instant shown as
        // the date.
        var diffTime: Long = if (serverTimeInput > 0 && serverTimeDiffrenceInput > 0) {
            serverTimeInput - serverTimeDiffrenceInput
        } else {
            serverTime - createTime
        }

        Log.d(TAG, "${serverTimeDiffrenceInput} serverTime = ${serverTime} , createTime = ${createTime} , topicTitle = ${title}")

        // The branches are checked from longest to shortest, and each comparison is strict. An age
        // of exactly ONE_DAY_MILLIS falls to the hours branch. In the minutes branch, the count is
        // truncated and raised to at least 1, so an age under a minute, or a negative age, shows
        // 1.
        when {
            diffTime > TopicListAdapter.ONE_DAY_MILLIS -> {
                val date = if (serverTimeInput > 0 && serverTimeDiffrenceInput > 0) {
                    Date(serverTimeDiffrenceInput)
                } else {
                    Date(createTime)
                }
                return TopicListAdapter.DATE_FORMAT.format(date)
            }
            // Integer division truncates, so an age of 2.5 hours yields 2 followed by the
            // hours-ago string.
            diffTime > TopicListAdapter.ONE_HOUR_MILLIS -> return "${(diffTime / TopicListAdapter.ONE_HOUR_MILLIS).toInt()}${ApplicationHelper.mAppContext.getString(R.string.lt_list_hours_ago)}"
            else -> return "${(diffTime / TopicListAdapter.ONE_MINUTE_MILLIS).toInt()
                    .let {
                        if (it <= 0) {
                            1
                        } else {
                            it
                        }
                    }
                    }${ApplicationHelper.mAppContext.getString(R.string.lt_list_mimute_ago)}"
        }
    }

    data class VoteCallBack(
        val rel: Rel,
        val topicId: Long
    )

    data class Rel(
        val alreadyVoted: Int,
        val userAlreadyVoted: Int,
        val voteOptions: List<VoteOption>
    )

    class UserBean {
        var id: Long = 0
        var username: String? = null
        var picUrl: String? = null
        var levelIcon: String? = null
        var medal: String? = null
        var vip: Int = 0
        var email: String? = null
        var mobile: String? = null

    }

    data class VoteData(
        var alreadyVoted: Int,
        var userAlreadyVoted: Int,
        var voteOptions: List<VoteOption>
    )

    data class VoteOption(
        /** 投票选项 */
        val option: String,
        /** 百分比*/
        val percentage: Int,
        val value: String,

        /** 默认为 -1*/
        val selected: Int = -1
    )

    data class VoteResult(
        val voteOptions: List<VoteOption>,
        val alreadyVoted: Int,
        val userAlreadyVoted: Int
    )
    /**
     * 返回帖子封面Url（第一张图片），没有图片时返回空串
     */
    open fun getTopicCoverUrl() =
            if (imgs?.size ?: 0 > 0)
                /**
                 * Because of the safe call, the return type is String?, with an empty string
                 * returned when imgs is null or empty.
                 */
                imgs?.get(0)
            else
                ""



    /**
     * Only TopicGeneral and TopicSpecial get a name from their maps, which yield null when the
     * type has no entry. Any other subclass throws below the release level, and at the release
     * level it logs and returns an empty string.
     */
    fun getTypeName(): String? = when {
        this is TopicGeneral -> TopicGeneral.TOPIC_TYPE_TO_NAME_MAP[type]
        this is TopicSpecial -> TopicSpecial.typeToNameMap[(this as TopicSpecial).type]
        ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE ->
            throw IllegalArgumentException("目前只支持2种类型的帖子类型，如需新增，请在此新增else if")
        else -> {
            Log.e(TAG, "getTypeName : 目前只支持2种类型的帖子类型，如需新增，请在此新增else if")
            ""
        }
    }

}

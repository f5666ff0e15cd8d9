/*
 * Mutable holder for one topic's detail fields. Counts and flags are kept as strings, which stay
 * empty until filled.
 */
package com.evdanix.duiba.luntan.topicdetail.entity

/**
 * 说明：帖子实体类，接口返回，和网页返回都用这个类接收
 */
class TopicDetailAllContent {
    var topicCreator:String="" //自己帖子标识


    var isJoin:String="" //是否参与
    var upNum: String = ""//点赞数
    var isPraise: String = ""//是否点赞
    var isCollect: String = ""//是否收藏
    var title: String = ""//帖子标题
    var replyNum: String ="" // 回复条数
    /**
     * Stays -1 until data arrives. TopicWebViewClient passes it to setActivityStatus once the
     * header data loads.
     */
    var activityStatus: Int=-1 //活动状态
    var viewNum: String ="" // 浏览次数
    /**
     * Defaults to REPLY_STATE_NOT_BAN ("1"), so replies count as allowed unless a source sets
     * another value.
     */
    var replyStatus: String = REPLY_STATE_NOT_BAN //回复权限
    var topicContent: String ="" // 发帖内容

    override fun toString(): String {
        return "TopicDetailAllContent(topicCreator='$topicCreator', isJoin='$isJoin', upNum='$upNum', isPraise='$isPraise', isCollect='$isCollect', title='$title', replyNum='$replyNum', viewNum='$viewNum', replyStatus='$replyStatus', topicContent='$topicContent')"
    }

    companion object {
        const val REPLY_STATE_NOT_BAN = "1"
    }
}

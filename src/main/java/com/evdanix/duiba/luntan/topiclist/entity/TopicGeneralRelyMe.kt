package com.evdanix.duiba.luntan.topiclist.entity

/**
 * A reply to one of the user's general topics (or to a reply of the user) as the "reply me" list shows it:
 * the reply's text and time (TopicPublic's createTime and serverTime), the topic it belongs to, and whether
 * the user has read it (0 not yet).
 */
open class TopicGeneralRelyMe : TopicPublic() {
    var topicId: Long = 0
    var replyContent: String? = null
    var isRead: Int = 0
}

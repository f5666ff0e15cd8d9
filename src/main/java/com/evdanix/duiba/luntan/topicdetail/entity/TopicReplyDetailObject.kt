package com.evdanix.duiba.luntan.topicdetail.entity

/** A reply with the replies to it, as the reply detail request returns it. */
class TopicReplyDetailObject {
    var id: Long = 0
    var content: String? = null
    var replies: List<TopicReplyDetailObject>? = null
}

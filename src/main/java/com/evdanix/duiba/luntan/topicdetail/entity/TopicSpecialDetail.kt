package com.evdanix.duiba.luntan.topicdetail.entity

import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial

/** A special topic as its detail request returns it. */
class TopicSpecialDetail : TopicSpecial() {
    var replyStatus: Int = 1
    var topicCreator: Int = 0
}

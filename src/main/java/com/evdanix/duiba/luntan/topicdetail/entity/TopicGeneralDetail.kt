package com.evdanix.duiba.luntan.topicdetail.entity

import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

/** A general topic as its detail request returns it. */
class TopicGeneralDetail : TopicGeneral() {
    var replyStatus: Int = 1
    var topicCreator: Int = 0
}

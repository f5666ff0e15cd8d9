package com.evdanix.duiba.luntan.topiclist.entity

/** A reply to one of the user's special topics (of special type [type]) as the "reply me" list shows it. */
class TopicSpecialRelyMe : TopicGeneralRelyMe() {
    var type: Int = 0
}

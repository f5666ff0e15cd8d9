package com.evdanix.duiba.luntan.topicdetail.entity

/** The server's answer to a praise: the topic's praise count after it. */
class PraiseTopicResInfo {
    var upNum: Int = 0
}

package com.evdanix.duiba.luntan.topiclist.entity

/** Posted on the event bus when a topic's count changed ([num] is the new count) so the lists showing it update. */
class EventBusJoinHuoDongSuccess(val newHuoDongJoinNum: Int, val topicId: Long)

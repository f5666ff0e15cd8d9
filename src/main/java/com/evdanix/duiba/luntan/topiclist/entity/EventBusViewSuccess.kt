package com.evdanix.duiba.luntan.topiclist.entity

/** Posted on the event bus for a topic ([topicId]) so the lists showing it update. */
class EventBusViewSuccess(val newViewNum: Int, val topicId: Long)

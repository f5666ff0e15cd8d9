package com.evdanix.luntan_export.bean

/** Posted on the event bus when a reply to a topic ([topicId]) was sent, so the lists showing it update. */
class EventBusReplySuccess(val topicId: Long)

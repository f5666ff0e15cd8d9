package com.evdanix.duiba.luntan.topiclist.entity

/**
 * The EventBus notice that a topic was sent (NotifyTopicSentTask posts it; the send screen closes on it).
 */
class SendTopicNotify

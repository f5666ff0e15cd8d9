package com.evdanix.duiba.luntan.giftgiving.entity

/** Posted on the event bus when a gift was given to a topic. */
class GiftGivingSuccessEvent

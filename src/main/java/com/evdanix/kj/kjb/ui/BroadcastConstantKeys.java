package com.evdanix.kj.kjb.ui;

/** The actions of the old forum's broadcasts. */
class BroadcastConstantKeys {
    /** The new messages screen's count of messages read (extra "count"). */
    static final String UPDATE_MESSAGE_UNREAD_COUNT_ACTION = "com.evdanix.kj.kjb.UPDATE_MESSAGE_UNREAD_COUNT";
}

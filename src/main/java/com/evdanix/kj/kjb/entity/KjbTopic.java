package com.evdanix.kj.kjb.entity;

import com.evdanix.duiba.kjb_lib.entity.Topic;

/** A topic of the old forum's lists: the forum library's {@link Topic}, stored in its own table. */
public class KjbTopic extends Topic {
}

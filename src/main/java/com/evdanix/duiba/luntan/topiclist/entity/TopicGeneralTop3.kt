package com.evdanix.duiba.luntan.topiclist.entity

import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter

/** A topic of the forum home page's top three, shown in its own row; highlighted ones carry a mark. */
class TopicGeneralTop3 : TopicGeneral() {
    var isHightLight: Boolean = false

    override fun getItemType(): Int = TopicListAdapter.TYPE_TOP3
}

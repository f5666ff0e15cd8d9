/*
 * Posts a new SendTopicNotify event to the default EventBus each time it runs.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import com.evdanix.duiba.luntan.topiclist.entity.SendTopicNotify
import org.greenrobot.eventbus.EventBus

object NotifyTopicSentTask : Runnable{
    override fun run() {
        EventBus.getDefault().post(SendTopicNotify())
    }
}

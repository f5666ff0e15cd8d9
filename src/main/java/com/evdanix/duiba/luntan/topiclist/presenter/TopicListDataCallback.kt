package com.evdanix.duiba.luntan.topiclist.presenter

import app.common.base.RefreshActions
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The load actions of a forum topic list; the listener receives the page loaded. */
interface TopicListDataCallback : RefreshActions<List<MultiItemEntity>?>

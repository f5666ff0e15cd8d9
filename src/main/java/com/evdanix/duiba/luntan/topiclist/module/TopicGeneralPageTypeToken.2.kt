package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic list type at runtime so Gson can rebuild cached general topic pages.
 */
internal class TopicGeneralPageTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

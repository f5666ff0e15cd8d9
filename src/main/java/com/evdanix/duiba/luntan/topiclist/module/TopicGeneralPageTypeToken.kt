package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

/**
 * Holds the generic type so Gson can rebuild a list of TopicGeneral: it keeps the generic list type at runtime so
 * Gson can rebuild cached general topic pages.
 */
internal class TopicGeneralPageTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

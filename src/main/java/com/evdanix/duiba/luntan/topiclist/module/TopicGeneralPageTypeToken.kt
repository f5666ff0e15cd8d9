package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

/**
 * Holds the generic type so Gson can rebuild a list of TopicGeneral.
 */
internal class TopicGeneralPageTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

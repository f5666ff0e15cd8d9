/*
 * Gson TypeToken subclass keeping BaseModle<List<TopicGeneralTop3>> generic at runtime for cache
 * deserialization.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.google.gson.reflect.TypeToken

internal class TopTopicListTypeToken : TypeToken<BaseModle<List<TopicGeneralTop3>>>()

/*
 * Captures BaseModle<List<TopicGeneral>> as a Gson type so generic deserialization survives
 * erasure.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

class TopicListTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

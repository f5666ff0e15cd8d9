/*
 * Gson TypeToken keeping BaseModle<List<TopicGeneral>> generic at runtime for cached topic/m-ts
 * responses.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

internal class UserSendTopicRecordTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

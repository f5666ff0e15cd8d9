/*
 * Gson TypeToken keeping BaseModle<List<TopicSpecial>> generic at runtime for cached share/g-j-st
 * responses.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken

internal class UserJoinActivityTopicTypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()

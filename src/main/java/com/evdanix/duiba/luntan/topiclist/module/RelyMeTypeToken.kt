/*
 * Gson type token that keeps the full generic type BaseModle<List<TopicGeneralRelyMe>> for
 * parsing.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.google.gson.reflect.TypeToken

class RelyMeTypeToken : TypeToken<BaseModle<List<TopicGeneralRelyMe>>>()

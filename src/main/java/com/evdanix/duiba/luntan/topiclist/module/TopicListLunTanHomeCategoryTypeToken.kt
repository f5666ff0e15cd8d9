/*
 * Gives Gson a reified type for decoding a BaseModle that wraps a list of TopicGeneral.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

class TopicListLunTanHomeCategoryTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()

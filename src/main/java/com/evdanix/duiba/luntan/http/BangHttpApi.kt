package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The forum's tip calls (ForumHttpServices.textAreaHttpApi): the topic pushed to a group as a tip, and the
 * count of taps on it.
 */
interface BangHttpApi {

    @FormUrlEncoded
    @POST(ForumHttpServices.topicPushPath)
    fun getTip(@Field("skuId") skuId: Int, @Field("groupId") groupId: Int): Observable<BaseModle<TopicGeneral>>

    @FormUrlEncoded
    @POST("topic/pushClickRecord")
    fun clickAdd(@Field("groupId") groupId: Int = SkuHelper.GROUP_ID.toInt()): Observable<BaseModle<String>>
}

/*
 * Declares the Retrofit calls that publish topics, voice posts and replies, plus the share-success
 * record. The multipart methods put their metadata in the URL through @QueryMap and send images as
 * prebuilt MultipartBody parts. The form methods send plain fields instead. Each returns an RxJava
 * Observable whose request runs when it is subscribed.
 */
package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * The part name "au\"; filename=\"audio.aac" closes the quoted name early, so Retrofit writes
 * form-data; name="au"; filename="audio.aac" and the audio arrives as a file upload. Where that
 * RequestBody is nullable, a null value leaves the part out. The four topic methods all post to
 * topicPublishPath and differ only in the bodies they attach. The groupId default in
 * shareSuccessAndRecord is read from SkuHelper on each call and is available only to Kotlin
 * callers.
 */
interface ForumTopicHttpApi {
    /**
     * 发布话题
     */
    @Multipart
    @POST(ForumHttpServices.topicPublishPath)
    fun publishTopic(
        @QueryMap map: Map<String, String>,
        @Part parts: List<MultipartBody.Part>
    ): Observable<BaseModle<String>>

    /**
     * 发布语音
     */
    @Multipart
    @POST(ForumHttpServices.topicPublishPath)
    fun publishTopicAudio(
        @QueryMap map: Map<String, String>,
        @Part("au\"; filename=\"audio.aac") audio: RequestBody
    ): Observable<BaseModle<String>>

    /**
     * 发布语音和
     */
    @Multipart
    @POST(ForumHttpServices.topicPublishPath)
    fun publishTopicWithParts(
        @QueryMap map: Map<String, String>,
        @Part parts: List<MultipartBody.Part>,
        @Part("au\"; filename=\"audio.aac") audio: RequestBody
    ): Observable<BaseModle<String>>

    /**
     * 发布回复
     */
    @Multipart
    @POST(ForumHttpServices.stReplyPublishPath)
    fun publishStReply(
        @QueryMap queryMap: Map<String, String>,
        @Part parts: List<MultipartBody.Part>,
        @Part("au\"; filename=\"audio.aac") audioRequestBody: RequestBody?
    ): Observable<BaseModleNoinfo>

    /**
     * 发布回复
     */
    @Multipart
    @POST(ForumHttpServices.replyPublishPath)
    fun publishReply(
        @QueryMap queryMap: Map<String, String>,
        @Part parts: List<MultipartBody.Part>,
        @Part("au\"; filename=\"audio.aac") audioRequestBody: RequestBody?
    ): Observable<BaseModleNoinfo>


    /**
     * 发布话题无图无音频
     */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicPublishPath)
    fun publishTopicForm(
        @Field("uid") userId: Long,
        @Field("gid") gid: Long,
        @Field("t") t: Int,
        @Field("cid") cid: Int,
        @Field("tl") tl: String,
        @Field("ct") ct: String,
        @Field("s") s: Int,
        @Field("at") at: Int,
        @Field("aus") aus: Int
    ): Observable<BaseModle<String>>


    /**
     * 分享成功并记录
     */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicShareRecordPath)
    fun shareSuccessAndRecord(
        @Field("tid") tid: Long,
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("groupId") groupId: Int = SkuHelper.GROUP_ID.toInt()
    ): Observable<BaseModle<Boolean>>


}

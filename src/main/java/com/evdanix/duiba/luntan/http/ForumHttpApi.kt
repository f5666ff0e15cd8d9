package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The forum server's calls on the base URL (ForumHttpServices.forumHttpApi): LunTanTopicApi's, and the
 * list, label, top-three, gift and voice calls that the topic lists, LunTanAppUtils and the voice player
 * make under their own names (paths and fields as LunTanTopicApi sends them for the same lists).
 */
interface ForumHttpApi : LunTanTopicApi {

    /** replies to the user's general topics, below the reply id mid (the fields of LunTanTopicApi.getRepliesToMe) */
    @FormUrlEncoded
    @POST(ForumHttpServices.replyFindMyRepliesPath)
    fun getTopicListRplyThisUserGeneral(@Field("uid") uid: Long, @Field("mid") mid: Long, @Field("len") len: Int, @Field("appType") appType: Int): Observable<BaseModle<List<TopicGeneralRelyMe>>>

    /** replies to the user's special topics */
    @FormUrlEncoded
    @POST(ForumHttpServices.stReplyByUidPath)
    fun getTopicListRplyThisUserSpecial(@Field("uid") uid: Long, @Field("len") len: Int, @Field("gid") gid: Long, @Field("t") t: Int, @Field("idx") pageSize: Int): Observable<BaseModle<List<TopicSpecialRelyMe>>>

    /** help requests of a group */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicQuestionListPath)
    fun getTopicListQiuZhu(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("mid") mid: Long, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** help requests of a group, solved (t) or not */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicQuestionListPath)
    fun getTopicListQiuZhuFixed(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("mid") mid: Long, @Field("len") len: Int, @Field("t") t: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** the group's top topics */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicTopListPath)
    fun getTopicListTopic(@Field("lguid") lguid: Long, @Field("gid") gid: Long): Observable<BaseModle<List<TopicGeneralTop3>>>

    /** the group's hot special topics (forum home page) */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareHistoryPath)
    fun getTopicListMainPageTop3(@Field("lguid") lguid: Long, @Field("gid") gid: Long): Observable<BaseModle<List<TopicSpecial>>>

    /** special topics of a kind found by a key word */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareSearchPath)
    fun getTopicListSpecialSearch(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("t") t: Int, @Field("topic") topicKeyword: String, @Field("idx") page: Int, @Field("len") pageSize: Int): Observable<BaseModle<List<TopicSpecial>>>

    /** the activities the user joined */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareJoinStatePath)
    fun getTopicListUserJoinHuoDong(@Field("uid") uid: Long, @Field("mid") mid: Long, @Field("len") len: Int): Observable<BaseModle<List<TopicSpecial>>>

    /** the group's topic list (forum home), below mid, with inserted topics below mmid */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicListPath)
    fun getTopicListLunTanHomeMain(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("mid") mid: Long, @Field("len") len: Int, @Field("t") t: Int, @Field("mmid") mmid: Long, @Field("uid") uid: Long): Observable<BaseModle<List<TopicGeneral>>>

    /** the group's "shai zheng" (certificate) topics */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicListPath)
    fun getTopicListShaiZheng(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("mid") mid: Long, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** special topics of a kind */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareGetTopicPath)
    fun getTopicListSpecial(@Field("lguid") lguid: Long, @Field("gid") gid: Long, @Field("len") len: Int, @Field("mid") mid: Long, @Field("t") t: Int): Observable<BaseModle<List<TopicSpecial>>>

    /** topics found by a key word (the topic lists pass the source, then the page and its length, as LunTanTopicApi.searchTopicsByTopic sends them) */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicSearchPath)
    fun getTopicListLunTanHomeMainSearchKeyWord(@Field("lguid") lguid: Long, @Field("t") t: Int, @Field("gid") gid: Long, @Field("topic") keyword: String?, @Field("idx") pageIndex: Int, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** topics of a label */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicSearchPath)
    fun getTopicListLunTanHomeMainFiltrateLabel(@Field("lguid") lguid: Long, @Field("t") t: Int, @Field("gid") gid: Long, @Field("lid") labelId: Long, @Field("idx") pageIndex: Int, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** topics of a category */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicSearchPath)
    fun getTopicListLunTanHomeMainFiltrateCategory(@Field("lguid") lguid: Long, @Field("t") t: Int, @Field("gid") gid: Long, @Field("cid") categoryId: Long, @Field("idx") pageIndex: Int, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** topics of a question type */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicSearchPath)
    fun getTopicListLunTanHomeMainFiltrateExample(@Field("lguid") lguid: Long, @Field("t") t: Int, @Field("gid") gid: Long, @Field("eid") exampleId: Long, @Field("idx") pageIndex: Int, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** the newest topics of a special type */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicSearchPath)
    fun getTopicListLunTanHomeMainFiltrateLatest(@Field("lguid") lguid: Long, @Field("t") t: Int, @Field("gid") gid: Long, @Field("st") specialType: Long, @Field("idx") pageIndex: Int, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** the general topics a user collected */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicCreatePath)
    fun getTopicListThisUserCellectGeneral(@Field("uid") uid: Long, @Field("lguid") lguid: Long, @Field("mid") mid: Long, @Field("len") len: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** the special topics a user collected */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareCreatePath)
    fun getTopicListThisUserCellectSpecial(@Field("uid") uid: Long, @Field("lguid") lguid: Long, @Field("t") t: Int, @Field("mid") mid: Long, @Field("len") len: Int): Observable<BaseModle<List<TopicSpecial>>>

    /** the topics a user sent */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicMyListPath)
    fun getTopicListThisUserSendTopicRecord(@Field("uid") uid: Long, @Field("lguid") lguid: Long, @Field("mid") mid: Long, @Field("len") len: Int, @Field("appType") appType: Int): Observable<BaseModle<List<TopicGeneral>>>

    /** the labels of a category, as the server sends them */
    @FormUrlEncoded
    @POST(ForumHttpServices.labelListPath)
    fun getFiltrateLabel(@Field("gid") categoryId: Long): Observable<String>

    /** a person's top three topics of a category, as the server sends them */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicTopListPath)
    fun getTop3(@Field("lguid") personId: Long, @Field("gid") categoryId: Long): Observable<String>

    /** the home page's top three topics of a category, as the server sends them */
    @FormUrlEncoded
    @POST(ForumHttpServices.topicTopListPath)
    fun getHomeTop3(@Field("gid") categoryId: Long, @Field("lguid") personId: Long): Observable<String>

    /** the gifts of a kind (t) the user may give or has */
    @FormUrlEncoded
    @POST(ForumHttpServices.goodsListPath)
    fun getGoodsListWithGoodsType(@Field("uid") userId: Long, @Field("t") type: Int, @Field("mid") mid: Long, @Field("len") length: Int): Observable<BaseModle<List<GoodsDetail>>>

    /** gives a gift to a topic's author; answers the user's points left */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareDsPath)
    fun rewardsTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("gid") rewardId: Long): Observable<BaseModle<Int>>

    /** counts one listening of a radio lesson */
    @FormUrlEncoded
    @POST(ForumHttpServices.shareUpdateListenPath)
    fun recordVoice(@Field("id") topicId: Long): Observable<BaseModle<Int>>

    /** a topic's sign token (the signtoken the reply details are asked with); no file names its path, this one is the build's */
    @FormUrlEncoded
    @POST("reply/sign-token")
    fun requestToken(@Field("tid") topicId: Long): Observable<BaseModle<String>>
}

package app.community;

import com.evdanix.community.entity.ADBean;
import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.community.entity.ChildsbbsInfoBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.community.entity.CollectBean;
import com.evdanix.community.entity.CommunityClassShortInfo;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit service for community endpoints. Each method posts form fields or multipart parts and
 * returns a Observable wrapping BaseModel. Several methods share one path and differ only by an optional
 * field such as bbsId or bbsCateId, so the server tells variants apart by which fields are
 * present. The field names are the wire contract; renaming a Java parameter is harmless, but
 * changing an annotation value changes the request. List endpoints page in one of two ways: by
 * cursor fields such as minTopicId, minReplyId or mid, or by pageIndex and pageSize. Keep each
 * method's style when adding calls to the same path.
 */
public interface CommunityApi {

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicCollect/m-c-list")
    Observable<BaseModel<List<CollectBean>>> getMyCollects(@Field("idx") int idx, @Field("ln") int ln, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 取消收藏话题
     *
     * @param topicId 话题id
     * @param userId  用户id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicCollect/cancel")
    Observable<BaseModel<String>> cancelCollect(@Field("tid") long topicId, @Field("uid") long userId, @Field("ut") int userType);

    /**
     * 收藏话题
     *
     * @param topicId 话题id
     * @param userId  用户id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicCollect/collect")
    Observable<BaseModel<String>> collectTopic(@Field("tid") long topicId, @Field("uid") long userId, @Field("ut") int userType);


    /**
     * 获取话题详情
     *
     * @param topicId 话题id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/f-t-d")
    Observable<BaseModel<HomePageTopicsBean>> getTopicDetail(@Field("tid") long topicId, @Field("uid") long userId, @Field("ut") int userType);

    /**
     * 点赞话题
     *
     * @param topicId 话题id
     * @param userId  用户id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicPraise/praise")
    Observable<BaseModel<String>> praiseTopic(@Field("tid") long topicId, @Field("uid") long userId, @Field("ut") int userType);

    /**
     * 同问
     *
     * @param topicId     话题id
     * @param userType    当前用户类型
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsSameQuestion/ask")
    Observable<BaseModel<Integer>> askSameQuestion(@Field("topicId") long topicId, @Field("userId") long uid, @Field("bid") long bbsId, @Field("ut") int userType);

    /**
     * 获取我的同问列表
     *
     * @param pageSize  加载数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsSameQuestion/m-s-q")
    Observable<BaseModel<List<MySameQuestionBean>>> getMySameQuestions(@Field("mid") long lastId, @Field("uid") long userId, @Field("pageSize") int pageSize);

    /**
     * 获取回复我的列表
     *
     * @param uid      用户id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicReply/g-replys-fm")
    Observable<BaseModel<List<ReplyMeBean>>> getReplyMeList(@Field("minReplyId") long idx, @Field("uid") long uid, @Field("pageSize") int ln, @Field("ut") int ut);

    /**
     * 获取我的回复列表
     *
     * @param uid      用户id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicReply/g-m-replys")
    Observable<BaseModel<List<MyReplyBean>>> getMyReplies(@Field("minReplyId") long idx, @Field("uid") long uid, @Field("pageSize") int ln, @Field("ut") int ut);


    /**
     * 获取广告
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsAd/g-ad")
    Observable<BaseModel<ADBean>> getAd(@Field("s") int s, @Field("type") int type, @Field("ct") long ct, @Field("ci") long ci);


    /**
     * 获取班级bbs信息
     *
     * @param classId 班级id
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbs/gt-cls-bbs")
    Observable<BaseModel<ClassbbsInfoBean>> getClassBbs(@Field("classId") long classId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取子bbs列表
     *
     * @param bbsId bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsChild/g-bbs-childs")
    Observable<BaseModel<List<ChildsbbsInfoBean>>> getChildBbsList(@Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取班级bbs的问答信息
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsManager/c-ques")
    Observable<BaseModel<List<AllAnswerBean>>> getClassQuestions(@Field("s") int s, @Field("uid") long uid, @Field("idx") long idx, @Field("ln") int ln);


    /**
     * 获取公告信息
     *
     * @param uid uid
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsNotice/f-n-n")
    Observable<BaseModel<NoticeBean>> getNoticeDetail(@Field("s") int s, @Field("ct") long ct, @Field("ci") long ci, @Field("uid") long uid);

    /**
     * 分页获取公告列表
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsNotice/f-l")
    Observable<BaseModel<List<NoticeBean>>> getNoticeList(@Field("s") int s, @Field("ct") long ct, @Field("ci") long ci, @Field("mid") long mid, @Field("len") int ln);

    /**
     * 设置公告状态
     *
     * @param nid 公告id
     * @param ci  班级id
     */
    @FormUrlEncoded
    @POST("exampleBbs/classBbsNotice/n-a")
    Observable<BaseModel<String>  > fetchNotice(@Field("uid") long uid, @Field("a") int a, @Field("nid") long nid, @Field("ci") long ci);


    /**
     * 修订问答中的文字
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsQuestionAnswer/upd-q-r")
    Observable<BaseModel<String>> updateQuestionReplyText(@Field("qrId") long qrId, @Field("uid") long uid, @Field("content") String content, @Field("ut") int ut, @Field("tid") long tid, @Field("bid") long bid);


    /**
     * 修改回复
     *
     * @param stringBodyMap 参数
     * @param partList      附件
     */
    @Multipart
    @POST("exampleBbs/bbsQuestionAnswer/upd-q-r")
    Observable<BaseModel<String>> updateQuestionReply(@PartMap Map<String, RequestBody> stringBodyMap,
                                                      @Part List<MultipartBody.Part> partList);

    /**
     * 删除话题
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/delete")
    Observable<BaseModel<String>> deleteTopic(@Field("tid") long tid, @Field("uid") long uid, @Field("ut") int ut);


    /**
     * 回复评论
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicReply/publishReply")
    Observable<BaseModel<String>> publishReply(@Field("topicId") long topicId, @Field("replyId") long replyId, @Field("replyUserId") long replyUserId, @Field("replyUserType") int replyUserType, @Field("source") String source, @Field("content") String content, @Field("bid") long bid);


    /**
     * 删除评论回复
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopicReply/d-r")
    Observable<BaseModel<String>> deleteReply(@Field("rid") long rid, @Field("uid") long uid, @Field("ut") long ut);


    /**
     * 获取老师的问题列表，带bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/g-t-ques")
    Observable<BaseModel<List<QuestionTieBean>>> getTeacherQuestions(@Field("teid") long teid, @Field("s") int s, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("bbsId") int bbsId);


    /**
     * 获取老师的问题列表，不带bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/g-t-ques")
    Observable<BaseModel<List<QuestionTieBean>>> getTeacherQuestionsAll(@Field("teid") long teid, @Field("s") int s, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);


    /**
     * 发布问题
     *
     * @param stringBodyMap 参数
     * @param partList      附件
     */
    @Multipart
    @POST("exampleBbs/bbsQuestionAnswer/publishQuestion")
    Observable<BaseModel<String>> publishQuestion(@PartMap Map<String, RequestBody> stringBodyMap,
                                                  @Part List<MultipartBody.Part> partList);


    /**
     * 回答问题
     *
     * @param stringBodyMap 参数
     * @param partList      附件
     */
    @Multipart
    @POST("exampleBbs/bbsQuestionAnswer/publishAnswer")
    Observable<BaseModel<String>> publishAnswer(@PartMap Map<String, RequestBody> stringBodyMap,
                                                @Part List<MultipartBody.Part> partList);


    /**
     * 我的帖子
     *
     * @param pageSize   数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getMyTopics")
    Observable<BaseModel<List<MyPostBean>>> getMyTopics(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("userId") long userId, @Field("ut") int ut, @Field("type") int type);


    /**
     * 首页话题列表
     *
     * @param pageSize   数量
     * @param bbsId      bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getHomePageTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getHomePageTopics(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 首页话题列表，有bbsCateId
     *
     * @param pageSize   数量
     * @param bbsId      bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getHomePageTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getHomePageTopicsByCategory(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 发布话题
     *
     * @param stringBodyMap 参数
     * @param partList      附件
     */
    @Multipart
    @POST("exampleBbs/bbsTopic/publishTopic")
    Observable<BaseModel<String>> publishTopic(@PartMap Map<String, RequestBody> stringBodyMap,
                                               @Part List<MultipartBody.Part> partList);

    /**
     * 修改话题
     *
     * @param stringBodyMap 参数
     * @param partList      附件
     */
    @Multipart
    @POST("exampleBbs/bbsTopic/upd-t")
    Observable<BaseModel<String>> updateTopic(@PartMap Map<String, RequestBody> stringBodyMap,
                                              @Part List<MultipartBody.Part> partList);


    /**
     * 问题列表，此处不带bbsCateId
     *
     * @param pageSize   数量
     * @param bbsId      bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/findQuestionTopic")
    Observable<BaseModel<List<HomePageTopicsBean>>> findQuestionTopics(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 问题列表，此处带bbsCateId
     *
     * @param pageSize   数量
     * @param bbsId      bbsId
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/findQuestionTopic")
    Observable<BaseModel<List<HomePageTopicsBean>>> findQuestionTopicsByCategory(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取回答列表，带bbsCateId
     *
     * @param pageIndex 第几页
     * @param pageSize  每页信息数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/findAnswerTopic")
    Observable<BaseModel<List<HomePageTopicsBean>>> findAnswerTopics(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取回答列表，不带bbsCateId
     *
     * @param pageIndex 第几页
     * @param pageSize  每页信息数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/findAnswerTopic")
    Observable<BaseModel<List<HomePageTopicsBean>>> findAnswerTopicsNoCategory(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);


    /**
     * 按浏览量排序的话题列表，带bbsCateId
     *
     * @param pageIndex 第几页
     * @param pageSize  每页信息数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/searchTopicByViewNum")
    Observable<BaseModel<List<HomePageTopicsBean>>> searchTopicsByViewNum(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 按浏览量排序的话题列表，不带bbsCateId
     *
     * @param pageIndex 第几页
     * @param pageSize  每页信息数量
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/searchTopicByViewNum")
    Observable<BaseModel<List<HomePageTopicsBean>>> searchTopicsByViewNumAll(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 删除问答回复
     *
     * @param qrId 回复id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsQuestionAnswer/del")
    Observable<BaseModel<String>> deleteAnswer(@Field("bid") long bbsId, @Field("rid") long qrId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 禁止评论
     *
     * @param topicId 话题id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/forbiddenDiscuss")
    Observable<BaseModel<String>> forbidDiscuss(@Field("topicId") long topicId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 开放评论
     *
     * @param topicId 话题id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/openDiscuss")
    Observable<BaseModel<String>> openDiscuss(@Field("topicId") long topicId, @Field("uid") long uid, @Field("ut") int ut);


    /**
     * 获取视频观看数
     *
     * @param vid 视频id
     */
    @FormUrlEncoded
    @POST("smaliVideo/watch/num")
    Observable<BaseModel<Integer>> getVideoWatchCount(@Field("videoId") int vid);

    /**
     * 获取用户收藏的视频数
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("smaliVideo/collect/videoNum")
    Observable<BaseModel<Integer>> getVideoCollectCount(@Field("userId") int uid);


    /**
     * 获取老师话题列表
     *
     * @param pageSize   每页信息数量
     * @param bbsId      bbs对应的id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getTeacherTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getTeacherTopics(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取老师话题列表，带bbsCateId
     *
     * @param pageSize   每页信息数量
     * @param bbsId      bbs对应的id
     * @param bbsCateId  bbs对应的类别id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getTeacherTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getTeacherTopicsByCategory(@Field("minTopicId") long minTopicId, @Field("pageSize") int pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取置顶话题，带bbsCateId
     *
     * @param bbsId bbs对应的id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getTopTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getTopTopicsByCategory(@Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取置顶话题
     *
     * @param bbsId bbs对应的id
     */
    @FormUrlEncoded
    @POST("exampleBbs/bbsTopic/getTopTopics")
    Observable<BaseModel<List<HomePageTopicsBean>>> getTopTopics(@Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);


    /**
     * 获取班级简要信息
     *
     * @param studentId    学生id
     */
    @FormUrlEncoded
    @POST("classes/shortInfo")
    Observable<BaseModel<CommunityClassShortInfo>> getClassShortInfo(@Field("userId") int userId, @Field("studentId") long studentId, @Field("classStudentId") long classStudentId);
}

package duia.living.sdk.core.net;

import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;

import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.core.model.CCUserCount;
import duia.living.sdk.core.model.CCUserView;
import duia.living.sdk.core.model.CastUserCount;
import duia.living.sdk.core.model.GbbsChildsEntity;
import duia.living.sdk.core.model.HeadIMGEntity;
import duia.living.sdk.core.model.LivingClassBbsEntity;
import duia.living.sdk.core.model.LivingConfigEntity;
import duia.living.sdk.core.model.LivingQuestionEntity;
import duia.living.sdk.core.model.LivingScoreResultEntity;
import duia.living.sdk.core.model.RedpacketReceiveEntity;
import duia.living.sdk.core.model.RedpacketRecordDetailEntity;
import duia.living.sdk.core.model.RedpacketStatusEntity;
import duia.living.sdk.core.model.SameQuestionEntity;
import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.core.model.VodSTKInfoEntity;
import duia.living.sdk.living.play.bean.EmojiVersionEntity;
import duia.living.sdk.living.play.bean.OpenDouyinEntity;
import duia.living.sdk.record.chat.entity.GenseeChatMessage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths that start with "/" resolve from the host root, and paths without it are
 * relative to the base URL's path, so adding or removing the slash changes the endpoint.
 */
public interface LivingRestApi {

    /**
     * 直播间问答问题
     *
     * @param pageSize
     * @param bbsId
     * @param bbsCateId
     * @param courseId
     * @param uid
     * @param ut
     * @return
     */
    @FormUrlEncoded
    @POST("/duiaBbs/bbsTopic/findQuestionTopic")
    Observable<BaseModel<List<LivingQuestionEntity>>> getQuestionList(@Field("pageSize") long pageSize, @Field("bbsId") long bbsId, @Field("bbsCateId") long bbsCateId, @Field("courseId") long courseId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 直播间批量获取相似问题
     *
     * @param topicIds
     * @param bid
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/duiaBbs/bbsSameQuestion/ask")
    Observable<BaseModel<SameQuestionEntity>> getSameQuestion(@Field("topicId") String topicIds, @Field("bid") long bid, @Field("userId") long userId);

    /**
     * 直播间获取公告
     *
     * @param classId
     * @param uid
     * @param ut
     * @return
     */
    @FormUrlEncoded
    @POST("/duiaBbs/classBbs/gt-cls-bbs")
    Observable<BaseModel<LivingClassBbsEntity>> getClassBbs(@Field("classId") long classId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 普通直播间获取公告的精华问答
     *
     * @param bbsId
     * @param uid
     * @param ut
     * @return
     */
    @FormUrlEncoded
    @POST("/duiaBbs/classBbsChild/g-bbs-childs")
    Observable<BaseModel<List<GbbsChildsEntity>>> getGbbsChilds(@Field("bbsId") long bbsId, @Field("uid") long uid, @Field("ut") int ut);

    /**
     * 获取聊天敏感词
     * chatApp/getChatKeyWord
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("chatApp/getChatKeyWord")
    Observable<BaseModel<List<String>>> getLivingChatSensitive(@Field("type") int type);

    /**
     * 给视频上报播放信息
     *
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/track/v1/000000001/video")
    Observable<BaseModel<String>> pollingLivingVideo(@Body RequestBody body);

    /**
     * 获取礼物和表情的版本号
     *
     * @param appType
     * @return
     */
    @FormUrlEncoded
    @POST("lorleVia/getGiftAndEmotionVersion")
    Observable<BaseModel<EmojiVersionEntity>> getGiftAndEmojiVersion(@Field("appType") int appType);

    /**
     * 获取直播间config相关
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/liveConfig/config")
    Observable<BaseModel<LivingConfigEntity>> getLivingConfig(@Field("appType") int appType, @Field("skuId") int skuId, @Field("roomType") int roomType);

    /**
     * 课件
     *
     * @param liveid
     * @param recordid
     * @return
     */
    @FormUrlEncoded
    @POST("/learn/practiceInfo")
    Observable<BaseModel<VodSTKEntity>> getSTKData(@Field("liveid") String liveid, @Field("recordid") String recordid);

    /**
     * 课件
     *
     * @param liveid
     * @param practiceid
     * @param type
     * @param answers
     * @return
     */
    @FormUrlEncoded
    @POST("/learn/practiceSubmitInfo")
    Observable<BaseModel<VodSTKInfoEntity>> getSTKPractice(@Field("liveid") String liveid, @Field("practiceid") String practiceid, @Field("type") int type, @Field("answers") String answers, @Field("options") String options);

    /**
     * 获取图片
     * liveConfig/getImage
     *
     * @param nameString
     * @return
     */
    @FormUrlEncoded
    @POST("liveConfig/getImage")
    Observable<BaseModel<HeadIMGEntity>> getHeadIMG(@Field("nameString") String nameString);

    /**
     * lorleVia/getEmotionAndGiftInfo
     * 获取礼物和表情的详细信息
     *
     * @param appType
     * @return
     */
    @FormUrlEncoded
    @POST("lorleVia/getEmotionAndGiftInfo")
    Observable<BaseModel<List<ChatResourceManager.EmojiInfoEntity>>> getGiftAndEmojiInfo(@Field("appType") int appType);

    /**
     * 通知服务器给对应课程赠送礼物
     * live/gift/give
     *
     * @param teacherId
     * @param liveCourseId
     * @param giftNum
     * @param userId
     * @param relationType
     * @return
     */
    @FormUrlEncoded
    @POST("live/gift/give")
    Observable<BaseModel<String>> syncRemoteGiftNum(@Field("teacherId") int teacherId, @Field("liveCourseId") int liveCourseId, @Field("giftNum") int giftNum, @Field("userId") int userId, @Field("relationType") int relationType);

    /**
     * 红包
     * redpackRecordDetail/getRedPackStatus
     *
     * @param roomId 拼接classId+类型(1，0) classId=直播关联的班级id relationType=直播类型（0直播1录播）如：16258971
     * @return
     */
    @FormUrlEncoded
    @POST("/redpackRecordDetail/getRedPackStatus")
    Observable<LivingBaseModel<RedpacketStatusEntity>> getRedpacketStatus(@Field("roomId") String roomId);

    /**
     * 红包
     * redpackRecordDetail/getRecordDetail
     *
     * @param redpackRecordId 红包id
     * @param roomId          roomId 拼接classId+类型(1，0) classId=直播关联的班级id relationType=直播类型（0直播1录播）如：16258971
     * @return
     */
    @FormUrlEncoded
    @POST("/redpackRecordDetail/getRecordDetail")
    Observable<LivingBaseModel<ArrayList<RedpacketRecordDetailEntity>>> getRecordDetail(@Field("redpackRecordId") String redpackRecordId, @Field("roomId") String roomId);

    /**
     * 发送拆红包
     * redpackRecordDetail/receiveRedpack
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/redpackRecordDetail/receiveRedpack")
    Observable<LivingBaseModel<RedpacketReceiveEntity>> getReceiveRedpack(@Field("userName") String userName, @Field("sku") long sku, @Field("skuName") String skuName, @Field("relationType") int relationType, @Field("courseType") int courseType, @Field("name") String name, @Field("redpackRecordDetail") String redpackRecordDetail);

    /**
     * 获取cc直播间信息
     * @return
     */
    @FormUrlEncoded
    @POST("live/findLiveMessage")
    Observable<BaseModel<CCUserCount>> getCCUserCount(@Field("courseId") long courseId, @Field("liveId") String liveId, @Field("type") int type, @Field("flag") int flag);

    /**
     * 获取直播间历史人数信息
     * @return
     */
    @FormUrlEncoded
    @POST("integration/site/webcast/export/history")
    Observable<CastUserCount> getCastUserCount(@Field("webcastId") String webcastId, @Field("sec") boolean sec, @Field("loginName") String loginName, @Field("password") String password);

    /**
     * 获取cc直播间观看信息 使用Call
     * @return
     */
    @GET("statis/userview")
    Call<CCUserView> getCCUserView(@Query("liveid") String liveid, @Query("userid") String userid, @Query("time") String time, @Query("hash") String hash);

    /**
     * 根据直播间id获取douyin直播信息
     *
     * @param liveId liveId
     * @return OpenDouyinEntity
     */
    @FormUrlEncoded
    @POST("/live/getDouyinInfo")
    Observable<BaseModel<OpenDouyinEntity>> getDouyinInfo(@Field("liveId") long liveId);

    /**
     * 检测敏感词服务
     *
     * @param sku
     * @param message
     * @param userId
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("/verify/yunDunCheckMsg")
    Observable<BaseModel<String>> check4Yundun(@Field("sku") long sku, @Field("message") String message, @Field("userId") String userId, @Field("userName") String userName);

    /**
     * 获取历史聊天记录
     *
     * @param webcastId
     * @return
     */
    @FormUrlEncoded
    @POST("appMsg/getAllGSChatInfo")
    Observable<BaseModel<GenseeChatMessage>> getGenseeChatData(@Field("webcastId") String webcastId, @Field("reLiveId") String reLiveId);

    //region 课程评分
    /**
     * 课程评分
     *
     * @param userId      用户的id
     * @param liveId      直播的id
     * @param score1      评分1
     * @param score2      评分2
     * @param score3      评分3
     * @param score4      评分4
     * @param commentText 评论内容
     * @param token       用户token
     */
    @FormUrlEncoded
    @POST("/classes/classCourseGrade")
    Observable<BaseModel<String>> classCourseGrade(@Field("userId") int userId, @Field("liveId") int liveId, @Field("score1") int score1, @Field("score2") int score2, @Field("score3") int score3, @Field("score4") int score4, @Field("commentText") String commentText, @Field("token") String token);

    /**
     * 获取课程评分结果
     *
     * @param userId 用户id
     * @param liveId 直播id
     */
    @FormUrlEncoded
    @POST("/classes/getClassCourseGrade")
    Observable<BaseModel<List<LivingScoreResultEntity>>> getClassCourseGrade(@Field("userId") int userId, @Field("liveId") int liveId);
    //endregion

    /**
     * 是否已关注该sku
     *
     * @param userId 用户id
     * @param skuId  skuId
     * @return true 已关注
     */
    @FormUrlEncoded
    @POST("/userFollowSku/isFollow")
    Observable<BaseModel<Boolean>> userFollowSkuIsFollow(@Field("userId") int userId, @Field("skuId") int skuId);

    /**
     * 关注/取消关注 sku
     *
     * @param userId 用户id
     * @param skuId  skuId
     * @return
     */
    @FormUrlEncoded
    @POST("/userFollowSku/follow")
    Observable<BaseModel<Boolean>> userFollowSku(@Field("userId") int userId, @Field("skuId") int skuId);


    //region 对外
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int type);
    //endregion

    //region 任务对外
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId);
    /**
     * Overload of completeTasks that sends an extra changeId to the same endpoint.
     */
    @FormUrlEncoded
    @POST("integral/completeTasks")
    Observable<BaseModel<Object>> completeTasks(@Field("uid") long uid, @Field("taskId") int taskId, @Field("changeId") int changeId);
    //endregion
}

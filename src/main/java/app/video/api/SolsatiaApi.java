/*
 * Retrofit service interface for the video endpoints. Every method sends a POST and returns an
 * RxJava Observable of a BaseModel wrapper around the decoded body. Form-encoded methods send each
 * @Field parameter as a form key. The request goes out only when the caller subscribes. Ids are
 * typed unevenly across methods, as String in some and int in others, so callers convert to match
 * each signature.
 */
package app.video.api;

import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.module_frame.solsatia.TeacherHeadEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.CollectEntity;
import com.evdanix.community.entity.TelratroCollectBean;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.entity.TSpeckStatueEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SolsatiaApi {

    @FormUrlEncoded
    @POST("smaliVideo/commodityClickRecord")
    Observable<BaseModel<String>> recordCommodityClick(@Field("videoId") String videoId);

    @FormUrlEncoded
    @POST("smaliVideo/watch/num")
    Observable<BaseModel<Integer>> getWatchNum(@Field("videoId") int id);

    @FormUrlEncoded
    @POST("smaliVideo/collect/list")
    Observable<BaseModel<List<TelratroCollectBean>>> getCollectList(@Field("userId") int clientId);

    /**
     * One endpoint serves both directions; the on_off value chooses which. The returned
     * NumResultEntity carries the outcome.
     */
    @FormUrlEncoded
    @POST("smaliVideo/praise/on-off")
    Observable<BaseModel<NumResultEntity>> praiseVideo(@Field("skuId") int skuId, @Field("videoId") int videoId, @Field("userId") int userId, @Field("on_off") int status);

    /**
     * videoId is a String here but an int in getWatchNum, praiseVideo and saveWatchRecord.
     */
    @FormUrlEncoded
    @POST("smaliVideo/transmit")
    Observable<BaseModel<NumResultEntity>> transmitVideo(@Field("videoId") String videoId, @Field("skuId") int skuId);

    /**
     * The Java parameter remarkId is sent under the form key id, and userId is a String here
     * rather than an int.
     */
    @FormUrlEncoded
    @POST("smaliVideo/comment/praise/on-off")
    Observable<BaseModel<NumResultEntity>> praiseComment(@Field("id") String remarkId, @Field("userId") String userId, @Field("on_off") int status);

    @FormUrlEncoded
    @POST("smaliVideo/saveSmallVideoRecord")
    Observable<BaseModel<Integer>> saveWatchRecord(@Field("videoId") int id, @Field("progress") int progress, @Field("userId") int clientId);

    @POST("smaliVideo/category")
    Observable<BaseModel<List<CategoryEntity>>> getCategory();

    @FormUrlEncoded
    @POST("smaliVideo/list")
    Observable<BaseModel<JalbeRexEntityPack>> getVideoList(@Field("skuId") int skuId, @Field("userId") int userId, @Field("currentPage") int currentPage, @Field("categoryId") int categoryId);

    /**
     * Eight form fields: the reply* values describe the commenter, and the beReply* values
     * describe the user being answered. replyType is sent as an int code.
     */
    @FormUrlEncoded
    @POST("smaliVideo/comment/add")
    Observable<BaseModel<TSpeckStatueEntity>> addComment(@Field("videoId") String videoId, @Field("skuId") String skuId, @Field("replyContent") String replyContent, @Field("replyUserId") String replyUserId, @Field("replyUserStatus") int replyUserStatus, @Field("beReplyUserId") String beReplyUserId, @Field("beReplyUserStatus") int beReplyUserStatus, @Field("replyType") int replyType);

    @FormUrlEncoded
    @POST("smaliVideo/comment/list")
    Observable<BaseModel<JalbeRexRemarkEntity>> getCommentList(@Field("videoId") String videoId, @Field("userId") String userId, @Field("currentPage") int currentPage);

    @FormUrlEncoded
    @POST("smaliVideo/collect/on-off")
    Observable<BaseModel<CollectEntity>> toggleCollect(@Field("userId") int userId, @Field("videoId") int videoId, @Field("on_off") int onOff);

    /**
     * The body type is Object, so no specific payload entity is declared.
     */
    @FormUrlEncoded
    @POST("smaliVideo/comment/del")
    Observable<BaseModel<Object>> deleteComment(@Field("userId") String userId, @Field("videoId") String videoId, @Field("id") String id);

    @FormUrlEncoded
    @POST("smaliVideo/search")
    Observable<BaseModel<JalbeRexEntityPack>> searchVideos(@Field("skuId") int skuId, @Field("userId") int userId, @Field("keyword") String keyword, @Field("sortType") int sortType);

    @FormUrlEncoded
    @POST("smaliVideo/teacherImage")
    Observable<BaseModel<TeacherHeadEntity>> getTeacherImage(@Field("skuId") int skuId);

    /**
     * time goes as a long; this signature does not fix its unit.
     */
    @FormUrlEncoded
    @POST("smaliVideo/hot/num")
    Observable<BaseModel<NumResultEntity>> getHotNum(@Field("time") long time, @Field("skuId") int skuId);
}

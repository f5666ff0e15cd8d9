/*
 * Declares form-encoded Retrofit POSTs. The counter and flag calls each return an Observable of
 * BaseModel wrapping the value. The two QR scan calls return their entity types unwrapped, the
 * same types HomeApi's confirm and cancel calls answer. The scan result is presumably followed by
 * one of those calls.
 */
package api;

import com.evdanix.lorlevia.me.bean.BBSCount;
import com.evdanix.lorlevia.me.bean.PayDiscount;
import com.evdanix.lorlevia.me.bean.RedPointIsShow;
import com.evdanix.lorlevia.me.bean.ScanQREntity;
import com.evdanix.lorlevia.me.bean.ScanQRManagerEntity;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The "me" tab's counters and flags (me/model/MeModelImpl) and the QR-code login checks (me/model/ScanQRModel).
 */
public interface MeApi {

    /**
     * userId is an int here and in most calls. getPayDiscount takes a long, so a caller holding a
     * long id must narrow it for these.
     */
    @FormUrlEncoded
    @POST("custom/getCount")
    Observable<BaseModel<Integer>> getCustomCount(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("posts/redPoint")
    Observable<BaseModel<RedPointIsShow.PostsBean>> getPostsRedPoint(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("collect/getCollectNum")
    Observable<BaseModel<Integer>> getCollectNum(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("user/getStringById")
    Observable<BaseModel<String>> getStringById(@Field("userId") int userId, @Field("productId") int productId);

    /**
     * subjectId is a long, unlike the int userId that follows it.
     */
    @FormUrlEncoded
    @POST("bbs/getCount")
    Observable<BaseModel<BBSCount>> getBBSCount(@Field("subjectId") long subjectId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("msg/redPointShow")
    Observable<BaseModel<RedPointIsShow>> getRedPointShow(@Field("classId") int classId, @Field("untalked") int untalked);

    @FormUrlEncoded
    @POST("user/getFlag")
    Observable<BaseModel<Boolean>> getFlag(@Field("userId") int userId);

    /**
     * appType is sent alongside the long userId.
     */
    @FormUrlEncoded
    @POST("coupon/payDiscount")
    Observable<BaseModel<PayDiscount>> getPayDiscount(@Field("userId") long userId, @Field("appType") int appType);

    /**
     * page and size are sent exactly as given, with no defaults here. The caller chooses the first
     * page number and the page size.
     */
    @FormUrlEncoded
    @POST("bbs/replyMeList")
    Observable<BaseModel<List<ReplyMeBean>>> getReplyMeList(@Field("subjectId") long subjectId, @Field("state") long state,
                                                            @Field("page") int page, @Field("size") int size);

    /**
     * The reply is not wrapped in BaseModel, so callers read the ScanQREntity fields directly
     * rather than through a BaseModel wrapper.
     */
    @FormUrlEncoded
    @POST("qrcode/scan")
    Observable<ScanQREntity> getQRStatus(@Field("qrId") String qrId, @Field("userId") int userId);

    /**
     * Unlike the user scan, this call also sends a "sign" field before qrId.
     */
    @FormUrlEncoded
    @POST("qrcode/manager/scan")
    Observable<ScanQRManagerEntity> getQRManagerStatus(@Field("sign") String sign, @Field("qrId") String qrId,
                                                       @Field("userId") int userId);
}

package duia.lorlevia.login.api;

import com.evdanix.tool_core.net.BaseModel;

import duia.lorlevia.login.core.model.WeChatBindResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * WeChat binding of the account: its state ("0" bound), binding (code 2: the WeChat account is bound
 * to another user), moving a binding to this user, and undoing it; and the official account's
 * learning reminder: its state ("0" on), whether the user follows the account, switching it.
 */
public interface WeChatBindApi {

    @POST("wechat/getBindStatus")
    @FormUrlEncoded
    Observable<BaseModel<String>> getBindStatus(@Field("userId") long userId);

    @POST("wechat/bind")
    @FormUrlEncoded
    Observable<BaseModel<WeChatBindResult>> bindWechat(@Field("userId") long userId, @Field("appType") int appType,
                                                       @Field("openId") String openId, @Field("unionId") String unionId,
                                                       @Field("nickName") String nickName);

    @POST("wechat/changeBind")
    @FormUrlEncoded
    Observable<BaseModel<String>> changeBind(@Field("userId") long userId, @Field("unionId") String unionId);

    @POST("wechat/changeCashBind")
    @FormUrlEncoded
    Observable<BaseModel<String>> changeCashBind(@Field("phone") String phone, @Field("encryption") int encryption,
                                                 @Field("userId") long userId, @Field("nickName") String nickName,
                                                 @Field("openId") String openId, @Field("unionId") String unionId);

    @POST("wechat/cancelBind")
    @FormUrlEncoded
    Observable<BaseModel<String>> cancelBind(@Field("userId") long userId);

    @POST("wechat/remindStatus")
    @FormUrlEncoded
    Observable<BaseModel<String>> wechatRemindStatus(@Field("userId") long userId);

    @POST("wechat/subscribeStatus")
    @FormUrlEncoded
    Observable<BaseModel<Integer>> wechatSubscribeStatus(@Field("userId") long userId);

    @POST("wechat/setRemind")
    @FormUrlEncoded
    Observable<BaseModel<String>> setRemindOnOff(@Field("userId") long userId, @Field("status") String status);
}

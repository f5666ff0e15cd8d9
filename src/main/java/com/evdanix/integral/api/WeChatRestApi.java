/*
 * Declares four form-encoded Retrofit POST calls under wechat/, each returning an RxJava
 * Observable of BaseModel. Three identify the account by the long userId, with cashBind also
 * sending nickName, openId and unionId. checkBind looks up by openId and unionId alone.
 */
package com.evdanix.integral.api;

import com.evdanix.integral.entity.CashWxBindVo;
import com.evdanix.integral.entity.CheckBindWxEntity;
import com.evdanix.integral.entity.WeChatBindResult;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so they resolve under the base URL's path.
 */
public interface WeChatRestApi {

    //获取提现绑定的微信
    @FormUrlEncoded
    @POST("wechat/getCashBind")
    Observable<BaseModel<CashWxBindVo>> wechatGetCashBind(@Field("userId") long userId);

    //绑定提现微信
    @FormUrlEncoded
    @POST("wechat/cashBind")
    Observable<BaseModel<WeChatBindResult>> wechatCashBind(@Field("userId") long userId,@Field("nickName") String nickName,@Field("openId") String openId,@Field("unionId") String unionId);
    //解除提现微信绑定
    @FormUrlEncoded
    @POST("wechat/unCashBind")
    Observable<BaseModel<String>> wechatUnCashBind(@Field("userId") long userId);

    //检查当前微信是否绑定
    @FormUrlEncoded
    @POST("wechat/checkBind")
    Observable<BaseModel<CheckBindWxEntity>> checkBind(@Field("openId") String openId,@Field("unionId") String unionId);


}

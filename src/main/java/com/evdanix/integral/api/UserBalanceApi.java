package com.evdanix.integral.api;

import com.evdanix.integral.entity.ApplyDrawMoneyVo;
import com.evdanix.integral.entity.DrawMoneyCheckVo;
import com.evdanix.integral.entity.UserWalletVo;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 钱包
 */

public interface UserBalanceApi {

    //获取钱包余额
    @FormUrlEncoded
    @POST("user/wallet/f-wallet")
    Observable<BaseModel<UserWalletVo>> userWallet(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //钱包明细
    @FormUrlEncoded
    @POST("user/wallet/change-record")
    Observable<BaseModel<List<WalletChangeRecordVo>>> userWalletChangeRecord(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //申请提现
    @FormUrlEncoded
    @POST("user/wallet/apply-draw-money")
    Observable<BaseModel<ApplyDrawMoneyVo>> applyDrawMoney(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //提现校验
    @FormUrlEncoded
    @POST("/app/user/wallet/d-check")
    Observable<BaseModel<DrawMoneyCheckVo>> drawMoneyCheck(@Field("_v191217") String _v191217, @Field("_t") long _t);

}

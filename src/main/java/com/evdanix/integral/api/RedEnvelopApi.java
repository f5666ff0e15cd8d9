/*
 * Declares six Retrofit POST calls, each returning an RxJava Observable of BaseModel around the
 * parsed response. Four are form-encoded and send the same two fields, the string _v191217 and the
 * long _t. getJumpConfig and integral send no body fields.
 */
package com.evdanix.integral.api;

import com.evdanix.integral.entity.ConversionEntity;
import com.evdanix.integral.entity.IntegralJumpConfigEntity;
import com.evdanix.integral.entity.RedActivityEntity;
import com.evdanix.integral.entity.RobEntity;
import com.evdanix.integral.entity.RobRobRecordEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedEnvelopApi {

    //参与抢红包活动
    @FormUrlEncoded
    @POST("rob")
    Observable<BaseModel<RobEntity>> rob(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //参与抢红包活动记录
    @FormUrlEncoded
    @POST("rob/robRecord")
    Observable<BaseModel<RobRobRecordEntity>> robRobRecord(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //红包活动数据
    @FormUrlEncoded
    @POST("activity")
    Observable<BaseModel<List<RedActivityEntity>>> getRedActivity(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //红包活动兑换
    @FormUrlEncoded
    @POST("conversion")
    Observable<BaseModel<ConversionEntity>> conversion(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //活动跳转
    @POST("activity/jumpConfig")
    Observable<BaseModel<List<IntegralJumpConfigEntity>>> getJumpConfig();

    //红包可用积分
    @POST("integral")
    Observable<BaseModel<Integer>> integral();
}

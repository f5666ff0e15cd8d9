/*
 * Declares Retrofit POST calls for points, tasks, commodities, SKU lists, verification codes,
 * coupons and share content, each returning an RxJava Observable of BaseModel around the parsed
 * body. Most send their arguments as form fields named by @Field, written as decimal text for
 * numbers. Four calls take no arguments and send no fields: getRegisteredIntegral,
 * getShareTaskIntegral, getLimitBuyExecuteList and getLimitBuyExecuteByNow. Like the other
 * interfaces, sendCode and checkCode send the pair _v191217 and _t.
 */
package com.evdanix.integral.api;

import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.integral.entity.CompleteTaskEntity;
import com.evdanix.integral.entity.CouponInfoEntity;
import com.evdanix.integral.entity.IntegraCommdityEntity;
import com.evdanix.integral.entity.IntegraVipSkuEntity;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralExecuteByNowEntity;
import com.evdanix.integral.entity.IntegralHotBooksEntity;
import com.evdanix.integral.entity.IntegralKnowledgeExecuteEntity;
import com.evdanix.integral.entity.IntegralVerCodeEntity;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.integral.entity.UserIntegralEntity;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.entity.UserSignShareEntity;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestClassApi {

    //获取注册赠送的金币
    @POST("/integral/getRegisteredIntegral")
    Observable<BaseModel<String>> getRegisteredIntegral();

    //获取签到用户的成绩单图片
    @FormUrlEncoded
    @POST("integral/getUserSignShare")
    Observable<BaseModel<UserSignShareEntity>> getUserSignShare(@Field("uid") int uid);

    //获取分享获得的金币数
    @POST("/integral/getShareTaskIntegral")
    Observable<BaseModel<Integer>> getShareTaskIntegral();


    //获取兑换验证码
    @FormUrlEncoded
    @POST("/app/user/wallet/send-code")
    Observable<BaseModel<IntegralVerCodeEntity>> sendCode(@Field("_v191217") String _v191217, @Field("_t") long _t);

    //验证兑换验证码
    @FormUrlEncoded
    @POST("/app/user/wallet/validate-draw-money")
    Observable<BaseModel<IntegralVerCodeEntity>> checkCode(@Field("_v191217") String _v191217, @Field("_t") long _t);


    /**
     * Here uid is a long, while the other calls use an int; both become plain decimal text. So
     * checkCompleteTask(12345, 3) posts uid=12345&taskId=3 to the host-root path
     * /integral/checkCompleteTask.
     */
    @FormUrlEncoded
    @POST("/integral/checkCompleteTask")
    Observable<BaseModel<CompleteTaskEntity>> checkCompleteTask(@Field("uid") long uid, @Field("taskId") int taskId);


    //---------------------------------------------金币首页----------------------------------------------------------------

    //获取用户金币
    @FormUrlEncoded
    @POST("integral/getUserIntegral")
    Observable<BaseModel<UserIntegralEntity>> getUserIntegral(@Field("uid") int uid);

    //获取用户每日任务
    @FormUrlEncoded
    @POST("integral/getUserTaskList")
    Observable<BaseModel<List<UserTaskEntity>>> getUserTaskList(@Field("uid") int uid, @Field("version") int version);

    //获取任务和领取任务
    @FormUrlEncoded
    @POST("integral/receiveTasks")
    Observable<BaseModel<Object>> receiveTasks(@Field("uid") int uid, @Field("taskId") int taskId);


    //获取积分大厅商品 皇冠，热门图书，在校课程
    @FormUrlEncoded
    @POST("commodity/getCommodityInfoList")
    Observable<BaseModel<List<IntegralHotBooksEntity>>> getIntegralHotBooks(
            @Field("skuId") int skuId,
            @Field("collegeId") int collegeId,
            @Field("lastId") int lastId);


    //金币首次弹窗两条数据
    @FormUrlEncoded
    @POST("commodity/getCommodityList")
    Observable<BaseModel<IntegralKnowledgeExecuteEntity>> getIntegralKnowledge(
            @Field("skuId") int skuId);


    //---------------------------------------------我的金币----------------------------------------------------------------

    @FormUrlEncoded
    @POST("integral/getUserIntegralInfoList")
    Observable<BaseModel<List<UserIntegralInfoEntity>>> getUserIntegralInfoList(
            @Field("uid") int uid,
            @Field("lastId") long lastId,
            @Field("type") int type);


    //---------------------------------------------在校课程----------------------------------------------------------------

    @FormUrlEncoded
    @POST("/commodity/commodityExchange")
    Observable<BaseModel<IntegraCommdityEntity>> commodityExchange(@Field("userId") long userId,
                                                             @Field("commodityId") long commodityId,
                                                             @Field("skuId") int skuId,
                                                             @Field("getType") int getType,
                                                             @Field("getTypeValue") int getTypeValue);

    //---------------------------------------------书城----------------------------------------------------------------

    @FormUrlEncoded
    @POST("commodity/getSkuList")
    Observable<BaseModel<List<SkuGroupEntity>>> getSkuList(
            @Field("type") int type);


    //---------------------------------------------抢购----------------------------------------------------------------

    @POST("rushtobuy/getLimitBuyExecuteList")
    Observable<BaseModel<List<IntegralBuyExecuteEntity>>> getLimitBuyExecuteList();


    /**
     * Overload of the one-argument getSkuList, with the same path plus commodityId. Java picks the
     * method by argument count, so getSkuList(2) posts type=2 while getSkuList(2, 15) posts
     * type=2&commodityId=15. Retrofit builds the two as separate calls.
     */
    @FormUrlEncoded
    @POST("commodity/getSkuList")
    Observable<BaseModel<List<SkuGroupEntity>>> getSkuList(
            @Field("type") int type,
            @Field("commodityId") int commodityId);

    //---------------------------------------------兑换学习卡详情页课程--------------------------------------------------
    @FormUrlEncoded
    @POST("commodity/getCommodityById")
    Observable<BaseModel<CommodityInfoEntity>> getCommodityById(
            @Field("commodityId") int commodityId);

    //---------------------------------------------抢购页---------------------------------------------------------
    //时间段商品查询
    @POST("/rushtobuy/getLimitBuyExecuteByNow")
    Observable<BaseModel<IntegralExecuteByNowEntity>> getLimitBuyExecuteByNow();


    //根据skuId和时长获取Vip信息
    @FormUrlEncoded
    @POST("/commodity/getVipBySkuAndTime")
    Observable<BaseModel<IntegraVipSkuEntity>> getVipBySkuAndTime(
            @Field("skuId") int skuId,
            @Field("time") int time);


    /**
     * 根据条向查分享的参数
     * @param appType
     * @param shareTypeId
     * @return
     */
    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType, @Field("shareTypeId") int shareTypeId);

    /**
     * 根据课程 id 查询 sku 信息
     *
     * @param menuId 课程 id
     */
    @FormUrlEncoded
    @POST("common/basicInformation")
    Observable<BaseModel<List<SingleSkuInfoEntity>>> getSkuInfo(@Field("menuId") int menuId);

    /**
     * 查询积分优惠券状态
     */
    @FormUrlEncoded
    @POST("commodity/couponStatus")
    Observable<BaseModel<CouponInfoEntity>> getCouponInfo(@Field("userId") long userId, @Field("openTime") long openTime);




}

package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 *
 * @desc:  接口
 */
interface LunTanService {


    /**
     * 获取广告位
     */
    @FormUrlEncoded
    @POST("appBanner/getAppBanner")
    fun getLunTanAdv(@Field("skuId") bazuId:Long,@Field("appType") appType:Int, @Field("position") position:Int, @Field("platform") platform:Int=1): Observable<BaseModle<HottestAdvertiseInfo>>

    /**
     * 获取提示
     */
    @FormUrlEncoded
    @POST("topic/push")
    fun getTip(@Field("skuId") skuId:Int= SkuHelper.SKU_ID_CURRENT, @Field("groupId") groupId:Int= SkuHelper.GROUP_ID.toInt()): Observable<BaseModle<TopicGeneral>>

    /**
     * 记录通知的点击数
     */
    @FormUrlEncoded
    @POST("topic/pushClickRecord")
    fun ClickAdd(@Field("groupId") groupId:Int= SkuHelper.GROUP_ID.toInt()): Observable<BaseModle<String>>

    //教材
    @FormUrlEncoded
    @POST("/api/individualStudy/initBookOrPrefectureData")
    fun getTextbookAreaInfo(@Field("userId") userId: Long, @Field("skuId") skuId: Int, @Field("appType") appType: Int): Observable<BaseModle<TextbookAreaInfo>>

}

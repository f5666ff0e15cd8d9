/*
 * Declares the Retrofit POST endpoints of the teaching-material book service; each method returns
 * an RxJava Observable that sends its request when subscribed, and form-encoded methods send their
 * int arguments as form fields.
 */
package com.evdanix.teach_material.http;

import com.evdanix.teach_material.bean.TeachMaterialVo;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Leading slashes make each path resolve against the host root of the base URL, dropping any path
 * the base URL carries.
 */
public interface FlashApi {
    /**
     * 获取教材列表
     */
    @FormUrlEncoded
    @POST("/appBookResource/queryAppConfigData")
    Observable<FlashHttpResult<TeachMaterialVo>> getBookList(@Field("sku") int sku, @Field("currentPage") int currentPage, @Field("showCount") int showCount);

    /**
     * 获取今日订单数
     */
    @POST("/appBookResource/todayOrderCount")
    Observable<BaseModel<String>> getTodayOrderCount();

    /**
     * 教材点击统计
     */
    @FormUrlEncoded
    @POST("/appBookResource/upClick")
    Observable<FlashHttpResult<Object>> postBookClick(@Field("bookId") int bookId);
}

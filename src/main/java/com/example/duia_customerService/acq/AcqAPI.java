/*
 * Declares the Retrofit endpoints for the acquisition feature, both returning RxJava Observables.
 * One is a form-encoded POST that sends one integer skuCode and returns a list of SKU code
 * strings, which the caller checks to decide whether acquisition is on. The other is a JSON-body
 * POST that returns an AcqLinkBean wrapped in BasicModel.
 */
package com.example.duia_customerService.acq;

import com.evdanix.tool_core.net.BaseModel;
import com.example.duia_customerService.base.BasicModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <pre>
 *      desc   : upc获取sku列表,
 *               acq获取链接
 * </pre>
 */
public interface AcqAPI {

    public static final String BASE_API_KETANG_TEST_URL = "http://ketang.api.test.eduapp.example/";
    public static final String BASE_API_KETANG_URL = "https://ketang.api.eduapp.example/";

    /**
     * 是否打开acq
     */
    @FormUrlEncoded
    @POST("appSkuConfig/huoke")
    Observable<BaseModel<List<String>>> huokeSku(@Field("skuCode") int skuCode);

    /**
     * 获取acq链接
     */
    @POST("/api/v2/app/gatherAcqLink")
    Observable<BasicModel<AcqLinkBean>> gatherAcqLink(@Body RequestBody requestBody);

}

/*
 * Declares the Retrofit endpoints for online configuration: server timestamp, parameter list,
 * upgrade version info, internal upgrade info, a resumable file download and an update-count call.
 * Five of the six methods return RxJava Observables. getParamList returns a plain Call instead, so
 * it runs through Retrofit's Callback path, which ResponseCallback fits. Wrapped replies use
 * BaseModle, and both HttpObserver2 and ResponseCallback treat state 0 as success.
 */
package com.evdanix.onlineconfig.retrofit;

import com.evdanix.onlineconfig.bean.OnlineInternalBean;
import com.evdanix.onlineconfig.bean.ParamListBean;
import com.evdanix.onlineconfig.bean.Timestamp;
import com.evdanix.onlineconfig.bean.VersionBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口集合
 *
 *
 */
public interface ApiService {

    /**
     * 获取服务器时间戳
     */
    @POST("lorleVia/getTimestamp")
    Observable<Timestamp> getTimestamp();

    /**
     * 获取参数列表
     */
    @GET("appBack/getParamList")
    Call<BaseModle<List<ParamListBean>>> getParamList(
            @Query("appType") int appType,
            @Query("platform") int platform,
            @Query("time") long time);

    /**
     * 获取升级版本信息
     */
    @GET("appBack/getVersion")
    Observable<BaseModle<VersionBean>> getVersion(@Query("appType") int appType, @Query("platform") int platform);


    /**
     * 获取内置升级信息
     */
    @GET("appInternal/getAppInternalInfo")
    Observable<BaseModle<OnlineInternalBean>> getAppInternalInfo(@Query("appType") int appType, @Query("platform") int platform);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Header("RANGE") String start, @Url String downloadUrl);


    /**
     * 更新可升级次数
     *
     * @param id         接口获取的版本id
     * @param signtoken  token
     * @param appVersion 版本号
     */

    @GET("appInternal/updateAppInternalNum")
    Observable<BaseModle<Integer>> updateAppInternalNum(@Query("id") Integer id,
                                                        @Query("platform") int platform,
                                                        @Query("signtoken") String signtoken,
                                                        @Query("appVersion") String appVersion);
}

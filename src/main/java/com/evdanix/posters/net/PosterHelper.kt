/*
 * Builds one Retrofit service for the advert service's notice endpoint and hands it out. The
 * service is created on first use against PosterApi.API_POSTER_URL. It parses JSON with Gson,
 * returns RxJava2 Observables, and is reused for every later call.
 */
package com.evdanix.posters.net

import com.evdanix.posters.model.BaseModel
import com.evdanix.posters.model.PosterBean
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The advert service's notice (push message) requests. */
object PosterHelper {

    /**
     * startPage and systemScope default to 1 only for Kotlin callers. A Java caller must pass all
     * nine arguments.
     */
    interface NoticeApi {
        /** The notices of an ad place for this app, exam and user group (users 2 VIP, 1 others). */
        @GET("/app/ad/getAppPushMsgs")
        fun getPosterNotice(
            @Query("appType") platform: Int,
            @Query("displayArea") adManageId: String,
            @Query("pageSize") size: Int,
            @Query("sku") sku: Int,
            @Query("searchType") searchType: Int,
            @Query("status") status: Int,
            @Query("userScope") users: Int,
            @Query("startPage") startPage: Int = 1,
            @Query("systemScope") systemScope: Int = 1
        ): Observable<BaseModel<List<PosterBean>>>
    }

    /**
     * by lazy is synchronized by default, so concurrent first calls still build a single Retrofit
     * instance.
     */
    private val api: NoticeApi by lazy {
        Retrofit.Builder()
            .baseUrl(PosterApi.API_POSTER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NoticeApi::class.java)
    }

    /**
     * JvmStatic lets Java callers write PosterHelper.makeRequest() instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun makeRequest(): NoticeApi = api
}

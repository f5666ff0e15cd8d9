/*
 * Forwards the result of the main-page general topic request to an optional listener. On success
 * the listener gets only the unwrapped resInfo list. On failure the error's cause decides the
 * path: NO_INFO and WRONGSTATE forward the failed response's own resInfo, and any other cause
 * falls back to HttpCacheHelper. That fallback looks up the "topic/g-hts" URL with the lguid, gid,
 * idx and len fields and reports whatever it returns. The nested type token gives Gson the full
 * generic body type for that lookup.
 */
package com.evdanix.duiba.luntan.topiclist.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class MainPageGeneralObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
                              private val lguid:Long,
                              private val gid:Long,
                              private val idx:Int,
                              private val len:Int,
                              showLoading:Boolean): ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    /**
     * 失败
     */
    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp",
                "getTopicListMainPageGeneral onFailure e = ${Log.getStackTraceString(e)}")
        // For these two causes no cache is read, and the failed response's resInfo, which may be
        // null, goes to the listener with the error.
        if ((e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) ||
                (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)){
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "topic/g-hts"

            // The URL and this map are what the cache lookup receives, so changing a key name or a
            // value changes which stored entry can be found.
            val params = mapOf("lguid" to lguid, "gid" to gid, "idx" to idx, "len" to len)

            // When there is no listener the cache lookup is skipped entirely, since nobody would
            // receive its result.
            if (listener != null) {
                val cacheObject = HttpCacheHelper.getCacheObject(url, params, MainPageGeneralTypeToken())

                // A lookup that finds nothing yields null here, so the listener still gets
                // onFailure, with null data and the original error.
                listener.onFailure(cacheObject?.resInfo, e)
            }
        }
    }
    /**
     * 开启订阅
     */
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }
    /**
     * 成功
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        // If resInfo is null the listener hears nothing at all, neither success nor failure.
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }
    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * The subclass lets Gson recover the erased argument List<TopicGeneral> at runtime.
     */
    class MainPageGeneralTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

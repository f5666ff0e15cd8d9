/*
 * Delivers the question-list response to an optional listener, unwrapping resInfo on success. The
 * error cause picks the failure path. NO_INFO and WRONGSTATE pass the failed response's resInfo
 * along. Other causes read a cached copy for "topic/g-ques-list" with lguid, gid, mid and len, and
 * report it together with the error. The nested type token describes the cached body for Gson.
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

class QiuZhuListObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?, private val lguid:Long, private val gid:Long,
                         private val mid:Long, private val len:Int,
                         showLoading:Boolean): ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    /**
     * 失败
     */
    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp",
                "getTopicListQiuZhu onFailure e = ${Log.getStackTraceString(e)}")
        // With either of these causes the cache is bypassed, and the failed response's resInfo,
        // which may be null, is reported as is.
        if ((e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) ||
                (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)){
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "topic/g-ques-list"

            // Unlike QiuZhuFixedObserver, this map has no "s" entry, so the same URL is looked up
            // with four parameters instead of five.
            val params = mapOf("lguid" to lguid, "gid" to gid, "mid" to mid, "len" to len)

            if (listener != null) {
                // If the lookup returns null, the listener's onFailure gets null data together
                // with the error.
                val cacheObject = HttpCacheHelper.getCacheObject(url, params, QiuZhuListTypeToken())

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
        baseModule.resInfo?.let {
            // A null resInfo means no callback reaches the listener at all.
            listener?.onSuccsess(it)
        }
    }
    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * Without this subclass Gson could not see the erased type List<TopicGeneral>.
     */
    class QiuZhuListTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

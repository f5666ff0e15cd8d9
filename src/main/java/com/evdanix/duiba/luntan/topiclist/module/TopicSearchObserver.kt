/*
 * Passes the topic keyword-search result to an optional listener, unwrapping resInfo on success. A
 * NO_INFO or WRONGSTATE failure forwards the failed response's resInfo. Any other failure looks up
 * a cached copy for "topic/search" with the search fields and reports it with the error. The
 * cached body is parsed through the nested TopicListTypeToken.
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

class TopicSearchObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?, private val lguid:Long, private val type:Int, private val gid:Long,
                          private val topic:String?, private val idx:Int, private val len:Int,
                          showLoading:Boolean): ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    /**
     * 失败
     */
    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp",
                "getTopicListLunTanHomeMainSearchKeyWord onFailure e = ${Log.getStackTraceString(e)}")
        // These two causes forward the failed response's possibly-null resInfo and do not consult
        // the cache.
        if ((e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) ||
                (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)){
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "topic/search"

            // The type field is sent under the key "t", and topic may be null, in which case the
            // map holds a null value for "topic". A search for topic "abc" with idx 0 and len 20
            // therefore looks up a different entry than idx 20 with len 20.
            val params = mapOf("lguid" to lguid, "t" to type, "gid" to gid, "topic" to topic, "idx" to idx, "len" to len)

            if (listener != null) {
                // A null cacheObject leaves the listener with null data beside the error.
                val cacheObject = HttpCacheHelper.getCacheObject(url, params, TopicListTypeToken())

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
            // No callback happens when resInfo is null.
            listener?.onSuccsess(it)
        }
    }
    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * The subclass keeps the generic type List<TopicGeneral> available to Gson at runtime.
     */
    class TopicListTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

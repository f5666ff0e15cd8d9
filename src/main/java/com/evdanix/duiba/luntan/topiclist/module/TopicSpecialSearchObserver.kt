/*
 * Relays special-topic search results to an optional listener and, unless the failure cause is
 * server-reported, substitutes the cached result of the same search. The search is paged by idx
 * and len rather than mid, and topic, idx and len all go into the cache lookup parameters.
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
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * @Description: 特殊话题搜索 请求回调，失败时回退到缓存数据
 */
internal class TopicSpecialSearchObserver(
    private val listenner: OnHttpResponseListenner2<List<TopicSpecial>>?, private val lguid: Long, private val gid: Long,
    private val topic: String, private val idx: Int, private val len: Int, hasCache: Boolean
) :
    ApiObserver<BaseModle<List<TopicSpecial>>>(hasCache) {
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * A null resInfo is dropped without notifying the listener.
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListSpecialSearch onFailure e = ${Log.getStackTraceString(e)}")
        // Server-reported causes forward the failed response's data instead of touching the cache.
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo, e)
        } else {
            val url_hisList = HttpUrlUtils.baseUrl + "share/search"
            // For example, searching topic "abc" at idx 0 with len 20 looks up exactly those
            // values together with lguid and gid, so any other term or page gives a different map.
            val map = mapOf("lguid" to lguid, "gid" to gid, "topic" to topic, "idx" to idx, "len" to len)
            if (listenner != null) {
                val tmpModle: BaseModle<List<TopicSpecial>>? =
                    HttpCacheHelper.getCacheObject(
                        url_hisList,
                        map,
                        TopicSpecialSearchTypeToken()
                    ) as BaseModle<List<TopicSpecial>>?
                listenner.onFailure(tmpModle?.resInfo, e)
            }
        }
    }

    /**
     * Completion is ignored.
     */
    override fun onComplete() {}

    /**
     * Keeps the BaseModle<List<TopicSpecial>> type for Gson when the cached search result is read.
     */
    class TopicSpecialSearchTypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()
}

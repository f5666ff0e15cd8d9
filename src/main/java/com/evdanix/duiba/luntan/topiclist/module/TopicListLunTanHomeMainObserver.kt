/*
 * Observes the forum home-main topic list request and passes its outcome to an optional listener.
 * It keeps the request's own arguments so that, on a failure that is not one of two wrong-state
 * causes, it can rebuild the URL and parameter map and look up a cached response through
 * HttpCacheHelper. That cached list, or null when there is no cached object, goes to the listener
 * together with the error. Successes are forwarded only when resInfo is non-null, and completion
 * does nothing.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class TopicListLunTanHomeMainObserver constructor(
    private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
    private val lguid: Long,
    private val gid: Long,
    private val mid: Long,
    private val len: Int,
    private val t: Int,
    private val mmid: Long,
    isCache: Boolean
) : ApiObserver<BaseModle<List<TopicGeneral>>>(isCache) {

    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e(
            "TopicListModuleImp",
            "getTopicListLunTanHomeMain onFailure e = ${Log.getStackTraceString(e)}"
        )
        // For either wrong-state cause the server's own resInfo is passed on (null when modle is
        // null), and the cache is never consulted.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(
                e
            ) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE
        ) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            // Other failures fall back to the cached response of the same request
            val url = HttpUrlUtils.baseUrl + "topic/g-t-list"
            // The map mirrors the request arguments under the same names; uid is not among them
            // because the constructor never receives it.
            val params = mapOf(
                "lguid" to lguid,
                "gid" to gid,
                "mid" to mid,
                "len" to len,
                "t" to t,
                "mmid" to mmid
            )
            listener?.onFailure(
                HttpCacheHelper.getCacheObject(url, params, TopicListLunTanHomeMainTypeToken())?.resInfo,
                e
            )
        }
    }

    /**
     * A response whose resInfo is null triggers neither onSuccsess nor onFailure, so the listener
     * hears nothing for it.
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    /**
     * Forwarding the Disposable lets the listener cancel the request itself.
     */
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onComplete() {
    }

    /**
     * Used only by the cache lookup in onFailure; it has the same shape as
     * TopicListLunTanHomeCategoryTypeToken.
     */
    class TopicListLunTanHomeMainTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

/*
 * Handles a topic/search response that is filtered by an eid value and forwards it to an optional
 * listener. A successful response hands its resInfo list to onSuccsess. A failure is logged first.
 * A no-info or wrong-state cause then passes the response's own resInfo on, and any other cause
 * passes the cached list stored under the same URL and parameters.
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
import io.reactivex.disposables.Disposable

/**
 * Apart from showLoading, every constructor value is read only when the cache key is rebuilt in
 * onFailure.
 */
class TopicFiltrateExampleObserver(
        private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
        private val lguid: Long, private val type: Int, private val gid: Long,
        private val eid: Long, private val index: Int, private val length: Int, showLoading: Boolean
) : ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListLunTanHomeMainFiltrateExample onFailure e = ${Log.getStackTraceString(e)}")
        // 无数据或状态错误时直接回传，其余失败读取缓存
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO ||
                e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "topic/search"
            // This map must carry the same keys and values as the stored entry for a hit. Here the
            // filter key is eid.
            val params = mapOf(Pair("lguid", lguid), Pair("t", type),
                    Pair("gid", gid), Pair("eid", eid), Pair("idx", index), Pair("len", length))
            // The example TypeToken tells the cache which generic type to deserialize into; a miss
            // forwards null.
            listener?.onFailure(HttpCacheHelper.getCacheObject(url, params, TopicFiltrateExampleTypeToken())?.resInfo, e)
        }
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        // If resInfo is null, the listener receives no callback from this method.
        baseModule.resInfo?.let { listener?.onSuccsess(it) }
    }
}

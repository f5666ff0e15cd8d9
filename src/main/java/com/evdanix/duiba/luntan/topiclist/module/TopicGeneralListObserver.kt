/*
 * Relays a general-topic list request to an optional listener and, on most failures, answers from
 * a cached copy of the same request. onSubscribe and onSuccess just pass through, while onFailure
 * logs the error and then picks, by failure cause, between the failed response's own data and the
 * cache. The constructor values serve only to rebuild that cache lookup.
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

/**
 * @Description: 晒正话题列表 请求回调，失败时回退到缓存数据
 */
internal class TopicGeneralListObserver(
    private val listenner: OnHttpResponseListenner2<List<TopicGeneral>>?,
    private val lguid: Long,
    private val gid: Long, private val mid: Long, private val len: Int,
    hasCache: Boolean
) : ApiObserver<BaseModle<List<TopicGeneral>>>(hasCache) {
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * A response with null resInfo triggers no callback at all, neither success nor failure.
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListShaiZheng onFailure e = ${Log.getStackTraceString(e)}")
        // For these two causes the server did answer, so its resInfo, possibly null, goes to the
        // listener and the cache is skipped.
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo, e)
        } else {
            // URL and params must match those the request was cached under; on a miss the listener
            // still gets onFailure, with null data alongside e.
            val url_hisList = HttpUrlUtils.baseUrl + "topic/g-c-list"
            val map = mapOf(
                "lguid" to lguid,
                "gid" to gid,
                "mid" to mid,
                "len" to len
            )
            if (listenner != null) {
                val tmpModle: BaseModle<List<TopicGeneral>>? =
                    HttpCacheHelper.getCacheObject(
                        url_hisList,
                        map,
                        TopicGeneralListTypeToken()
                    ) as BaseModle<List<TopicGeneral>>?
                listenner.onFailure(tmpModle?.resInfo, e)
            }
        }
    }

    override fun onComplete() {}

    /**
     * Keeps the generic type at runtime so Gson can rebuild the cached object.
     */
    class TopicGeneralListTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

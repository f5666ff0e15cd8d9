/*
 * Delivers special-topic list results from the share/gs-t request to an optional listener, and
 * falls back to cached data when the failure is not server-reported. On success only a non-null
 * resInfo is passed on, while a failure is logged and then routed by cause. The fields lguid, gid,
 * t, mid and len are kept only to rebuild the cached request's parameters.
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
 * @Description: 特殊话题列表 请求回调，失败时回退到缓存数据
 */
internal class TopicSpecialListObserver(
    private val listenner: OnHttpResponseListenner2<List<TopicSpecial>>?, private val lguid: Long, private val gid: Long,
    private val t: Int, private val mid: Long, private val len: Int, hasCache: Boolean
) :
    ApiObserver<BaseModle<List<TopicSpecial>>>(hasCache) {
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListSpecial onFailure e = ${Log.getStackTraceString(e)}")
        // A cause of no-info or wrong-state returns the failed response's resInfo; every other
        // cause reads the cache instead.
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo, e)
        } else {
            val url_hisList = HttpUrlUtils.baseUrl + "share/gs-t"
            // Changing a key or value here makes the lookup miss, and the listener then receives
            // onFailure with null data.
            val map = mapOf("lguid" to lguid, "gid" to gid, "t" to t, "mid" to mid, "len" to len)
            if (listenner != null) {
                val tmpModle: BaseModle<List<TopicSpecial>>? =
                    HttpCacheHelper.getCacheObject(
                        url_hisList,
                        map,
                        TopicSpecialListTypeToken()
                    ) as BaseModle<List<TopicSpecial>>?
                listenner.onFailure(tmpModle?.resInfo, e)
            }
        }
    }

    /**
     * Nothing is forwarded on completion.
     */
    override fun onComplete() {}

    /**
     * Supplies Gson with the full generic type of the cached response.
     */
    class TopicSpecialListTypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()
}

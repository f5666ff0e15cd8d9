/*
 * Relays the outcome of the share/c-ts request to an optional OnHttpResponseListenner2 through the
 * ApiObserver callbacks. onSubscribe hands the Disposable to the listener, onComplete does
 * nothing, and onSuccess forwards resInfo only when it is non-null. onFailure logs the stack
 * trace, then reports the failure. For causes other than no-info and wrong-state, the data it
 * reports comes from a cached response.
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

import io.reactivex.disposables.Disposable

class UserCollectSpecialTopicObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                                      private val uid: Long,
                                      private val lguid: Long,
                                      private val t: Int,
                                      private val mid: Long,
                                      private val len: Int,
                                      showLoading: Boolean) : ApiObserver<BaseModle<List<TopicSpecial>>>(showLoading) {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onFailure(modle: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListThisUserCellectSpecial onFailure e = ${Log.getStackTraceString(e)}")
        // For these two causes the cache is not consulted; modle may be null, and then the
        // listener receives null data.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            //使用缓存
            val url = "${HttpUrlUtils.baseUrl}share/c-ts"
            // The cache is looked up with all five constructor values, including t, which none of
            // the other observers here use.
            val params =
                    mapOf("uid" to uid,
                            "lguid" to lguid,
                            "t" to t,
                            "mid" to mid,
                            "len" to len)
            if (listener != null) {
                // The type token gives the cache the BaseModle<List<TopicSpecial>> shape; a null
                // result still reaches onFailure as null data.
                val cacheBean = HttpCacheHelper.getCacheObject(url, params, UserCollectSpecialTopicTypeToken())
                listener.onFailure(cacheBean?.resInfo, e)
            }
        }
    }
}

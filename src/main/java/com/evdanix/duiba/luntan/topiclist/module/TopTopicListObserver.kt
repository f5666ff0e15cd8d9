/*
 * Relays the outcome of the topic/top-list request from the ApiObserver callbacks to an optional
 * OnHttpResponseListenner2. onSubscribe passes the Disposable through, onComplete does nothing,
 * and onSuccess forwards resInfo only when it is non-null, so a null resInfo produces no callback
 * at all. onFailure logs the stack trace, then reports the failure with either the failed
 * response's own data or, for other causes, data read from HttpCacheHelper using the constructor's
 * lguid and gid.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3

import io.reactivex.disposables.Disposable

class TopTopicListObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneralTop3>>?,
                           private val lguid: Long,
                           private val gid: Long,
                           showLoading: Boolean) : ApiObserver<BaseModle<List<TopicGeneralTop3>>>(showLoading) {
    /**
     * Handing the Disposable to the listener lets the caller dispose the request.
     */
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneralTop3>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onFailure(modle: BaseModle<List<TopicGeneralTop3>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListTop onFailure e = ${Log.getStackTraceString(e)}")
        // No-info and wrong-state causes skip the cache; modle may be null, and then the listener
        // receives null data with the error.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            //使用缓存
            val url = "${HttpUrlUtils.baseUrl}topic/top-list"
            val params = mapOf(
                    "lguid" to lguid,
                    "gid" to gid)
            if (listener != null) {
                val cacheBean = HttpCacheHelper.getCacheObject(url, params, TopTopicListTypeToken())
                listener.onFailure(cacheBean?.resInfo, e)
            }
        }
    }
}

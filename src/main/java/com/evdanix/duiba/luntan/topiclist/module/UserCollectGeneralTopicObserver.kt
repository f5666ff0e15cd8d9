/*
 * Relays the outcome of the topic/c-ts request to an optional OnHttpResponseListenner2 through the
 * ApiObserver callbacks. The Disposable from onSubscribe goes straight to the listener, and
 * onComplete is empty. onSuccess calls onSuccsess only when resInfo is non-null. On failure the
 * stack trace is logged under the TopicListModuleImp tag. No-info and wrong-state causes report
 * the failed response's resInfo. Every other cause reports data that HttpCacheHelper reads for the
 * same address and the constructor's uid, lguid, mid and len.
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

class UserCollectGeneralTopicObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
                                      private val uid: Long,
                                      private val lguid: Long,
                                      private val mid: Long,
                                      private val len: Int,
                                      showLoading: Boolean) : ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListThisUserCellectGeneral onFailure e = ${Log.getStackTraceString(e)}")
        // getHttpApiFailureCause classifies e, and these two causes alone bypass the cache; a null
        // modle gives the listener null data.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            //使用缓存
            val url = "${HttpUrlUtils.baseUrl}topic/c-ts"
            val params = mapOf(
                    "uid" to uid,
                    "lguid" to lguid,
                    "mid" to mid,
                    "len" to len)
            if (listener != null) {
                // If the cache lookup returns null, the listener still gets onFailure, with null
                // data and the original error.
                val cacheBean = HttpCacheHelper.getCacheObject(url, params, TopicGeneralPageTypeToken())
                listener.onFailure(cacheBean?.resInfo, e)
            }
        }
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }
}

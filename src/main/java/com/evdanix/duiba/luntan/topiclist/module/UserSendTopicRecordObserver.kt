/*
 * Relays the outcome of the topic/m-ts request to an optional OnHttpResponseListenner2 through the
 * ApiObserver callbacks. onSubscribe hands the Disposable to the listener, onComplete does
 * nothing, and onSuccess forwards resInfo only when it is non-null. onFailure logs the stack
 * trace, then reports the failure with one of two kinds of data. No-info and wrong-state causes
 * carry the failed response's data. Any other cause carries data read from HttpCacheHelper for
 * this address.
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

class UserSendTopicRecordObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
                                  private val uid: Long,
                                  private val mid: Long,
                                  private val len: Int,
                                  private val appType: Int,
                                  showLoading: Boolean) : ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListThisUserSendTopicRecord onFailure e = ${Log.getStackTraceString(e)}")
        // Only these two causes bypass the cache; a null modle makes the listener receive null
        // data.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            //使用缓存
            val url = "${HttpUrlUtils.baseUrl}topic/m-ts"
            // Cache parameters are built from the constructor's uid, mid, len and appType, with
            // uid also supplying the lguid entry.
            val params = mapOf(
                    "uid" to uid,
                    "lguid" to uid,
                    "mid" to mid,
                    "len" to len,
                    "appType" to appType)
            if (listener != null) {
                // A null cache result still produces onFailure, carrying null data and the
                // original error.
                val cacheBean = HttpCacheHelper.getCacheObject(url, params, UserSendTopicRecordTypeToken())
                listener.onFailure(cacheBean?.resInfo, e)
            }
        }
    }
}

/*
 * Relays the outcome of the share/g-j-st request to an optional OnHttpResponseListenner2 through
 * the ApiObserver callbacks. onSubscribe passes the Disposable on, onComplete is empty, and
 * onSuccess forwards resInfo only when it is non-null. onFailure logs the stack trace, then picks
 * its data by cause: the failed response's resInfo for no-info or wrong-state, otherwise a cached
 * response.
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

class UserJoinActivityTopicObserver(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                                    private val uid: Long,
                                    private val mid: Long,
                                    private val len: Int,
                                    showLoading: Boolean) : ApiObserver<BaseModle<List<TopicSpecial>>>(showLoading) {
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

    override fun onComplete() {
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onFailure(modle: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListUserJoinHuoDong onFailure e = ${Log.getStackTraceString(e)}")
        // These two causes skip the cache; modle may be null, so the listener can receive null
        // data alongside e.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listener?.onFailure(modle?.resInfo, e)
        } else {
            //使用缓存
            val url = "${HttpUrlUtils.baseUrl}share/g-j-st"
            // The cached share/g-j-st entry is looked up with the constructor's uid, mid and len.
            val params = mapOf(
                    "uid" to uid,
                    "uid" to uid,
                    "mid" to mid,
                    "len" to len)
            if (listener != null) {
                // When the lookup returns null, onFailure is still called, with null data and the
                // original error.
                val cacheBean = HttpCacheHelper.getCacheObject(url, params, UserJoinActivityTopicTypeToken())
                listener.onFailure(cacheBean?.resInfo, e)
            }
        }
    }
}

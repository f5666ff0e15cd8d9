/*
 * Handles the response to the question-list request that carries the extra s parameter, sending
 * results to an optional listener. Success delivers resInfo only when it is non-null. Failures
 * with cause NO_INFO or WRONGSTATE forward the failed response's resInfo. Every other failure
 * falls back to a cached copy looked up by "topic/g-ques-list" plus lguid, gid, mid, len and s.
 * The result of that lookup goes to onFailure with the error.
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
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class QiuZhuFixedObserver(private val listener: OnHttpResponseListenner2<List<TopicGeneral>>?, private val lguid:Long, private val gid:Long,
                        private val mid:Long, private val len:Int, private val s:Int,
                        showLoading:Boolean): ApiObserver<BaseModle<List<TopicGeneral>>>(showLoading) {
    /**
     * 失败
     */
    override fun onFailure(modle: BaseModle<List<TopicGeneral>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp",
                "getTopicListQiuZhuFixedNoFix onFailure e = ${Log.getStackTraceString(e)}")
        // These causes forward the failed response's own possibly-null resInfo and do not touch
        // the cache.
        if ((e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) ||
                (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)){
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "topic/g-ques-list"

            // The URL is shared with QiuZhuListObserver, but the extra "s" key gives this lookup a
            // different parameter map from that one.
            val params = mapOf("lguid" to lguid, "gid" to gid, "mid" to mid, "len" to len, "s" to s)

            if (listener != null) {
                // A missing entry makes cacheObject null, so the listener gets null data plus the
                // error.
                val cacheObject = HttpCacheHelper.getCacheObject(url, params, QiuZhuFixedTypeToken())

                listener.onFailure(cacheObject?.resInfo, e)
            }
        }
    }
    /**
     * 开启订阅
     */
    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }
    /**
     * 成功
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneral>>) {
        baseModule.resInfo?.let {
            // Success is only reported for a non-null resInfo, and a null one triggers no
            // callback.
            listener?.onSuccsess(it)
        }
    }
    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * The token subclass keeps List<TopicGeneral> visible to Gson for the cache read.
     */
    class QiuZhuFixedTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>()
}

/*
 * Routes the outcome of the main-page top-three request for TopicSpecial items to an optional
 * listener. A successful response is unwrapped to its resInfo list before delivery. A failure
 * whose cause is NO_INFO or WRONGSTATE passes along the failed response's resInfo. Any other
 * failure reads a cached copy for "share/g-s-h" with the lguid and gid fields, through the nested
 * type token, and reports that copy with the error instead.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

class MainPageTop3Observer(private val listener: OnHttpResponseListenner2<List<TopicSpecial>>?,
                           private val lguid:Long,
                           private val gid:Long,
                           showLoading:Boolean): ApiObserver<BaseModle<List<TopicSpecial>>>(showLoading) {
    /**
     * 失败
     */
    override fun onFailure(modle: BaseModle<List<TopicSpecial>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp",
                "getTopicListMainPageTop3 onFailure e = ${Log.getStackTraceString(e)}")
        // Only these two causes reuse the failed response's own data, and no cached copy is
        // consulted for them.
        if ((e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) ||
                (e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)){
            listener?.onFailure(modle?.resInfo, e)
        } else {
            val url = HttpUrlUtils.baseUrl + "share/g-s-h"

            // Only two parameters identify this request, so the cached entry depends on lguid and
            // gid alone.
            val params = mapOf("lguid" to lguid, "gid" to gid)

            if (listener != null) {
                // cacheObject is null when nothing usable is returned, and onFailure then receives
                // null data beside the error.
                val cacheObject = HttpCacheHelper.getCacheObject(url, params, MainPageTop3TypeToken())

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
    override fun onSuccess(baseModule: BaseModle<List<TopicSpecial>>) {
        // A null resInfo ends the call silently, without any listener callback.
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }
    /**
     * 完成
     */
    override fun onComplete() {
    }

    /**
     * Gson needs this concrete subclass to keep the generic type List<TopicSpecial> after erasure.
     */
    class MainPageTop3TypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()
}

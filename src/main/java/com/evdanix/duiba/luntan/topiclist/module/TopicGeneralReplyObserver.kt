/*
 * Handles the reply-to-me request for general topics: it forwards subscription and non-null
 * results to an optional listener, and on failure hands back either the server's data or a cached
 * copy. The failure cause decides which one is sent, and with no listener a failure is only
 * logged.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * @Description: 一般话题-回复我的 请求回调，失败时回退到缓存数据
 */
internal class TopicGeneralReplyObserver(
    private val listenner: OnHttpResponseListenner2<List<TopicGeneralRelyMe>>?,
    private val uid: Long, private val mid: Long, private val len: Int, private val appType: Int,
    hasCache: Boolean
) :
    ApiObserver<BaseModle<List<TopicGeneralRelyMe>>>(hasCache) {
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    /**
     * If resInfo is null the listener hears nothing for this request.
     */
    override fun onSuccess(baseModule: BaseModle<List<TopicGeneralRelyMe>>) {
        baseModule.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicGeneralRelyMe>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListRplyThisUserGeneral onFailure e = ${Log.getStackTraceString(e)}")
        // No-info and wrong-state failures carry a server response, whose resInfo is forwarded
        // unchanged.
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo, e)
        } else {
            val url_hisList = HttpUrlUtils.baseUrl + "reply/f-m-replys"
            // uid, mid, len and appType rebuild the cache parameters for this path; the
            // special-topic reply observer uses the same path and adds t.
            val map = mapOf("uid" to uid, "mid" to mid, "len" to len, "appType" to appType)
            // The cache read is skipped when there is nobody to receive it.
            if (listenner != null) {
                val tmpModle: BaseModle<List<TopicGeneralRelyMe>>? =
                    HttpCacheHelper.getCacheObject(
                        url_hisList,
                        map,
                        RelyMeTypeToken()
                    ) as BaseModle<List<TopicGeneralRelyMe>>?
                listenner.onFailure(tmpModle?.resInfo, e)
            }
        }
    }

    override fun onComplete() {}

    /**
     * TypeToken subclass that keeps the list's element type through erasure so Gson can read the
     * cached response.
     */
    class RelyMeTypeToken : TypeToken<BaseModle<List<TopicGeneralRelyMe>>>()
}

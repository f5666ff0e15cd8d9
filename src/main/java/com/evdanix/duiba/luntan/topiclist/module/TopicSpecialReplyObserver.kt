/*
 * Forwards results of the special-topic reply-to-me request to an optional listener, and on
 * failure passes either the server's own data or a cached response. The five request values held
 * as fields are used only to look up that cached response. Only a non-null resInfo reaches
 * onSuccsess.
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
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * @Description: 特殊话题-回复我的 请求回调，失败时回退到缓存数据
 */
internal class TopicSpecialReplyObserver(
    private val listenner: OnHttpResponseListenner2<List<TopicSpecialRelyMe>>?,
    private val uid: Long, private val t: Int, private val mid: Long,
    private val len: Int, private val appType: Int, hasCache: Boolean
) : ApiObserver<BaseModle<List<TopicSpecialRelyMe>>>(hasCache) {
    override fun onSubscribe(d: Disposable) {
        listenner?.onSubscribe(d)
    }

    override fun onSuccess(baseModule: BaseModle<List<TopicSpecialRelyMe>>) {
        baseModule.resInfo?.let {
            listenner?.onSuccsess(it)
        }
    }

    override fun onFailure(baseModule: BaseModle<List<TopicSpecialRelyMe>>?, e: Throwable) {
        XlogApi.e("TopicListModuleImp", "getTopicListRplyThisUserSpecial onFailure e = ${Log.getStackTraceString(e)}")
        // Here the server answered with an error state, so its resInfo, which may be null, is what
        // the listener gets.
        if (e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || e.getHttpApiFailureCause() == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
            listenner?.onFailure(baseModule?.resInfo, e)
        } else {
            val url_hisList = HttpUrlUtils.baseUrl + "reply/f-m-replys"
            // Same path as the general-topic reply lookup; the extra t entry is what separates the
            // two parameter sets.
            val map = mapOf("uid" to uid, "t" to t, "mid" to mid, "len" to len, "appType" to appType)
            // With a null listener the cache is never read and the failure is only logged.
            if (listenner != null) {
                val tmpModle: BaseModle<List<TopicSpecialRelyMe>>? =
                    HttpCacheHelper.getCacheObject(
                        url_hisList,
                        map,
                        TopicSpecialReplyTypeToken()
                    ) as BaseModle<List<TopicSpecialRelyMe>>?
                listenner.onFailure(tmpModle?.resInfo, e)
            }
        }
    }

    /**
     * No listener callback is made on completion.
     */
    override fun onComplete() {}

    /**
     * Gson reads the cache through this token, which keeps List<TopicSpecialRelyMe> visible at
     * runtime.
     */
    class TopicSpecialReplyTypeToken : TypeToken<BaseModle<List<TopicSpecialRelyMe>>>()
}

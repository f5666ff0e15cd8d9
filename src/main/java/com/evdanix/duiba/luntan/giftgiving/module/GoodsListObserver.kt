/*
 * Delivers a goods-list response to an optional listener. Success passes resInfo on. On failure,
 * the error cause decides whether the listener gets the failed response's resInfo or a list read
 * from the client cache, always through onFailure together with the error. The constructor's user
 * id, type, mid and length serve only to rebuild the cache lookup.
 */
package com.evdanix.duiba.luntan.giftgiving.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import io.reactivex.disposables.Disposable

class GoodsListObserver(val listener: OnHttpResponseListenner2<List<GoodsDetail>>?,val userId:Long,val type:Int,val mid:Long,val length:Int) : ApiObserver<BaseModle<List<GoodsDetail>>>(){
    override fun onFailure(modle: BaseModle<List<GoodsDetail>>?, e: Throwable) {
        XlogApi.e("TopicDetailActivityModuleImp", "getGoodsListWithGoodsType onFailure e = " + Log.getStackTraceString(e))
        // NO_INFO and WRONGSTATE skip the cache; resInfo is null when modle is null.
        if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO
                || getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE  // 错误状态：返回的数据状态不对
        ) {
            listener?.onFailure(modle?.resInfo ?: null, e)
        } else {  // 其他失败时，从客户端缓存中读取商品列表
            val baseUrl = HttpUrlUtils.baseUrl
            val url = baseUrl + "goods/g-list"
            // The cache lookup is keyed by this URL and a map built from the constructor values.
            val paramMap = mapOf(
                    "uid" to userId,
                    "t" to type,
                    "mid" to mid,
                    "len" to length
            )
            if (null != listener) {
                // A cache miss yields null; the call stays onFailure either way.
                listener.onFailure(HttpCacheHelper.getCacheObject<BaseModle<List<GoodsDetail>>>(url, paramMap, GoodsListTypeToken())?.resInfo ?: null, e)
            }
        }
    }

    override fun onSuccess(baseModule: BaseModle<List<GoodsDetail>>) {
        // A null resInfo produces no callback.
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        listener?.onSubscribe(d)
    }

}

/*
 * Fetches forum data over HTTP with RxJava: one call loads an advertisement and one loads the
 * labels of a group. Each request is subscribed on the IO scheduler, delivered on the main thread
 * and bound to the fragment's lifecycle. Label results go through LabelListObserver, which hands
 * resInfo to the optional listener on success. On failure it either passes the failed response's
 * own resInfo or falls back to a cached response looked up by the label URL and group id.
 */
package com.evdanix.duiba.luntan.label.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.http.LunTanService
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

 class FiltrateLabelModule {
    /*-------------------------------------------------------始终获取广告数据开始-------------------------------------------------------*/
    fun subscribeHottestAdvertise(rxFragment: RxFragment, subscriber: Observer<BaseModle<HottestAdvertiseInfo>?>) {
        // The request is built from the current SKU id, the app type and the literal 4. The
        // caller's observer is subscribed directly, so it receives the response on the main thread
        // until the fragment's lifecycle ends the stream.
        HttpServer.createBaseService(HttpUrlUtils.baseUrl, LunTanService::class.java)
                .getLunTanAdv(SkuHelper.SKU_ID_CURRENT.toLong()
                        , AppTypeHelper.APP_TYPE
                        , 4
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle<BaseModle<HottestAdvertiseInfo>>())
                .subscribe(subscriber)
    }
    /*-------------------------------------------------------始终获取广告数据结束-------------------------------------------------------*/

    fun loadLabelsByGroup(rxFragment: RxFragment, groupId: Long, listenner: OnHttpResponseListenner<List<LabelLunTanHomeSearch>>?):Observable<BaseModle<List<LabelLunTanHomeSearch>>>
    {
            val result=ForumHttpServices.getApiHolder().getLabelsByGroup(groupId)
            // The request starts here through the observer, before the caller sees the return
            // value.
            result
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle<BaseModle<List<LabelLunTanHomeSearch>>>())
                .subscribe(LabelListObserver(listenner,groupId))
            // Returns the bare observable, not the composed chain, so a caller subscribing to it
            // gets none of the scheduler switching or lifecycle binding applied above.
            return result
   }


 /**
  * Keeps the group id only so the failure path can rebuild the cache lookup for the same group.
  */
 class LabelListObserver( private val listener: OnHttpResponseListenner<List<LabelLunTanHomeSearch>>?
                         ,private val gid:Long) : ApiObserver<BaseModle<List<LabelLunTanHomeSearch>>>() {
        override fun onComplete() {
            }

        /**
         * Overridden with an empty body, so the disposable is not stored by this observer.
         */
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * When resInfo is null the listener is not called at all, neither onSuccsess nor
         * onFailure.
         */
        override fun onSuccess(baseModule: BaseModle<List<LabelLunTanHomeSearch>>) {
            val resInfo = baseModule.resInfo
            if (resInfo != null) {
                listener?.onSuccsess(resInfo)
            }
        }

        override fun onFailure(modle: BaseModle<List<LabelLunTanHomeSearch>>?, e: Throwable) {
            XlogApi.e("ForumHomePageFiltrateLabelmodule", "getTopicListLunTanHomeMainFiltrateLabel onFailure e = ${Log.getStackTraceString(e)}")
            // For these two causes the listener gets the failed response's resInfo, which may be
            // null; every other cause takes the cache fallback below.
            when{
                e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO||e.httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE
               -> listener?.onFailure(modle?.resInfo, e)
                else->{

                    // This URL plus the gid map form the lookup passed to HttpCacheHelper. For
                    // example, gid 7 looks up baseUrl + "label/g-lbs" with {gid=7}.
                    val baseUrl=HttpUrlUtils.baseUrl+"label/g-lbs"
                    val map=mapOf("gid" to gid)

                    // 请求失败时回退到缓存的数据
                    if (listener != null) {
                        // The cache is read only when there is a listener. If no cached entry is
                        // returned, the listener gets a null resInfo together with the error.
                        val cacheObj = HttpCacheHelper
                                .getCacheObject(
                                        "$baseUrl",
                                        map,
                                        object : TypeToken<BaseModle<List<LabelLunTanHomeSearch>>>() {}
                                ) as BaseModle<List<LabelLunTanHomeSearch>>?
                        listener.onFailure(cacheObj?.resInfo, e)
                    }
                }
            }

        }



    }
}

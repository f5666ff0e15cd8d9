/*
 * Hands the user integral record from the response to an optional listener. It logs failures with
 * their stack trace and forwards the subscription's Disposable, so the listener can cancel the
 * request.
 */
package com.evdanix.duiba.luntan.giftgiving.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import io.reactivex.disposables.Disposable

class UserIntegralObserver (val listener: OnHttpResponseListenner2<UserIntegral>?) : ApiObserver<BaseModle<UserIntegral>>() {
    override fun onFailure(modle: BaseModle<UserIntegral>?, e: Throwable) {
        XlogApi.e("TopicDetailActivityModuleImp", "getUserIntegral onFailure e = " + Log.getStackTraceString(e))
        // The failed response's resInfo, or null when there is no response, goes to onFailure with
        // the error.
        listener?.onFailure(modle?.resInfo ?: null, e)
    }

    override fun onSuccess(baseModule: BaseModle<UserIntegral>) {
        // A null resInfo means no callback.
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

/*
 * Passes the Int result of a topic reward request to an optional listener and logs failures with
 * their stack trace.
 */
package com.evdanix.duiba.luntan.giftgiving.module

import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import io.reactivex.disposables.Disposable

class RewardsTopicObserver (val listener: OnHttpResponseListenner2<Int>?) : ApiObserver<BaseModle<Int>>() {
    override fun onFailure(modle: BaseModle<Int>?, e: Throwable) {
        XlogApi.e("TopicDetailActivityModuleImps", "rewardsTopic onFailure e = " + Log.getStackTraceString(e))
        // The listener gets the failed response's resInfo, or null when there is no response, plus
        // the error.
        listener?.onFailure(modle?.resInfo ?: null, e)
    }

    override fun onSuccess(baseModule: BaseModle<Int>) {
        // A null resInfo means no callback.
        baseModule.resInfo?.let {
            listener?.onSuccsess(it)
        }
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

}

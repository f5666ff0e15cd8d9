/*
 * Sends caller-built request maps to qbankService, running each call on the io scheduler and
 * delivering results on the Android main thread. Each method subscribes at once, so the request
 * starts on the call and the caller's Observer handles results, errors and disposal.
 */
package qbank.special

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.net.QbankServiceProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpecialRepository {
    /**
     * Runs the request on the Schedulers.io() scheduler and delivers the result to the observer on the
     * main thread.
     */
    fun loadSpecialList(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<SpecialListEntity>>>) {
        QbankServiceProvider.qbankService
            .getSpecials(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Threads like loadSpecialList, but the map goes to resetDoTitle and the response wraps a
     * String.
     */
    fun submitJson(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {
        QbankServiceProvider.qbankService
            .resetDoTitle(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

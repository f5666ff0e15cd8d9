/*
 * Sends two qbank service requests and hands each result to the caller's observer on the Android
 * main thread. Each request runs on the IO scheduler, and only the describe call holds its results
 * back before delivery.
 */
package qbank.request

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HomeRequests {

    fun requestTextResult(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {

        // Work runs on the Schedulers.io() scheduler and the observer is called on the main thread.
        QbankServiceProvider.qbankService.getCloseCount(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * 首页描述接口
     */
    fun requestHomeDescribe(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<HomeDescribeEntity>>) {

        // Items and completion are held for 500 ms, while errors pass without this wait; observeOn
        // then moves every signal to the main thread.
        QbankServiceProvider.qbankService.getDescribe(jsonMap)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

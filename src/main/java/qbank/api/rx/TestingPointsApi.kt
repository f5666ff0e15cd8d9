/*
 * Sends two qbank service requests, each built from the caller's parameter map, on the RxJava IO
 * scheduler, and hands the BaseModle result to the caller's Observer on the Android main thread;
 * nothing is kept between calls.
 */
package qbank.api.rx

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用途：网路请求接口
 */
class TestingPointsApi {
    fun fetchTestingPoints(
        jsonMap: HashMap<String, Any>,
        observer: Observer<BaseModle<ArrayList<TestingPointsEntity>>>
    ) {
        // observeOn lets the observer update views directly; cancelling goes through the
        // Disposable it receives in onSubscribe.
        QbankServiceProvider.qbankService.getTestingPoints(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun fetchResponseText(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {
        QbankServiceProvider.qbankService.resetDoTitle(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

/*
 * Issues three qbank service calls that share one pattern: the caller's map goes to the service,
 * the call runs on the IO scheduler and results reach the observer on the main thread. Unlike
 * HomeRequests.requestHomeDescribe, the describe call here adds no delay.
 */
package qbank.request

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class QbankRequests {

    fun requestTextResult(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {

        QbankServiceProvider.qbankService.getCloseCount(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Results arrive as soon as the service emits them.
     */
    fun requestHomeDescribe(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<HomeDescribeEntity>>) {

        QbankServiceProvider.qbankService.getDescribe(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Same string-result shape as requestTextResult, but sent through resetDoTitle.
     */
    fun requestStatusText(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {
        QbankServiceProvider.qbankService.resetDoTitle(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }


}

/*
 * Wraps five qbankService requests and sets the RxJava schedulers the same way for each. Each
 * method passes its jsonMap through unchanged and subscribes upstream on Schedulers.io(), so the
 * request leaves the calling thread. It then moves delivery to the Android main thread before the
 * supplied observer sees any event. Nothing is returned; the observer receives the Disposable
 * through onSubscribe and owns cancellation.
 */
package qbank.remote

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer

class QbankApi {
    /**
     * Issues the deleteTitles request; the HttpObserver2 is typed to a String result.
     */
    fun fetchStringResult(jsonMap: HashMap<String, Any>, observer: HttpObserver2<String>) {
        QbankServiceProvider.qbankService.deleteTitles(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun exportPdf(jsonMap: HashMap<String, Any>, observer: HttpObserver2<ExportPdfVo>) {
        QbankServiceProvider.qbankService.exportPdf(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Unlike the HttpObserver2 methods, this one takes a plain Observer over BaseModle<Boolean>, so
     * the wrapper is not unpacked here.
     */
    fun fetchBooleanResult(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<Boolean>>) {
        QbankServiceProvider.qbankService.checkModelPoint(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Issues getDoTitles and delivers a WrongTopicNewsetEntity to the observer on the main thread.
     */
    fun fetchWrongTopicList(jsonMap: HashMap<String, Any>, observer: HttpObserver2<WrongTopicNewsetEntity>) {
        QbankServiceProvider.qbankService.getDoTitles(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Issues getTestingPoints; the result is an ArrayList of entities, not a single one.
     */
    fun fetchTestingPoints(jsonMap: HashMap<String, Any>, observer: HttpObserver2<ArrayList<TestingPointsEntity>>) {
        QbankServiceProvider.qbankService.getTestingPoints(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

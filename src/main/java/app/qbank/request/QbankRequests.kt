/*
 * Starts qbank service requests. Each method takes a request map and an RxJava Observer,
 * subscribes to the matching qbankService call on the IO scheduler and delivers results on the
 * Android main thread.
 */
package app.qbank.request

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank.net.QbankServiceProvider

import io.reactivex.Observer

import java.util.HashMap

class QbankRequests {
        /**
         * The subscription starts at once. Nothing is returned, so to cancel, the observer must
         * keep the Disposable it gets in onSubscribe.
         */
        fun loadTopicTraining(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<QbankTopicTrainingEntity>>) {
            QbankServiceProvider.qbankService.getTitleTypes(jsonMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
        /**
         * Same scheduling as loadTopicTraining, but this calls getTitles and emits a BaseModle of
         * PaperEntity.
         */
        fun loadPaper(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<PaperEntity>>) {
            QbankServiceProvider.qbankService.getTitles(jsonMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

/*
 * Issues the getDidRecordList request with the given jsonMap on Schedulers.io(). It then delivers
 * the raw BaseModle list wrapper to the observer on the Android main thread.
 */
package qbank.remote

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer

class QuestionRecordApi {
    fun fetchQuestionRecords(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<List<QuestionRecordEntity>>>) {
        QbankServiceProvider.qbankService.getDidRecordList(jsonMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

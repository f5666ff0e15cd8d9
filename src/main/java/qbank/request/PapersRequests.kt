/*
 * Requests paper data through the shared qbank service and passes the caller's parameter map
 * straight through. Both methods yield BaseModle<PapersEntity>, run the call on the IO scheduler
 * and deliver to the observer on the main thread.
 */
package qbank.request

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PapersRequests {

    /**
     * 试卷列表接口
     */
    fun requestPapersList(jsonMap: java.util.HashMap<String, Any>, observer: Observer<BaseModle<PapersEntity>>) {
        // Nothing is returned, so cancelling relies on the Disposable the observer receives in
        // onSubscribe.
        QbankServiceProvider.qbankService.getPapers(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }


    /**
     * 试卷详情接口
     */
    fun requestPaperDetail(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<PapersEntity>>) {
        QbankServiceProvider.qbankService.getCities(jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

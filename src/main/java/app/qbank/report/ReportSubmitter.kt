/*
 * Sends the qbank getReport request built from the caller's map and passes the
 * BaseModle<ReportEntity> reply to the caller's Observer; ReportSubmitter keeps no state.
 */
package app.qbank.report

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ReportSubmitter {

    fun submitReport(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ReportEntity>>) {
        // Runs on io and delivers on the main thread; disposal rests with the Disposable the
        // observer receives.
        QbankServiceProvider.qbankService.getReport(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

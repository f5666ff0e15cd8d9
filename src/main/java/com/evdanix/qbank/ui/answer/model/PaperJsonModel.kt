/*
 * Sends a map the caller has built, unchanged, to the service's getTitleList call. The request
 * runs on the IO scheduler and the PaperEntity response is delivered to the observer on the main
 * thread.
 */
package com.evdanix.qbank.ui.answer.model

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PaperJsonModel  {
    fun submitPaperJson(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<PaperEntity>>) {
        QbankServiceProvider.qbankService.getTitleList(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

/*
 * Marks one title by sending its titleId, type and userPaperId through markTitles. The request
 * runs on the IO scheduler, and the observer receives the string response on the Android main
 * thread. All three fields are always sent.
 */
package com.evdanix.qbank.ui.answer.model

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PaperRecordModel  {
    fun recordPaper(titleId: Long, type: Int, userPaperId:String, observer: Observer<BaseModle<String>>){
        val map = HashMap<String, Any>()
        map["titleId"] = titleId
        map["type"] = type
        map["userPaperId"] = userPaperId
        QbankServiceProvider.qbankService.markTitles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

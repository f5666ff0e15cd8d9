/*
 * Fetches the AI exam-point list through the requester and passes a successful result to the view.
 * Only onSuccess is overridden, so failures are left to QBankHttpObserver's own handling and the
 * view gets no error callback.
 */
package com.evdanix.qbank.ui.recite.presenter

import com.evdanix.qbank.bean.recite.AiExampointListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import qbankcontract.ReciteContract
import qbank.http.QBankHttpObserver
import norsavel.ReciteExampointRequester

class AiExampointPresenter (qbankReciteView: ReciteContract.AiExampointView){

    var view: ReciteContract.AiExampointView = qbankReciteView

    var model: ReciteExampointRequester = ReciteExampointRequester()

    fun loadExampoints(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>) {
        model.fetchAiExampoints(provider, jsonMap, object : QBankHttpObserver<AiExampointListVo>() {
            override fun onSuccess(voList: AiExampointListVo?) {
                // The result is nullable and is forwarded unchecked, so showExampointList must
                // accept null.
                view.showExampointList(voList)
            }
        })
    }



}

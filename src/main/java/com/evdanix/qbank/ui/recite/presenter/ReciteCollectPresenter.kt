/*
 * Loads the collected-item list through two methods that differ only in which requester call they
 * make. Both send a success result, possibly null, to showCollectList. After the base observer has
 * handled an error code, both call showCollectListError, so the view always leaves its loading
 * state either way.
 */
package com.evdanix.qbank.ui.recite.presenter

import com.evdanix.qbank.bean.recite.AiCollectListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import qbankcontract.ReciteCollectContract
import qbank.http.QBankHttpObserver
import norsavel.AiCollectRequester

class ReciteCollectPresenter (reciteCollectView: ReciteCollectContract.ReciteCollectView){

    var view: ReciteCollectContract.ReciteCollectView = reciteCollectView

    var model: AiCollectRequester = AiCollectRequester()

    fun loadCollectList(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>){
        model.fetchAiCollectList(provider, jsonMap, object: QBankHttpObserver <AiCollectListVo>(){
            override fun onSuccess(voList: AiCollectListVo?) {
                view.showCollectList(voList)
            }

            // super runs first so the base observer still handles the code, message and toast
            // before the view switches to its error state.
            override fun handleErrorCode(code: Int, message: String?, toast: String?) {
                super.handleErrorCode(code, message, toast)
                view.showCollectListError()
            }
        })
    }

    /**
     * Same callbacks and the same jsonMap passed through as loadCollectList; only the request goes
     * through fetchAiCollectListPage instead.
     */
    fun reloadCollectList(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>){
        model.fetchAiCollectListPage(provider, jsonMap, object: QBankHttpObserver <AiCollectListVo>(){
            override fun onSuccess(voList: AiCollectListVo?) {
                view.showCollectList(voList)
            }

            override fun handleErrorCode(code: Int, message: String?, toast: String?) {
                super.handleErrorCode(code, message, toast)
                view.showCollectListError()
            }
        })
    }

}

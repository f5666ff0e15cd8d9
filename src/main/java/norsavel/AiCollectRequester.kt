/*
 * Sends the two AI collect list requests. Each method builds a call on the shared old question
 * bank service from a fresh millisecond timestamp string and the caller's parameter map. The call
 * runs on an I/O thread, delivers its result on the main thread and is bound to the given activity
 * lifecycle before it reaches the caller's observer.
 */
package norsavel

import com.evdanix.qbank.bean.OldQbankBaseModle
import com.evdanix.qbank.bean.recite.AiCollectListVo
import com.evdanix.qbank.net.QbankServiceProvider
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import qbankcontract.ReciteCollectContract

class AiCollectRequester : ReciteCollectContract.Requester {
    override fun fetchAiCollectList(
        provider: LifecycleProvider<ActivityEvent>,
        jsonMap: HashMap<String, Any>,
        observer: Observer<OldQbankBaseModle<AiCollectListVo>>
    ) {
        // The timestamp is read when the method runs, not stored, so each request carries the time
        // it was built.
        QbankServiceProvider.oldQbankService.getAiCollectList(System.currentTimeMillis().toString(), jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle<OldQbankBaseModle<AiCollectListVo>>())
            .subscribe(observer)
    }

    /**
     * This goes to getAiRememberList, a different endpoint from fetchAiCollectList, but it yields
     * the same AiCollectListVo result type.
     */
    override fun fetchAiCollectListPage(
        provider: LifecycleProvider<ActivityEvent>,
        jsonMap: HashMap<String, Any>,
        observer: Observer<OldQbankBaseModle<AiCollectListVo>>
    ) {
        QbankServiceProvider.oldQbankService.getAiRememberList(System.currentTimeMillis().toString(), jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle<OldQbankBaseModle<AiCollectListVo>>())
            .subscribe(observer)
    }
}

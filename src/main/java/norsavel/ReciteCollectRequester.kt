/*
 * Sends the recite collect requests: one update call and two lookups that return
 * ReciteCollectASVo. All three use the shared old question bank service and pass the caller's id
 * and parameter map through unchanged.
 */
package norsavel

import com.evdanix.qbank.bean.EmptyVo
import com.evdanix.qbank.bean.recite.ReciteCollectASVo
import com.evdanix.qbank.net.QbankServiceProvider
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import qbank.http.QBankHttpObserver
import qbankcontract.ReciteCollectActionContract

class ReciteCollectRequester : ReciteCollectActionContract.Requester {
    /**
     * Provider and observer are nullable in the signature but forced with !!. A null provider
     * throws NullPointerException when the chain reaches compose, and a null observer throws
     * before subscribe is called, so in both cases nothing is subscribed.
     */
    override fun submitReciteCollect(
        provider: LifecycleProvider<ActivityEvent>?,
        id: String?,
        jsonMap: HashMap<String, Any>?,
        observer: QBankHttpObserver<EmptyVo>?
    ) {
        // All four methods share one pattern: request on Schedulers.io(), result on the main
        // thread, bound to the lifecycle.
        QbankServiceProvider.oldQbankService.updateCollect(id, jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider!!.bindToLifecycle())
            .subscribe(observer!!)
    }

    override fun fetchReciteCollectList(
        provider: LifecycleProvider<ActivityEvent>?,
        id: String?,
        jsonMap: HashMap<String, Any>?,
        observer: QBankHttpObserver<ReciteCollectASVo>?
    ) {
        // Loads the collected list through getCollectLemma. The type argument of bindToLifecycle
        // is inferred from the chain here rather than written out.
        QbankServiceProvider.oldQbankService.getCollectLemma(id, jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider!!.bindToLifecycle())
            .subscribe(observer!!)
    }

    override fun fetchReciteCollectCount(
        provider: LifecycleProvider<ActivityEvent>?,
        id: String?,
        jsonMap: HashMap<String, Any>?,
        observer: QBankHttpObserver<ReciteCollectASVo>?
    ) {
        // This differs from fetchReciteCollectList only in its endpoint, getReciteCollect. It
        // returns the same ReciteCollectASVo shape and has the same !! behaviour on null provider
        // or observer.
        QbankServiceProvider.oldQbankService.getReciteCollect(id, jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider!!.bindToLifecycle())
            .subscribe(observer!!)
    }
}

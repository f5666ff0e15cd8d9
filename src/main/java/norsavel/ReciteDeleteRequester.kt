/*
 * Deletes a recite collect entry by calling updateRemember with the caller's id and map. The
 * request runs on an I/O thread, delivers on the main thread and is bound to the lifecycle.
 */
package norsavel

import com.evdanix.qbank.bean.EmptyVo
import com.evdanix.qbank.net.QbankServiceProvider
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import qbank.http.QBankHttpObserver
import qbankcontract.ReciteDeleteContract

class ReciteDeleteRequester : ReciteDeleteContract.Requester {
    override fun deleteReciteCollect(
        provider: LifecycleProvider<*>?,
        id: String?,
        jsonMap: HashMap<String, Any>?,
        observer: QBankHttpObserver<EmptyVo>?
    ) {
        // The provider is typed LifecycleProvider<*>, so a provider with any lifecycle event type
        // is accepted. A null provider or observer throws from !! before anything is subscribed.
        QbankServiceProvider.oldQbankService.updateRemember(id, jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider!!.bindToLifecycle())
            .subscribe(observer!!)
    }
}

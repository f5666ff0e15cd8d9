/*
 * Fetches the AI exam point list for ReciteContract through the shared old question bank service.
 * The result goes to the caller's observer, bound to the activity lifecycle.
 */
package norsavel

import com.evdanix.qbank.bean.OldQbankBaseModle
import com.evdanix.qbank.bean.recite.AiExampointListVo
import com.evdanix.qbank.net.QbankServiceProvider
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import qbankcontract.ReciteContract

class ReciteExampointRequester : ReciteContract.Requester {
    /**
     * The network call runs on Schedulers.io() and delivers results on the main thread.
     */
    override fun fetchAiExampoints(
        provider: LifecycleProvider<ActivityEvent>,
        jsonMap: HashMap<String, Any>,
        observer: Observer<OldQbankBaseModle<AiExampointListVo>>
    ) {
        // The first argument is the current time in milliseconds as a string, computed on every
        // call. The rest of the request comes from jsonMap unchanged. The result type is pinned
        // explicitly on bindToLifecycle.
        QbankServiceProvider.oldQbankService.getAiExampointList(
            System.currentTimeMillis().toString(),
            jsonMap
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle<OldQbankBaseModle<AiExampointListVo>>())
            .subscribe(observer)
    }
}

/*
 * Implements SingleSkuCallback by calling deleteTopicByUid on the forum HTTP API with skuId and
 * goodsType, and passes the BaseModleNoinfo response to the caller's Observer.
 */
package living.api

import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer

class ApiRequester:SingleSkuCallback {
    override fun requestData(
        skuId: Long,
        goodsType: Long,
        context: RxAppCompatActivity,
        subscriber: Observer<BaseModleNoinfo>
    ) {
        // The request runs on the io scheduler and the subscriber's callbacks run on the main
        // thread. bindToLifecycle ends the stream at the activity's matching closing lifecycle
        // event.
        val observable =
            ForumHttpServices.apiHolder.getForumHttpApiLazy().deleteTopicByUid(skuId, goodsType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle<BaseModleNoinfo>())

        observable.subscribe(subscriber)
    }
}

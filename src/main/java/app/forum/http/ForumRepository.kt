/*
 * Sends forum requests through ForumHttpServices.forumHttpApi and passes each resulting stream to
 * an observer supplied by the caller. Every method builds the same chain: it subscribes on
 * Schedulers.io(), observes on the main thread, binds to the caller's lifecycle (fetchToken skips
 * this step when no activity is given), and then subscribes.
 */
package app.forum.http

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForumRepository : ForumApi {
    /**
     * Work is subscribed on Schedulers.io() and delivered on the main thread, so the subscriber may
     * touch views directly.
     */
    override fun fetchData(subscribeItem: Int,context: RxFragment,subscriber: Observer<BaseModleNoinfo>) {
        // subscribeItem is the only argument. The stream completes when the fragment reaches the
        // lifecycle event that bindToLifecycle pairs with the moment of binding.
        ForumHttpServices.forumHttpApi.deleteAllSms(subscribeItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    override fun fetchPageData(currentPage: Int,userId:Int,rxFragment: RxFragment,subscriber: Observer<BaseModleNoinfo>) {
        // currentPage and userId are forwarded in that order. Both are Int, so swapping them would
        // still compile.
        ForumHttpServices.forumHttpApi.deleteSms(currentPage,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(rxFragment.bindToLifecycle())
            .subscribe(subscriber)


    }
    override fun fetchToken(levelId:Long, rxAppCompatActivity: RxAppCompatActivity?, subscriber: Observer<BaseModle<String>>) {
        ForumHttpServices.forumHttpApi.requestToken(levelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                // 仅在有界面时绑定生命周期
                if(rxAppCompatActivity!=null){
                    it.compose(rxAppCompatActivity.bindToLifecycle())
                } else {
                    // With no activity, the request is tied to no lifecycle and keeps delivering
                    // to subscriber until it terminates by itself.
                    it
                }
            }
            .subscribe(subscriber)
    }
}

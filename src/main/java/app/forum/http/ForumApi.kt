package app.forum.http

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observer

/**
 * The reply list's server calls (ForumRepository): clear all of a user's reply messages, delete one,
 * and a topic's sign token.
 */
interface ForumApi {
    fun fetchData(subscribeItem: Int, context: RxFragment, subscriber: Observer<BaseModleNoinfo>)

    fun fetchPageData(currentPage: Int, userId: Int, rxFragment: RxFragment, subscriber: Observer<BaseModleNoinfo>)

    fun fetchToken(levelId: Long, rxAppCompatActivity: RxAppCompatActivity?, subscriber: Observer<BaseModle<String>>)
}

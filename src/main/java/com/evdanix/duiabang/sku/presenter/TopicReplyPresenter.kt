/*
 * Routes topic-reply requests from the UI to two data sources and turns their outcomes into calls
 * on optional view callbacks. Token, page and delete requests go through the ForumRepository
 * passed in, which is a new one by default. The general reply-me list goes through a
 * TopicListModuleImpl created at construction. The three list and delete failure handlers map the
 * error's httpApiFailureCause onto onEmpty, onLoadError or onNetError and ignore any other cause.
 * Both views are nullable, and every callback uses a safe call, so nothing happens when the
 * matching view is unset.
 */
package com.evdanix.duiabang.sku.presenter

import android.content.Context
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.httpApiFailureCause
import com.evdanix.duiba.luntan.reply.view.ReplyInfoView
import com.evdanix.duiba.luntan.reply.view.ReplyListView
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.module.TopicListApi
import com.evdanix.duiba.luntan.topiclist.module.TopicListModuleImpl
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import app.forum.http.ForumRepository
import io.reactivex.disposables.Disposable

class TopicReplyPresenter(var context: Context,
                          var topicView: ReplyListView? = null,
                          var replyView: ReplyInfoView? = null, replyModel: ForumRepository = ForumRepository()) : SkuPresenter {

    /**
     * Assigned in init; if a caller later sets it to null, recordPlayTime silently sends nothing.
     */
    var outputModule: TopicListApi? = null
    private val replyModel: ForumRepository = replyModel

    init {
        outputModule = TopicListModuleImpl()
    }

    override fun startCourseOrder(topicId: Long, context: RxAppCompatActivity) {
        // Only success reaches the view, with resInfo converted to a string. Failure, subscribe
        // and complete are empty, so a failed token fetch gives replyView no signal.
        replyModel.fetchToken(topicId, context, object : ApiObserver<BaseModle<String>>() {
            override fun onSuccess(baseModule: BaseModle<String>) {
                replyView?.onTokenFetched(baseModule.resInfo.toString())
            }

            override fun onFailure(modle: BaseModle<String>?, e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {

            }
        })
    }

    override fun loadSkuList(position: Int, pageNo: Int, pageSize: Int, context: RxFragment) {
        // position is not sent with the request; it is only carried through to onItemDeleted when
        // the call succeeds.
        replyModel.fetchPageData(pageNo, pageSize, context, object : ApiObserver<BaseModleNoinfo>(true) {
            override fun onSubscribe(disposable: Disposable) {
            }

            override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
                // Example: a NO_NET cause calls only onNetError. A cause outside the three checked
                // values reaches no view method.
                val httpApiFailureCause = e.httpApiFailureCause
                if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                    topicView?.onEmpty(e)
                } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                    topicView?.onLoadError(e)
                } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                    topicView?.onNetError(e)
                }
            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                topicView?.onItemDeleted(position)
            }

            override fun onComplete() {
            }
        })
    }

    override fun recordPlayTime(position: Int, userId: Long, groupId: Long, pageNo: Int, pageSize: Int) {
        // userId and groupId select the list and pageNo and pageSize select the page. The result
        // comes back tagged with position, so the view knows which slot it belongs to.
        outputModule?.getGeneralRelyMeList(userId, groupId, pageNo, pageSize, object : OnHttpResponseListenner2<List<TopicGeneralRelyMe>> {
            override fun onSubscribe(disposable: Disposable) {
                topicView?.addDisposable(disposable)
            }

            override fun onSuccsess(entity: List<TopicGeneralRelyMe>?) {
                // hideLoading is called on both paths to hide the loading substitute before any
                // result or error is shown.
                topicView?.hideLoading()
                // This path assumes a non-null entity and copies it into a MutableList for the
                // view.
                topicView?.handleListResult(position, entity!!.toMutableList())
            }

            override fun onFailure(entity: List<TopicGeneralRelyMe>?, e: Throwable) {
                topicView?.hideLoading()
                // A failure that still carries items is handled as data: for example, 3 items go
                // to handleListResult and no error callback runs. With null or 0 items, the view
                // first gets null and then the callback for the failure cause.
                if (entity == null || entity.isEmpty()) {
                    topicView?.handleListResult(position, null)
                    val httpApiFailureCause = e.httpApiFailureCause
                    if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                        topicView?.onEmpty(e)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                        topicView?.onLoadError(e)
                    } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                        topicView?.onNetError(e)
                    }
                } else {
                    topicView?.handleListResult(position, entity.toMutableList())
                }

            }

        })
    }

    override fun refreshSkuState(position: Int, context: RxFragment) {
        // On success the view gets onDeleteAllSuccess. position is the only value passed to the
        // repository.
        replyModel.fetchData(position, context, object : ApiObserver<BaseModleNoinfo>(true) {
            override fun onSubscribe(disposable: Disposable) {
            }

            override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
                // resetDeleting runs before the cause is checked, so it happens on every failure,
                // including causes that match no branch.
                topicView?.resetDeleting()
                val httpApiFailureCause = e.httpApiFailureCause
                if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_INFO) {
                    topicView?.onEmpty(e)
                } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE) {
                    topicView?.onLoadError(e)
                } else if (httpApiFailureCause == HttpApiWrongState.FAILURE_CAUSE_NO_NET) {
                    topicView?.onNetError(e)
                }
            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                topicView?.onDeleteAllSuccess()
            }

            override fun onComplete() {
            }
        })
    }

}

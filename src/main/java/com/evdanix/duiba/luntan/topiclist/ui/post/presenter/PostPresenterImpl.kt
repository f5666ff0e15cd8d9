/*
 * Presenter that ties a TopicListView to two request paths: handlePostAction sends a post action
 * through ApiRequester, and loadPosts fetches a page of TopicGeneral items through dataSource.
 * Both failure callbacks map getHttpApiFailureCause to one of three view error methods.
 * Subscriptions are handed to the view through addDisposable, and handlePostAction wraps its
 * request in onAttach2 and onDetach2.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.presenter

import android.content.Context
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.module.TopicListApi
import com.evdanix.duiba.luntan.topiclist.module.TopicListModuleImpl
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable
import living.api.ApiRequester
import app.topic.TopicListView

/**
 * DESC：首页帖子列表presenter
 */
class PostPresenterImpl(
    var context: Context,
    var view: TopicListView,
    private val model: ApiRequester = ApiRequester()
) : TopicPostActionHandler {
    //数据源
    var dataSource: TopicListApi? = TopicListModuleImpl()


    /**
     * The context parameter shadows the class's own context property, so requestData gets this
     * activity. page is only passed back to showPage after success.
     */
    override fun handlePostAction(page: Int, topicId: Long, postId: Long, context: RxAppCompatActivity) {

        model.requestData(topicId, postId, context, object : ApiObserver<BaseModleNoinfo>(true) {


            override fun onSuccess(baseModule: BaseModleNoinfo) {
                view.onDetach2()
                view.showPage(page)
            }

            override fun onSubscribe(d: Disposable) {
                // onAttach2 here pairs with the onDetach2 call at the start of both onSuccess and
                // onFailure.
                view.onAttach2()
                view.addDisposable(d)
            }

            override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {
                view.onDetach2()
                // A cause other than these three matches no branch, so the view only gets
                // onDetach2 and no error callback.
                when (e.getHttpApiFailureCause()) {
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> {
                        view.onUnknownError(e)
                    }
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> {
                        view.onServerError(e)
                    }
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> {
                        /**
                         * 网络错误
                         */
                        view.onNetworkError(e)
                    }
                }
            }

            // Completion needs no action; the view is updated in onSuccess.
            override fun onComplete() {
            }

        })
    }

    fun loadPosts(type: Int, groupId: Long, topicId: Long, pageNum: Int, pageSize: Int) {
        // dataSource is nullable; if it is set to null the request is skipped and no callback
        // reaches the view. The user id always comes from UserHelper.USERID.
        dataSource?.getGeneralListByGroup(groupId, UserHelper.USERID, topicId, pageNum, pageSize,
            object : OnHttpResponseListenner2<List<TopicGeneral>> {
                override fun onFailure(t: List<TopicGeneral>?, error: Throwable) {
                    view.showEmpty()
                    when (error.getHttpApiFailureCause()) {
                        HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> {
                            view.onUnknownError(error)
                        }
                        HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> {
                            view.onServerError(error)
                        }
                        HttpApiWrongState.FAILURE_CAUSE_NO_NET -> {
                            /**
                             * 网络错误
                             */
                            view.onNetworkError(error)
                        }
                    }
                    // After the error callback the view still gets showTopics with the type and
                    // whatever list the failure carried, which may be null.
                    view?.showTopics(type, t)

                }

                override fun onSubscribe(d: Disposable) {
                    // Only requests for PostFragment.STATUS_REFRESH (the first load) hide the loading view and register the
                    // subscription; other types keep their loading state and their Disposable is
                    // not tracked by the view.
                    if (type == PostFragment.STATUS_REFRESH) {
                        view.hideLoading()
                        view.addDisposable(d)
                    }
                }

                override fun onSuccsess(t: List<TopicGeneral>?) {
                    // Success also calls showEmpty before showTopics, the same order as the
                    // failure path.
                    view.showEmpty()
                    view.showTopics(type, t)


                }

            })
    }
}

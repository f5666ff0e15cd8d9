package com.evdanix.duiba.luntan.reply.view

import android.content.Context
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import io.reactivex.disposables.Disposable

/**
 * The "reply me" list as its presenter (TopicReplyPresenter) sees it: the list's pages, deleting one
 * reply or all, and the kinds of failure (no data, a refused request, no network).
 */
interface ReplyListView {
    fun getViewContext(): Context

    fun addDisposable(disposable: Disposable)

    fun showLoading()

    fun hideLoading()

    /** a page of replies for the request marked [state]; null when none came */
    fun handleListResult(state: Int, data: MutableList<TopicGeneralRelyMe>?)

    /** the reply at [position] was deleted */
    fun onItemDeleted(position: Int)

    fun onDeleteAllSuccess()

    /** deleting all failed: the list goes back to its state before */
    fun resetDeleting()

    fun onEmpty(throwable: Throwable)

    fun onLoadError(throwable: Throwable)

    fun onNetError(throwable: Throwable)
}

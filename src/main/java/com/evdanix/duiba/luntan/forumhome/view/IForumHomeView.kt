package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import app.common.base.ToastErrorView
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The forum home page (ForumHomePageFragment) as its presenter sees it: the label row, the pinned
 * top-3 list, the main list and its refresh layout, and the pages shown when loading fails; the
 * lists' error reports are handed on to those pages.
 */
interface IForumHomeView : ToastErrorView {
    fun showLabels(data: List<LabelLunTanHomeSearch>?)

    fun getTop3ListView(): ForumListRV

    fun onTop3Refreshed()

    fun showNoMoreData()

    fun hideNoMoreData()

    fun scrollListToTop()

    fun showNoNetError(throwable: Throwable)

    fun onPageReady()

    fun getHostContext(): Context

    fun showTop3RetryFailure(throwable: Throwable)

    fun showTop3LoadFailure(throwable: Throwable)

    fun showDataEmpty(throwable: Throwable)

    fun getListView(): ForumListRV

    fun getRefreshLayout(): SmartRefreshLayout

    override fun getContext2(): Context = getHostContext()

    override fun onAttach2() {}

    override fun onDetach2() {}

    override fun onNetworkError(throwable: Throwable) = showNoNetError(throwable)

    override fun onServerError(throwable: Throwable) = showTop3LoadFailure(throwable)

    override fun onUnknownError(throwable: Throwable) = showTop3LoadFailure(throwable)

    override fun showErrorToast(throwable: Throwable) = showToast(throwable.message ?: "")
}

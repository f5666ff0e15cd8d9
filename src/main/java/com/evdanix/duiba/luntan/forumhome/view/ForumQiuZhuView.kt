package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import app.common.base.ToastErrorView
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The forum's help tab (ForumQiuZhuFragment) as its presenter and its topic list see it; the list's
 * error reports are handed on to the tab's own pages.
 */
interface ForumQiuZhuView : ToastErrorView {
    fun getHostContext(): Context

    fun showNoMoreData()

    fun resetList()

    fun hideNoMoreData()

    fun showNoNet(throwable: Throwable)

    fun showLoadError(throwable: Throwable)

    fun showEmpty(throwable: Throwable)

    fun showLoadFailed(throwable: Throwable)

    fun showNothing()

    fun showLabelList(data: List<LabelLunTanHomeSearch>?)

    fun getRefreshLayout(): SmartRefreshLayout

    fun getListView(): ForumListRV

    fun onStart2()

    override fun getContext2(): Context = getHostContext()

    override fun onAttach2() {}

    override fun onDetach2() {}

    override fun onNetworkError(throwable: Throwable) = showNoNet(throwable)

    override fun onServerError(throwable: Throwable) = showLoadError(throwable)

    override fun onUnknownError(throwable: Throwable) = showLoadFailed(throwable)

    override fun showErrorToast(throwable: Throwable) = showLoadError(throwable)
}

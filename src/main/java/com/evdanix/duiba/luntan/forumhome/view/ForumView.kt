package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import app.common.base.ToastErrorView
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The forum's certificate tab (ForumShaiZhengFragment) as its presenter and its topic list see it;
 * the list's error reports are handed on to the tab's own pages.
 */
interface ForumView : ToastErrorView {
    fun getViewContext(): Context

    fun getListView(): ForumListRV

    fun getRefreshLayout(): SmartRefreshLayout

    fun onVisible()

    fun onPause2()

    fun onEmpty(throwable: Throwable)

    fun onLoadFail(throwable: Throwable)

    fun onLoadMoreFail(throwable: Throwable)

    fun onNoNet(throwable: Throwable)

    fun onSkuChanged()

    override fun getContext2(): Context = getViewContext()

    override fun onAttach2() {}

    override fun onDetach2() {}

    override fun onNetworkError(throwable: Throwable) = onNoNet(throwable)

    override fun onServerError(throwable: Throwable) = onLoadFail(throwable)

    override fun onUnknownError(throwable: Throwable) = onLoadFail(throwable)

    override fun showErrorToast(throwable: Throwable) = onLoadFail(throwable)
}

package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import app.common.base.ToastErrorView

/**
 * The forum's radio tab (ForumDianTaiFragment) as its topic list sees it; the list's error reports
 * are handed on to the tab's own pages.
 */
interface ForumDianTaiView : ToastErrorView {
    fun getHostContext(): Context

    fun onPageReset()

    fun scrollToTopAndRefresh()

    fun showEmpty(throwable: Throwable)

    fun showLoadFailed(throwable: Throwable)

    fun showLoadingFailed(throwable: Throwable)

    fun showNoNetError(throwable: Throwable)

    fun onDataCleared()

    override fun getContext2(): Context = getHostContext()

    override fun onAttach2() {}

    override fun onDetach2() {}

    override fun onNetworkError(throwable: Throwable) = showNoNetError(throwable)

    override fun onServerError(throwable: Throwable) = showLoadFailed(throwable)

    override fun onUnknownError(throwable: Throwable) = showLoadingFailed(throwable)

    override fun showErrorToast(throwable: Throwable) = showLoadFailed(throwable)
}

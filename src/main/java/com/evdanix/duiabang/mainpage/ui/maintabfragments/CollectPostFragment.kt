/*
 * Shows a pull-to-refresh list of a user's collected posts by wiring a SmartRefreshLayout to a
 * ForumListRV, both looked up by view id. initData binds the list to this fragment as its error
 * view, with the collect type and UserHelper.POST_PERSON_UID, and then starts the first load.
 * After that, refresh and load-more gestures call the list's paging methods and close the matching
 * spinner in a completion callback. A loading substitute is shown on attach. The error callbacks
 * show a failure, no-network or empty substitute only while the adapter holds no items.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.library.duia_utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.base.ToastErrorView

class CollectPostFragment : BaseFragment(), ToastErrorView {
    /**
     * Hides any substitute first so the list is visible during the pull. The layout is looked up
     * again inside the completion callback because view may be null by the time it runs.
     */
    private inner class RefreshListener : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            hideSubstitute()
            view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)?.pullRefresh {
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
                    ?.apply {
                        finishRefresh()
                    }

            }
        }

    }

    /**
     * Follows the same pattern as RefreshListener but pages the list and closes the load-more
     * spinner.
     */
    private inner class LoadMoreListener : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            hideSubstitute()
            view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)?.pullDownLoadMore {
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
                    ?.apply {
                        finishLoadMore()
                    }
            }
        }

    }

    override fun initView() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
            ?.setOnRefreshListener(RefreshListener())
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
            ?.setOnLoadMoreListener(LoadMoreListener())
    }

    override fun getLayoutId(): Int = R.layout.lt_fragment_collect_post


    override fun onAttach2() {
        showSubstitute(BaseSubstituteEnum.loading)
    }

    override fun onDetach2() {
        hideSubstitute()
    }

    override fun initData() {
        view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)?.apply {
            bindWillSelectedUser(
                this@CollectPostFragment,
                TopicListView.resultCodes.collectType(),
                UserHelper.POST_PERSON_UID
            )
            // The callback is empty, so nothing extra happens when the first load completes.
            startLoad {

            }
        }
    }

    override fun onDestroyView() {
        // Releases the list only when the hosting activity is finishing, so other view teardowns
        // skip the release. activity!! throws if the fragment is no longer attached.
        if (activity!!.isFinishing) {
            view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)?.release()
        }
        super.onDestroyView()
    }

    override fun click(view: View) {
    }

    /**
     * A missing list or adapter counts as 0 items. If items are already shown, the error is
     * ignored and the existing content stays on screen.
     */
    override fun onServerError(throwable: Throwable) {
        if ((view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)
                ?.adapter?.itemCount ?: 0) > 0
        ) return
        // The retry action hides the substitute and calls autoRefresh(0), a zero-delay refresh
        // that runs RefreshListener.onRefresh again.
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
                ?.apply {
                    autoRefresh(0)
                }
        }
    }

    override fun onNetworkError(throwable: Throwable) {
        if ((view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)
                ?.adapter?.itemCount ?: 0) > 0
        ) return
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_other_refresh_layout)
                ?.apply {
                    autoRefresh(0)
                }
        }
    }

    override fun onUnknownError(throwable: Throwable) {
        if ((view?.findViewById<ForumListRV>(R.id.fragment_collect_other_rv)
                ?.adapter?.itemCount ?: 0) > 0
        ) return
        // Unknown errors on an empty list show the empty-data substitute with no retry action.
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun showErrorToast(throwable: Throwable) {
        // The throwable is ignored, and the same server-error string is always shown.
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        ToastUtil.showToast(context, toastString)
    }

    override fun getContext2(): Context = mContext
}

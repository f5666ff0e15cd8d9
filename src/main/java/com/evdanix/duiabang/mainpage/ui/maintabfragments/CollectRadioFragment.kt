/*
 * Shows the collected-topics list for the user id in UserHelper.POST_PERSON_UID, with the
 * TopicListView doing the requests and this fragment providing the ToastErrorView callbacks.
 * initData binds the list and starts the first pull. The refresh layout's refresh and load-more
 * listeners clear any substitute, then ask the list for data and stop the layout's spinner from
 * the list's callback. The error callbacks leave an already filled list untouched and show a
 * full-page substitute only when the adapter has no items.
 */
package com.evdanix.duiabang.mainpage.ui.maintabfragments

import android.content.Context
import android.view.View
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.library.duia_utils.ToastUtil
import app.common.base.ToastErrorView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.lt_fragment_collect_radio.*

/**
 * Lists the current user's collected topics, with pull-to-refresh and load-more.
 */
class CollectRadioFragment : BaseFragment(), ToastErrorView {

    // The loading substitute covers the page from attach until a refresh, a load-more or an error
    // callback hides or replaces it.
    override fun onAttach2() {
        showSubstitute(BaseSubstituteEnum.loading)
    }

    override fun onDetach2() {
        hideSubstitute()
    }

    override fun click(view: View) {

    }

    // Every view access is a safe call, so nothing is wired if a view is absent. The finish calls
    // live in the callbacks handed to the list, so the layout's indicator stops only when the list
    // invokes them.
    override fun initView() {
        fragment_mine_collect_radio_refresh_layout?.run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    hideSubstitute()
                    fragment_collect_radio_rv?.pullRefresh({
                        fragment_mine_collect_radio_refresh_layout?.finishRefresh()
                    })
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    hideSubstitute()
                    fragment_collect_radio_rv?.pullDownLoadMore({
                        fragment_mine_collect_radio_refresh_layout?.finishLoadMore()
                    })
                }
            })
        }
    }

    override fun initData() {
        fragment_collect_radio_rv?.run {
            // Binding happens before pullRefresh, so the first pull already runs with this
            // fragment, the collect type and the user id set.
            bindWillSelectedUser(this@CollectRadioFragment,
                    TopicListView.resultCodes.collectRadioType(),
                    UserHelper.POST_PERSON_UID)
            pullRefresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.lt_fragment_collect_radio

    override fun showErrorToast(throwable: Throwable) {
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        ToastUtil.showToast(context, toastString)
    }

    override fun getContext2(): Context = mContext

    override fun onServerError(throwable: Throwable) {
        fragment_collect_radio_rv.run {
            // When rows are already shown they are kept and no substitute appears. A null adapter
            // counts as 0 items, so the substitute is shown.
            if (adapter?.itemCount ?: 0 > 0)
                return
        }
        // Tapping the failure substitute clears it and calls autoRefresh(0) on the refresh layout to retry.
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            fragment_mine_collect_radio_refresh_layout?.autoRefresh(0)
        }
    }

    override fun onNetworkError(throwable: Throwable) {
        fragment_collect_radio_rv.run {
            if (adapter?.itemCount ?: 0 > 0)
                return
        }
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            fragment_mine_collect_radio_refresh_layout?.autoRefresh(0)
        }
    }

    override fun onUnknownError(throwable: Throwable) {
        fragment_collect_radio_rv.run {
            if (adapter?.itemCount ?: 0 > 0)
                return
        }
        // Unlike the server and network cases, this substitute gets no tap handler, so it offers
        // no retry.
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun onDestroyView() {
        // The list is released only when the activity itself is finishing; a view torn down while
        // the activity stays alive skips release.
        if (activity!!.isFinishing) {
            fragment_collect_radio_rv?.release()
        }
        super.onDestroyView()
    }
}

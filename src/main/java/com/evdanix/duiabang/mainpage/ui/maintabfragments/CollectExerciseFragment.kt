/*
 * Loads a pull-to-refresh ForumListRV bound to the exercise collection type and covers it with
 * placeholder pages when loading fails. initData binds the list and starts the first load.
 * initView routes the layout's refresh and load-more gestures to the nested listeners, which stop
 * the layout's animation when the list calls back. Error callbacks act only while the list has no
 * items.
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

class CollectExerciseFragment : BaseFragment(), ToastErrorView {


    /**
     * This loading placeholder stays up until hideSubstitute runs, either in onDetach2 or when a
     * refresh or load-more starts.
     */
    override fun onAttach2() {
        setSubstitute(BaseSubstituteEnum.loading)
    }

    override fun onNetworkError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)
        // Elvis binds tighter than <=, so this reads (itemCount ?: 0) <= 0. A null adapter gives 0
        // <= 0 and counts as empty; 3 items gives false, so no placeholder is shown.
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            // The retry lambda clears the placeholder and calls autoRefresh with no delay, which
            // starts the layout's refresh and so reaches CollectExerciseRefreshListener.
            showSubstitute(BaseSubstituteEnum.noNet) {
                hideSubstitute()
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                        ?.autoRefresh(0)
            }
        }
    }

    override fun onDetach2() {
        hideSubstitute()
    }

    override fun initData() {
        //初始化列表并加载数据
        view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)
                ?.apply {
                    // The list is bound before it is loaded; this first pullRefresh passes no
                    // callback, so no finishRefresh follows it.
                    bindWillSelectedUser(this@CollectExerciseFragment, TopicListView.resultCodes.collectExerciseType(), UserHelper.POST_PERSON_UID)
                    pullRefresh()

                }


    }

    override fun click(view: View) {

    }

    override fun getContext2(): Context {
        return mContext
    }

    /**
     * Every throwable shows the same server-exception text.
     */
    override fun showErrorToast(throwable: Throwable) {
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        ToastUtil.showToast(context, toastString)
    }

    override fun initView() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                ?.setOnRefreshListener(CollectExerciseRefreshListener(this))
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                ?.setOnLoadMoreListener(CollectExerciseLoadMoreListener(this))


    }

    override fun onServerError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            showSubstitute(BaseSubstituteEnum.loadingFail) {
                hideSubstitute()
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                        ?.autoRefresh(0)
            }
        }

    }

    override fun onUnknownError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            // An unknown error sets the data-empty placeholder and gives no retry action.
            setSubstitute(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.lt_fragment_collect_exercise
    }

    override fun onDestroyView() {
        // activity!! throws if no activity is attached. The list is released only when the
        // activity is finishing.
        if (activity!!.isFinishing) {
            view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)
                    ?.release()
        }
        super.onDestroyView()
    }

    /**
     * A nested class that holds the fragment; it looks views up again on each call, so once
     * fragment.view is null every step is skipped.
     */
    class CollectExerciseRefreshListener(private val fragment: CollectExerciseFragment) : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            fragment.hideSubstitute()
            // The callback ends the layout's refresh animation when pullRefresh invokes it.
            fragment.view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)?.pullRefresh {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                        ?.finishRefresh()
            }
        }
    }

    class CollectExerciseLoadMoreListener(private val fragment: CollectExerciseFragment) : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            fragment.hideSubstitute()
            // For paging, the callback passed to pullDownLoadMore ends the load-more animation.
            fragment.view?.findViewById<ForumListRV>(R.id.fragment_collect_exercise_rv)?.pullDownLoadMore {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_exercise_refresh_layoutf)
                        ?.finishLoadMore()
            }

        }
    }
}

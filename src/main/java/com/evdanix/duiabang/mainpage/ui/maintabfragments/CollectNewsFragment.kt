/*
 * Loads a pull-to-refresh ForumListRV bound to the news collection type and swaps in placeholder
 * pages when a load fails with nothing cached. initData binds and loads the list. initView hands
 * the layout's gestures to two nested listeners that forward them to the list and finish the
 * layout's animation in its callback. Network and server errors offer a retry that re-triggers the
 * layout's refresh; unknown errors do not.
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

class CollectNewsFragment : BaseFragment(), ToastErrorView {


    override fun onAttach2() {
        // Set on attach; the next refresh, load-more or onDetach2 hides it.
        setSubstitute(BaseSubstituteEnum.loading)
    }

    override fun onNetworkError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)
        // Parsed as (itemCount ?: 0) <= 0: a missing list or adapter, or 0 items, shows a
        // placeholder; 5 items leave the list visible.
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            // The retry hides the placeholder, then autoRefresh(0) fires the layout's refresh at
            // once, which runs CollectNewsRefreshListener.
            showSubstitute(BaseSubstituteEnum.noNet) {
                hideSubstitute()
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                        ?.autoRefresh(0)
            }
        }
    }

    override fun onDetach2() {
        hideSubstitute()
    }

    override fun initData() {
        //初始化列表并加载数据
        view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)
                ?.apply {
                    // This binds the list with the news result code and POST_PERSON_UID, then
                    // loads it without a completion callback.
                    bindWillSelectedUser(this@CollectNewsFragment, TopicListView.resultCodes.collectNewsType(), UserHelper.POST_PERSON_UID)
                    pullRefresh()

                }


    }

    override fun click(view: View) {

    }

    override fun getContext2(): Context {
        return mContext
    }

    override fun showErrorToast(throwable: Throwable) {
        // The throwable is ignored; only the fixed server-exception string is shown.
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        ToastUtil.showToast(context, toastString)
    }

    override fun initView() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                ?.setOnRefreshListener(CollectNewsRefreshListener(this))
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                ?.setOnLoadMoreListener(CollectNewsLoadMoreListener(this))
    }

    override fun onServerError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            // Same as the network case, but with the loading-failed placeholder.
            showSubstitute(BaseSubstituteEnum.loadingFail) {
                hideSubstitute()
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                        ?.autoRefresh(0)
            }

        }

    }

    override fun onUnknownError(throwable: Throwable) {
        //没有缓存数据,显示缺省页
        val ff = view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)
        if (ff == null || ff.adapter?.itemCount ?: 0 <= 0) {
            // Shows the data-empty placeholder with no retry lambda.
            setSubstitute(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.lt_fragment_collect_news
    }

    override fun onDestroyView() {
        // activity!! throws when no activity is attached. release runs only if the host activity
        // is finishing.
        if (activity!!.isFinishing) {
            view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)?.release()
        }
        super.onDestroyView()
    }


    /**
     * Takes the fragment as a constructor argument instead of being an inner class, and re-reads
     * fragment.view on every refresh.
     */
    class CollectNewsRefreshListener(private val fragment: CollectNewsFragment) : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            fragment.hideSubstitute()
            // finishRefresh runs from pullRefresh's callback, so the header animation stays until
            // the list invokes it.
            fragment.view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)?.pullRefresh {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                        ?.finishRefresh()
            }
        }
    }

    class CollectNewsLoadMoreListener(private val fragment: CollectNewsFragment) : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            fragment.hideSubstitute()
            // The load-more footer stops only when pullDownLoadMore invokes this callback.
            fragment.view?.findViewById<ForumListRV>(R.id.fragment_collect_news_rv)?.pullDownLoadMore {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_collect_news_refresh_layout)
                        ?.finishLoadMore()
            }

        }
    }

}

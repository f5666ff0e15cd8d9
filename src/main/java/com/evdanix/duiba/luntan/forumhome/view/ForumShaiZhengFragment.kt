/*
 * Shows one forum topic list with pull-to-refresh, pull-up paging and a search bar. A
 * ForumPresenter built with this fragment as its ForumView does the loading. It reaches the list
 * and refresh layout through getListView and getRefreshLayout, and reports results through
 * onEmpty, onLoadFail, onLoadMoreFail and onNoNet, which show placeholders. Login and logout
 * events, retry actions and SKU changes all reload by calling autoRefresh(0), which goes through
 * RefreshListener. initView binds the list to this fragment, and initData then starts the first
 * load and wires up the listeners.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import duia.lorlevia.login.ui.logout.LogoutEvent as OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumPresenter
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.library.duia_utils.NetworkUtils2
import com.lidroid.xutils.util.h_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe

/**
 * Description  :  晒证
 */
class ForumShaiZhengFragment : BaseFragment(), ForumView {

    /**
     * The presenter reaches views through requireView, so its callbacks must only run while this
     * fragment's view exists.
     */
    private val presenter = ForumPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.lt_fragment_forum_shai_zheng
    }

    /*****
     * 事件注册
     *****/
    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {//登录成功的回调
        // Both login and logout call autoRefresh(0) on the refresh layout. The safe call skips this when the
        // view is already gone.
        view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
    }

    /**
     * This overload has the same name as the one above, but EventBus tells them apart by the
     * parameter's event type, so each event reaches only its own method.
     */
    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {//退出成功的回调
        view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
    }

    /**
     * The first load starts before the refresh and load-more listeners are attached. The search
     * view's throttled clicks are routed to click through this fragment.
     */
    override fun initData() {
        Log.d("ForumShaiZhengFragment"," business")
        presenter.loadData()
        requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).setOnRefreshListener(RefreshListener())
        requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).setOnLoadMoreListener(LoadMoreListener())
        SearchBarUtils.setThrottleClick(requireView().findViewById<View>(R.id.sq_item_fragment_forum_shai_zheng_search_view), this)
    }

    override fun onVisible() {
    }

    /**
     * The clicked view is compared by identity with the search view, and any other view is
     * ignored. With no attached activity the search screen is not opened.
     */
    override fun click(view: View) {
        if (view == this.view?.findViewById<View>(R.id.sq_item_fragment_forum_shai_zheng_search_view)) {
            activity?.let {
                SearchTopicActivity.start(it, TopicListView.shaiZhengType())
            }
        }
    }

    private inner class LoadMoreListener : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            Log.d("ForumShaiZhengFragment"," onLoadMore")
            // Any placeholder left by an earlier failure is hidden before the next page is
            // requested.
            hideSubstitute()
            requireView().findViewById<ForumListRV>(R.id.item_fragment_forum_shai_zheng_list_rv).pullDownLoadMore {
                // finishLoadMore(0) is called on every result, including an empty one, so the footer never
                // stays in its loading state.
                requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).finishLoadMore(0)
                // A null or empty page marks the list as having no more data, which stops further
                // pull-up loads until a refresh clears the flag.
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).setNoMoreData(true)
                }
            }
        }
    }

    override fun initView() {
        // The list is bound to this fragment as its host before initData asks the presenter to
        // load data into it.
        requireView().findViewById<ForumListRV>(R.id.item_fragment_forum_shai_zheng_list_rv).apply {
            isNestedScrollingEnabled = false
            bindHost(this@ForumShaiZhengFragment)
        }

        // The analytics event id is SkuHelper.GROUP_ID followed by "shaizheng", so each group's
        // SKU reports this page separately.
        MobclickAgent.onEvent(getActivity(), "${SkuHelper.GROUP_ID}shaizheng")
    }

    private inner class RefreshListener : OnRefreshListener {

        override fun onRefresh(it: RefreshLayout) {
            // Without a network the presenter is never called. The user sees a toast, and finishRefresh(false)
            // ends the pull at once.
            if (NetworkUtils2.isNetworkAvailable(context)) {
                Log.d("ForumShaiZhengFragment"," onRefresh")
                hideSubstitute()
                presenter.refresh {
                    // Clearing the no-more-data flag after a refresh lets paging resume, even if
                    // an earlier page came back empty.
                    requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).setNoMoreData(false)
                    requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).finishRefresh(0)
                }
            } else {
                h_2.a(context, getString(R.string.duia_base_no_net_use))
                requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout).finishRefresh(false)
            }

        }
    }

    override fun getViewContext(): Context {
        return nonNullActivity
    }

    override fun getListView(): ForumListRV {
        return requireView().findViewById<ForumListRV>(R.id.item_fragment_forum_shai_zheng_list_rv)
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return requireView().findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)
    }

    override fun onPause2() {
    }

    override fun onDestroyView() {
        // The list is released while the view still exists, before super.onDestroyView. The
        // null-safe lookup skips this when there is no view.
        view?.findViewById<ForumListRV>(R.id.item_fragment_forum_shai_zheng_list_rv)?.release()
        super.onDestroyView()
    }

    /**
     * An empty result shows the empty placeholder with no retry action, so it stays until another
     * refresh hides it.
     */
    override fun onEmpty(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun onLoadFail(throwable: Throwable) {
        // The retry action hides the placeholder and calls autoRefresh(0) on the refresh layout to start
        // loading again.
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()

            view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
        }
    }

    /**
     * A failed page load reuses the load-failure placeholder, and its retry reloads the whole list
     * through autoRefresh rather than asking for the failed page again.
     */
    override fun onLoadMoreFail(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()

            view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
        }
    }

    override fun onNoNet(throwable: Throwable) {
        // Its retry action mirrors the one in onLoadFail, but the placeholder is the no-network
        // type.
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
        }
    }

    override fun showToast(toastContent: String) {
        ToastUtil.showToast(context, toastContent)
    }

    override fun onSkuChanged() {
        // On a SKU change the scroll view goes back to the top before autoRefresh(0) reloads, so the new
        // data is shown from its start.
        view?.findViewById<NestedScrollView>(R.id.sq_item_fragment_forum_shai_zheng_nsv)?.scrollTo(0, 0)
        view?.findViewById<SmartRefreshLayout>(R.id.item_fragment_forum_shai_zheng_refresh_layout)?.autoRefresh(0)
    }

}

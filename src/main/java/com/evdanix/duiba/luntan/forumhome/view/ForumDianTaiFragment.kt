/*
 * Shows a forum topic list that loads by pull-to-refresh and load-more, and swaps in empty,
 * failure or no-network screens when the list reports them. initView binds the list view to this
 * fragment, starts the first load and attaches the two listener classes to the refresh layout.
 * Retry buttons, login and logout events, and scrollToTopAndRefresh all reload through
 * autoRefresh(0), which runs RefreshListener and its network check. onDestroyView releases the
 * list view.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.View
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import duia.lorlevia.login.ui.logout.LogoutEvent as OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.lidroid.xutils.util.h_2
import com.umeng.analytics.MobclickAgent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.lt_fragment_forum_dian_tai.*
import org.greenrobot.eventbus.Subscribe

/**
 * Forum home tab showing a topic list with pull-to-refresh and load-more.
 */
class ForumDianTaiFragment : BaseFragment(), ForumDianTaiView {

    override fun getLayoutId(): Int = R.layout.lt_fragment_forum_dian_tai


    override fun initView() {
        item_fragment_forum_dian_tai_list_rv.isNestedScrollingEnabled = false
        // Binds this fragment to the list before the first pullRefresh. release() in onDestroyView
        // undoes this binding.
        item_fragment_forum_dian_tai_list_rv.bindHost(this)
        // This first load passes no callback because no refresh gesture is running, so there is
        // nothing for it to finish.
        item_fragment_forum_dian_tai_list_rv.pullRefresh()
        item_fragment_forum_dian_tai_refresh_layout.setOnRefreshListener(RefreshListener(this))
        item_fragment_forum_dian_tai_refresh_layout.setOnLoadMoreListener(LoadMoreListener(this))

        // Passes the fragment itself as the click handler. Taps arrive in click(view), which acts
        // only when the view is this search bar.
        SearchBarUtils.setThrottleClick(sq_item_fragment_forum_dian_tai_search_view, this)
    }

    /**
     * Refresh goes ahead only when connected. Offline, it shows the no-network message and ends
     * the gesture with finishRefresh(false) instead of loading.
     */
    private class RefreshListener(private val fragment: ForumDianTaiFragment) : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            if (NetworkUtils2.isNetworkAvailable(fragment.context)) {
                fragment.hideSubstitute()
                // The callback clears no-more-data so that load-more works again after an earlier
                // empty page set it. finishRefresh(0) then ends the gesture with no delay.
                fragment.item_fragment_forum_dian_tai_list_rv.pullRefresh {
                    fragment.item_fragment_forum_dian_tai_refresh_layout.setNoMoreData(false)
                    fragment.item_fragment_forum_dian_tai_refresh_layout.finishRefresh(0)
                }
            } else {
                h_2.a(fragment.context, fragment.getString(R.string.duia_base_no_net_use))
                fragment.item_fragment_forum_dian_tai_refresh_layout.finishRefresh(false)
            }
        }
    }

    private class LoadMoreListener(private val fragment: ForumDianTaiFragment) : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Unlike refresh, load-more does no network check before it asks for the next page.
            fragment.hideSubstitute()
            // A null or empty page sets no-more-data. A non-empty page leaves the flag unchanged.
            // finishLoadMore(0) runs in every case, so the load-more state always ends.
            fragment.item_fragment_forum_dian_tai_list_rv.pullDownLoadMore { list ->
                list?.let {
                    if (it.isEmpty()) {
                        fragment.item_fragment_forum_dian_tai_refresh_layout.setNoMoreData(true)
                    }
                } ?: fragment.item_fragment_forum_dian_tai_refresh_layout.setNoMoreData(true)
                fragment.item_fragment_forum_dian_tai_refresh_layout.finishLoadMore(0)
            }
        }
    }

    override fun initData() {

    }

    override fun onPageReset() {

    }

    override fun getHostContext(): Context = nonNullActivity

    override fun scrollToTopAndRefresh() {
        // The ?. calls skip the work when the layout views are not available. autoRefresh(0)
        // starts the refresh animation and calls RefreshListener.onRefresh, so the network check
        // still applies.
        sq_item_fragment_forum_dian_tai_nsv?.scrollTo(0, 0)
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
    }

    override fun showToast(toastString: String) {
        ToastUtil.showToast(context, toastString)
    }

    override fun showEmpty(throwable: Throwable) {
        // This screen has no retry callback, unlike the failure screens. It stays until another
        // refresh hides it, for example a pull, a login or logout event, or scrollToTopAndRefresh.
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun showLoadFailed(throwable: Throwable) {
        // The retry callback removes the substitute view before calling autoRefresh(0), so the list area
        // shows again.
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showLoadingFailed(throwable: Throwable) {
        // The retry works as it does in showLoadFailed: it removes the substitute view, then
        // reloads through autoRefresh(0).
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showNoNetError(throwable: Throwable) {
        // The retry goes through autoRefresh, so RefreshListener checks the network again. If the
        // device is still offline, it shows the no-network message and ends the refresh without
        // loading.
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
        }
    }

    override fun onDataCleared() {

    }

    override fun click(view: View) {
        if (view == sq_item_fragment_forum_dian_tai_search_view) {
            // The event id is SkuHelper.GROUP_ID followed by a fixed suffix, so counts are split
            // per group id.
            MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "diantaisousuo")
            // activity?.let skips the launch when the fragment has no activity.
            activity?.let { SearchTopicActivity.start(it, TopicListView.listType()) }
        }
    }

    /**
     * Both handlers share one name and differ only by parameter type. EventBus dispatches by event
     * type, so login and logout each call autoRefresh(0).
     */
    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
    }

    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        item_fragment_forum_dian_tai_refresh_layout?.autoRefresh(0)
    }

    override fun onDestroyView() {
        // The list is released before super.onDestroyView(), while its view still exists. The ?.
        // skips the call when that view is not available.
        item_fragment_forum_dian_tai_list_rv?.release()
        super.onDestroyView()
    }
}

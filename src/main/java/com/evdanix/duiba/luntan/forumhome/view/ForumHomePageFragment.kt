/*
 * Drives the forum home screen, where one SmartRefreshLayout wraps a label strip, a top-three post
 * list, a main post list and an ad image, and a ForumHomePresenter fills them through the
 * IForumHomeView callbacks this class implements. Login and logout events, retry taps on failure
 * pages and scrollListToTop all call autoRefresh, so every reload runs through the one onRefresh
 * listener set in initData. That listener uses onRefreshNum to pick the first-load path or the
 * reload path. The failure and empty callbacks show a full-page substitute only while the
 * top-three list has no items. Views are looked up by id on each use, so any method that calls
 * requireView() must run only while the fragment's view exists.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.SpacesItemDecoration
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import duia.lorlevia.login.ui.logout.LogoutEvent as OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumHomePresenter
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.view.FiltrateLabelAdapter
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.lidroid.xutils.util.h_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 论坛主页
 */
class ForumHomePageFragment : BaseFragment(), IForumHomeView {
    /**
     * Built at field initialisation with this fragment as its view, so the presenter exists before
     * initView or initData runs.
     */
    private val presenter = ForumHomePresenter(this)
    /**
     * Counts refreshes that passed the network check. At 0 the refresh uses refresh() plus
     * startLoad, and above 0 it uses reload(). It lives on the fragment, not the view, so the
     * count survives a view being recreated.
     */
    var onRefreshNum = 0

    override fun getLayoutId(): Int {
        return R.layout.lt_fragment_forum_home_page
    }

    /**
     * Uses view?. so an event that arrives when there is no view is ignored. autoRefresh(0) starts
     * the refresh animation, and the refresh itself goes through the onRefresh listener set in
     * initData.
     */
    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        //登陆成功后刷新数据
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh(0)
    }


    /**
     * Overloads the method above by parameter type. EventBus dispatches by event class, so the
     * logout event arrives here.
     */
    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        //退出登陆时刷新数据
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh(0)
    }

    /**
     * 刷新标签数据
     * @param data List<LabelLunTanHomeSearch>?
     */
    override fun showLabels(data: List<LabelLunTanHomeSearch>?) {
        // A null list and an empty list are treated alike: both hide the label strip.
        if (data != null && data.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
                .visibility = View.VISIBLE
            //设置适配器
            if (labelAdapter == null) {
                // The adapter is created only on the first non-empty list, and later lists go
                // through replaceData. Because of this the click listener below is attached
                // exactly once.
                labelAdapter = FiltrateLabelAdapter(data)
                requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
                    .adapter = labelAdapter!!
                //item点击事件
                labelAdapter!!.onItemClickListener = object : OnItemClickListenerNoDouble() {
                    override fun itemClickListenerNoDoubleClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View?,
                        position: Int
                    ) {
                        // Sends a Umeng analytics event whose key is prefixed with
                        // SkuHelper.GROUP_ID.
                        MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "ltbiaoqian")
                        // Reads the tapped item from the adapter's current data, so the position
                        // matches the list from the latest replaceData.
                        val labelLunTanHomeSearch =
                            adapter.data[position] as LabelLunTanHomeSearch
                        val mActivity = activity
                        mActivity?.let {
                            // Runs only while the fragment has an activity. A null value or
                            // showLabel is passed on as an empty string.
                            FiltrateSearchResultActivity.start(
                                it,
                                TopicListView.resultCodes.getResultCode(),
                                labelLunTanHomeSearch.type,
                                labelLunTanHomeSearch.value?:"",
                                labelLunTanHomeSearch.showLabel ?:""
                            )
                        }
                    }
                }
            } else {
                // Keeps the existing adapter and listener and swaps in the new items.
                labelAdapter!!.replaceData(data)
            }
        } else {
            // Hides the strip but keeps labelAdapter and its old items, so the next non-empty list
            // takes the replaceData branch.
            requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
                .visibility = View.GONE
        }
    }

    /**
     *论坛列表 RecyclerView 共享缓存池
     */
    fun shareRecycledViewPool() {
        // The main list and the label strip both take the top-three list's RecycledViewPool.
        // RecyclerView matches pooled holders by view type, so only holders of matching types are
        // reused across the lists.
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
            .setRecycledViewPool(requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv).recycledViewPool)
        requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
            .setRecycledViewPool(requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv).recycledViewPool)
    }

    /**
     * 获取帖子列表RecyclerView
     * @return ForumListRV
     */
    override fun getTop3ListView(): ForumListRV {
        // The presenter gets the top-three list from here.
        return requireView().findViewById(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
    }

    /**
     * 帖子刷新
     */
    override fun onTop3Refreshed() {

    }

    /**
     * 没有更多数据
     *
     */
    override fun showNoMoreData() {
        // Passing true stops load-more from firing until hideNoMoreData passes false.
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setNoMoreData(true)
    }

    /**
     * 将列表滚动回顶部
     */
    override fun scrollListToTop() {
        // Expands the app bar first, so the search bar comes back into view before the list jumps
        // to position 0 and a refresh starts.
        requireView().findViewById<AppBarLayout>(R.id.abl_topic_list).setExpanded(true)//显示出搜索栏
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
            .scrollToPosition(0)
        //触发刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh(0)
    }

    /**
     * 没有网络
     * showNoNetError
     * @param throwable Throwable
     */
    override fun showNoNetError(throwable: Throwable) {
        // The retry closure hides the substitute and then calls autoRefresh, so the retry passes
        // the same network check as a pull-to-refresh.
        showSubstitute(BaseSubstituteEnum.noNet) {
            //点击无网络时进行刷新
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh(0)
        }
    }

    override fun onPageReady() {
    }

    override fun initData() {
        // Called after initView in practice; it relies on the views that initView has already set
        // up.
        Log.d("ForumHomePageFragment", " business")

        //------------------刷新view-----------------
        //设置刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh(0)
        // Pull-to-refresh handler that every refresh trigger leads to.
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // When offline, this shows a message and calls finishRefresh(false) to mark
                    // the refresh failed. onRefreshNum is left unchanged, so the first refresh
                    // that succeeds still takes the startLoad path.
                    if (NetworkUtils2.isNetworkAvailable(context)) {
                        Log.d("ForumHomePageFragment", " onRefresh onRefreshNum = $onRefreshNum")
                        hideSubstitute()
                        if (onRefreshNum == 0) {
                            // refresh() runs before startLoad. finishRefresh is called only inside
                            // the callback, so the refresh header stays visible until the
                            // presenter reports back.
                            presenter.refresh()
                            //下拉刷新加载数据
                            presenter.startLoad {
                                Log.d("ForumHomePageFragment", " startLoad 成功")
                                requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                                    .finishRefresh(0)
                            }
                        } else {
                            // refresh(), hideNoMoreData() and finishRefresh run in the reload
                            // callback. This clears any no-more-data flag from showNoMoreData, so
                            // load-more works again on the new data.
                            presenter.reload {
                                presenter.refresh()
                                hideNoMoreData()
                                requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                                    .finishRefresh(0)
                            }
                        }
                        // The count goes up right away, not inside the callback. Example: the
                        // initial autoRefresh sees 0 and takes startLoad; a second pull while that
                        // load is still pending sees 1 and takes reload.
                        onRefreshNum++
                    } else {
                        //没有网络的情况下弹 toast
                        h_2.a(context, getString(R.string.duia_base_no_net_use))
                        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                            .finishRefresh(false)
                    }
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setOnLoadMoreListener(object :
                OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    Log.d("ForumHomePageFragment", " onLoadMore")
                    // Clears any substitute page before loading the next page.
                    hideSubstitute()
                    // finishLoadMore is called only from the presenter's callback, which ends the
                    // footer animation.
                    presenter.loadMore {
                        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                            .finishLoadMore(0)
                    }
                }
            })
        // Sends taps on the search view to click(view) below, with this fragment passed as the
        // handler.
        SearchBarUtils.setThrottleClick(
            requireView().findViewById<View>(R.id.sq_item_fragment_forum_main_page_search_view),
            this
        )
    }

    override fun initView() {
        // Nested scrolling is turned off on this list and on the top-three list, so their scroll
        // gestures do not go through the nested-scrolling chain to the outer layout.
        requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv).isNestedScrollingEnabled =
            false
        //设置横向线性布局
        requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
            .layoutManager = LinearLayoutManager(
            ApplicationHelper.mAppContext,
            LinearLayoutManager.HORIZONTAL, false
        )
        // Sets the default animations for label add, remove and change.
        requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
            .itemAnimator = DefaultItemAnimator()
        //添加间距
        requireView().findViewById<RecyclerView>(R.id.sq_item_fragment_forum_main_page_label_list_rv)
            .addItemDecoration(SpacesItemDecoration(DensityUtils.dip2px(context, 5F), RecyclerView.HORIZONTAL))
        //设置滚动事件冲突
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv).isNestedScrollingEnabled =
            false
        // Must run after the view is inflated, because it uses requireView().
        shareRecycledViewPool()

        //初始化列表rv
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
            .bindHost(this)
    }

    /**
     * 点击事件
     */
    override fun click(view: View) {
        // Matches the tapped view by equality against the search view. If there is no view, the
        // subject is null and no branch runs.
        when (view) {
            this.view?.findViewById<View>(R.id.sq_item_fragment_forum_main_page_search_view) -> {
                //搜索
                MobclickAgent.onEvent(
                    context,
                    SkuHelper.GROUP_ID.toString() + "tiezisousuo"
                )
                activity?.let {
                    // Starts the search screen with the result code shared through
                    // TopicListView.resultCodes, and only while an activity is attached.
                    SearchTopicActivity.start(it, TopicListView.resultCodes.getResultCode())
                }
            }
        }
    }

    /**
     * Returns mContext from BaseFragment.
     */
    override fun getHostContext(): Context {
        return mContext
    }

    /**
     * 重试帖子 top3
     *
     * @param throwable Throwable
     */
    override fun showTop3RetryFailure(throwable: Throwable) {
        //判断帖子列表是否有数据
        val targetRv = requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
        // If the top-three list already shows items, the failure is dropped, so existing posts are
        // not covered by a failure page.
        if (targetRv.adapter != null && targetRv.adapter!!.itemCount > 0) {
            return
        }
        //显示失败页
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            //点击时进行刷新
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh(0)
        }
    }

    /**
     * 加载第一页帖子 top3 失败
     * @param throwable Throwable
     */
    override fun showTop3LoadFailure(throwable: Throwable) {
        val targetRv = requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
        // Same guard as showTop3RetryFailure. It checks the top-three list, not the main list.
        if (targetRv.adapter != null && targetRv.adapter!!.itemCount > 0) {
            return
        }
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            //点击时进行刷新
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh(0)
        }
    }

    /**
     * 没有数据
     *
     * @param throwable Throwable
     */
    override fun showDataEmpty(throwable: Throwable) {
        //判断帖子列表是否有数据
        val targetRv = requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
        // If the top-three list already has items, the empty page is skipped. The empty page has
        // no retry action, unlike the failure pages.
        if (targetRv.adapter != null && targetRv.adapter!!.itemCount > 0) {
            return
        }
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    /**
     * 显示广告
     * @param data HottestAdvertiseInfo?
     */
    fun showAd(data: HottestAdvertiseInfo?) {
        // TextUtils.isEmpty is true when data is null or adImgUrl is null or empty, so any of
        // these hides both the ad image and its divider.
        if (TextUtils.isEmpty(data?.adImgUrl)) {
            requireView().findViewById<SimpleDraweeView>(R.id.luntan_ad_sdv)
                .visibility = View.GONE
            requireView().findViewById<View>(R.id.luntan_ad_sdv_line).visibility = View.GONE
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.luntan_ad_sdv).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.luntan_ad_sdv_line)
                .visibility = View.VISIBLE
            // The URL goes through HttpUrlUtils before Fresco loads it.
            requireView().findViewById<SimpleDraweeView>(R.id.luntan_ad_sdv)
                .setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(data?.adImgUrl))
            requireView().findViewById<SimpleDraweeView>(R.id.luntan_ad_sdv)
                .setOnClickListener{
                    // data!! cannot fail here, because this branch runs only when adImgUrl was
                    // non-empty, which means data was non-null. The tap posts the ad object itself
                    // on EventBus.
                    EventBus.getDefault().post(data!!)
                }
        }

    }

    /**
     * Stays null until showLabels receives its first non-empty list.
     */
    var labelAdapter: FiltrateLabelAdapter? = null

    //销毁
    override fun onDestroyView() {
        // Both lists are released before super.onDestroyView, while requireView() still returns
        // the view.
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
            ?.release()
        requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
            ?.release()
        super.onDestroyView()
    }

    override fun getListView(): ForumListRV {
        // The presenter gets the main post list from here.
        return requireView().findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return requireView().findViewById(R.id.sq_item_fragment_forum_home_page_refresh_layout)
    }

    override fun showToast(toastContent: String) {
        ToastUtil.showToast(context, toastContent)
    }

    override fun hideNoMoreData() {
        // Passing false undoes showNoMoreData, so load-more can fire again.
        requireView().findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setNoMoreData(false)
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): ForumHomePageFragment {
            return ForumHomePageFragment()
        }
    }
}

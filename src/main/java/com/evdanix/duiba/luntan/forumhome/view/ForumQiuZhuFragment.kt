/*
 * Shows a row of filter labels above a paged topic list inside a pull-to-refresh layout, with a
 * search bar that opens topic search. Loading is handed to ForumQiuZhuPresenter, which reports
 * back through the ForumQiuZhuView methods to fill the labels, mark the end of data, or show
 * substitute screens for no network, failure or empty results. Each view is looked up by id on
 * every access through a nullable getter, so it is null before the view is created or once it is
 * gone. Login and logout events and the retry actions on the no-network and failure screens all
 * restart loading through autoRefresh(0).
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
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
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumQiuZhuPresenter
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.view.FiltrateLabelAdapter
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe

/**
 * . Description:求助
 */
class ForumQiuZhuFragment : BaseFragment(), ForumQiuZhuView {
    /**
     * Created on the first non-empty label list in showLabelList and reused after that, so its
     * click listener is attached only once.
     */
    var labelAdapter: FiltrateLabelAdapter? = null

    /**
     * Built with the fragment instance, before any view exists, and receives this fragment as its
     * view.
     */
    private val presenter = ForumQiuZhuPresenter(this)

    override fun getHostContext(): Context {
        return requireNonNullActivity()
    }

    /**
     * Both login and logout reload the page with zero delay; the safe call skips this when no view
     * is present.
     */
    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        refreshView?.autoRefresh(0)
    }

    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        refreshView?.autoRefresh(0)
    }

    override fun getLayoutId(): Int = R.layout.lt_fragment_forum_qiu_zhu

    override fun initView() {
        MobclickAgent.onEvent(this.activity, "${SkuHelper.GROUP_ID}qzbiaoqian")
        labelListRv!!.run {
            // Nested scrolling is off on both lists so that the surrounding NestedScrollView
            // scrolls them as one page.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            // The 5 dp gap is converted to pixels and used as the spacing between labels.
            addItemDecoration(SpacesItemDecoration(DensityUtils.dip2px(this@ForumQiuZhuFragment.context, 5f), 0))
        }

        listRv!!.run {
            isNestedScrollingEnabled = false
            bindHost(this@ForumQiuZhuFragment)
        }
    }

    override fun initData() {
        Log.d("ForumQiuZhuFragment", " business")
        // The first load starts with no completion callback, because no refresh animation is
        // running yet to finish.
        presenter.pullRefresh()
        refreshView!!.run {
            setOnRefreshListener {
                Log.d("ForumQiuZhuFragment", " onRefresh")
                // Hides any leftover empty or error screen so that it does not cover the new
                // results.
                hideSubstitute()
                presenter.pullRefresh {
                    // A refresh clears the no-more-data flag set by showNoMoreData, so load-more
                    // works again, and then stops the spinner at once.
                    hideNoMoreData()
                    refreshView!!.finishRefresh(0)
                }
            }
            setOnLoadMoreListener {
                Log.d("ForumQiuZhuFragment", " onLoadMore")
                hideSubstitute()
                // This only closes the footer; the end of the data is marked separately when the
                // presenter calls showNoMoreData.
                presenter.pullDownLoadMore {
                    refreshView!!.finishLoadMore(0)
                }
            }
        }
        // Clicks on the search bar are throttled and come back to this fragment in click().
        SearchBarUtils.setThrottleClick(view?.findViewById(R.id.sq_item_fragment_forum_qiu_zhu_search_view), this)
    }

    override fun click(view: View) {
        // The clicked view is matched against the search bar found by id, and any other view falls
        // through without any action.
        when (view) {
            this.view?.findViewById<View>(R.id.sq_item_fragment_forum_qiu_zhu_search_view) -> activity?.let {
                SearchTopicActivity.start(it, TopicListView.resultCodes.searchFrom())
            }
        }
    }

    override fun showToast(toastContent: String) {
        ToastUtil.showToast(context, toastContent)
    }


    override fun showNoMoreData() {
        refreshView!!.setNoMoreData(true)
    }

    override fun resetList() {
        // Scrolls to the top before the refresh, so the reloaded list is seen from its start.
        nsv?.scrollTo(0, 0)
        refreshView?.autoRefresh(0)
    }

    override fun hideNoMoreData() {
        refreshView!!.setNoMoreData(false)
    }

    override fun showNoNet(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            refreshView?.autoRefresh(0)
        }
    }

    override fun showLoadError(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            refreshView?.autoRefresh(0)
        }
    }

    override fun showEmpty(throwable: Throwable) {
        // Unlike the error screens, the empty screen gets no retry action.
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun showLoadFailed(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            refreshView?.autoRefresh(0)
        }
    }

    override fun showNothing() {
    }

    override fun showLabelList(data: List<LabelLunTanHomeSearch>?) {
        // A null or empty list hides the whole label row.
        if (!data.isNullOrEmpty()) {
            labelListRv?.visibility = View.VISIBLE
            labelAdapter?.run {
                // Reattaches the adapter only when another one is set, then swaps in the new
                // labels.
                if (labelListRv?.adapter !== this) labelListRv?.adapter = this
                replaceData(data)
            } ?: kotlin.run {
                labelAdapter = FiltrateLabelAdapter(data)
                labelAdapter?.apply {
                    labelListRv?.adapter = this
                    onItemClickListener = object : OnItemClickListenerNoDouble() {
                        override fun itemClickListenerNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                            // The label's type and showLabel open the filter results, and a null
                            // showLabel is passed as an empty string.
                            val entity = adapter.data[position] as LabelLunTanHomeSearch
                            activity?.let {
                                FiltrateSearchResultActivity.start(it,
                                        TopicListView.resultCodes.filtrateFrom(),
                                        entity.type,
                                        entity.showLabel
                                                ?: "")
                            }
                        }
                    }
                }
            }
        } else {
            labelListRv?.visibility = View.GONE
        }
    }

    /**
     * The non-null overrides below use !!, so they throw if called while no view exists.
     */
    private val refreshView: SmartRefreshLayout? get() = view?.findViewById(R.id.item_fragment_forum_qiu_zhu_refresh_layout)
    override fun getRefreshLayout(): SmartRefreshLayout {
        return refreshView!!
    }

    private val listRv: ForumListRV? get() = view?.findViewById(R.id.item_fragment_forum_qiu_zhu_list_rv)
    override fun getListView(): ForumListRV {
        return listRv!!
    }

    private val nsv: NestedScrollView? get() = view?.findViewById(R.id.sq_item_fragment_forum_qiu_zhu_nsv)
    private val labelListRv: RecyclerView?
        get() = view?.findViewById(R.id.item_fragment_forum_qiu_zhu_label_list_rv)

    override fun onStart2() {
    }

    override fun onDestroyView() {
        // Releases the list that initView bound to this fragment when the view is torn down.
        listRv?.release()
        super.onDestroyView()
    }
}

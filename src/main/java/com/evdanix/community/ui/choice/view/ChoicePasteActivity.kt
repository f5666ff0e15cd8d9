/*
 * Shows a scrolling list of topics with pull-to-refresh and load-more, driven by
 * ChoiceTopicsPresenter, which answers through the ChoiceTopicsView callbacks (showTopics,
 * finishRefresh, finishLoadMore). Set-up is split across base-class hooks: initDataBeforeView
 * creates the presenter, initView builds the adapter and RecyclerView, and initListener then wires
 * listeners onto that adapter, so it must run after initView. Cached topics are shown from
 * initDataAfterView, and onResume requests a fresh first page when online. Every pause reports the
 * time spent since the last resume to analytics.
 */
package com.evdanix.community.ui.choice.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CellActivity
import com.evdanix.community.ui.choice.presenter.ChoiceTopicsPresenter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import contract.ChoiceTopicsView

class ChoicePasteActivity : CellActivity(), ChoiceTopicsView {

    private var presenter: ChoiceTopicsPresenter? = null
    private var adapter: HomePageTopicsAdapter? = null// 精选帖的展示列表

    private var startTime: Long = 0

    /**
     * 加载第一页
     */
    private fun loadFirstPage() {
        // Cursor 0 and page size 10. The last argument is a mode: 0 for a first load, 1 for
        // pull-to-refresh, 2 for load-more. showTopics appends only for mode 2.
        presenter!!.loadTopics(0, 10, bbsId, cbbsId, userId, roleType, 0)
    }

    /**
     * @param view the host view
     * @param i    the index position of the item
     */
    private fun onTopicClick(view: View, i: Int) {
        // The click index is used directly as a position in the adapter's data, and the item is
        // cast to HomePageTopicsBean.
        var listBean = adapter!!.data[i] as HomePageTopicsBean
        var topicId = listBean.id
        CommunityRouter.getInstance().startPasteDetail(baseContext, topicId)
    }


    /**
     * @param refreshlayout 拉取最新的帖子
     */
    private fun onPullRefresh(refreshlayout: RefreshLayout) {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            presenter!!.loadTopics(0, 10, bbsId, cbbsId, userId, roleType, 1)
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
            // When offline, the refresh is ended here because no presenter call will arrive to end
            // it.
            refreshLayout!!.finishRefresh()
        }
    }

    /**
     * @param refreshlayout 拉取更多的历史帖子
     */
    private fun onPushLoadMore(refreshlayout: RefreshLayout) {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // Instead of 0, the cursor is presenter.cacheTimestamp, so the next page continues
            // from the value the presenter holds.
            presenter!!.loadTopics(presenter!!.cacheTimestamp, 10, bbsId, cbbsId, userId, roleType, 2)
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
            refreshLayout!!.finishLoadMore()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /*------------------------------------ 接口实现 ↓ ------------------------------------*/

    override fun showTopics(homePageTopicsBeanList: List<HomePageTopicsBean>?, isLoadMore: Int) {
        // A null list leaves the current items untouched. In mode 2 the items are appended; in any
        // other mode they replace the list.
        if (homePageTopicsBeanList!= null){// 有新数据返回
            if (isLoadMore == 2)
                adapter!!.addData(homePageTopicsBeanList)
            else
                adapter!!.replaceData(homePageTopicsBeanList)
        }
    }

    /**
     * 发起重新请求
     */
    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // Resets the screen to state 0, as initDataAfterView does, before the request goes
            // out.
            showCount(0)
            presenter!!.loadTopics(0, 10, bbsId, cbbsId, userId, roleType, 0)
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    override fun finishRefresh() {
        refreshLayout!!.finishRefresh()
    }

    override fun finishLoadMore(isFinish: Boolean) {
        // Once the presenter reports no more data, the footer (which must be a ClassicsFooter) is
        // marked as finished. The load-more spinner is stopped in either case.
        if (isFinish)
            (findViewById<View>(R.id.footer_cell) as ClassicsFooter).setNoMoreData(isFinish)
        refreshLayout!!.finishLoadMore()
    }

    override fun onQuestionClick() {

    }

    override fun onPostClick() {
        CommunityRouter.getInstance().startPostFromClass(baseContext, classId, bbsId, userId, roleType, classType, cbbsId, skuId)
    }

    override fun onPasteClick() {

    }

    override fun initDataAfterView() {
        showCount(0)

        // Displays whatever the presenter has cached for cursor 0. The network request for the
        // first page is made separately in onResume.
        presenter!!.showCachedTopics(0, bbsId, cbbsId, userId)
    }

    override fun initDataBeforeView() {
        super.initDataBeforeView()
        presenter = ChoiceTopicsPresenter(baseContext, this)

        // Start of the usage interval reported in onPause. It is reset in onResume, so each pause
        // reports time since the last resume.
        startTime = System.currentTimeMillis()
    }

    override fun initListener() {
        super.initListener()
        adapter!!.setOnItemClickListener{view, i -> onTopicClick(view, i)}// 帖子内容的点击事件
        refreshLayout!!.setOnRefreshListener { this.onPullRefresh(it) }
        refreshLayout!!.setOnLoadMoreListener { this.onPushLoadMore(it) }
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        super.initView(inflateView,savedInstanceState)

        // The back arrow is sized 10 by 17 and closes the screen.
        titleView!!
                .setBgRes(R.color.white)
                .setMiddleTextRes(getString(R.string.community_choicepastetitle), R.color.cl_333)
                .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { this.onBackClick(it) }
        adapter = HomePageTopicsAdapter(this)
        val linearLayoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = linearLayoutManager
        recyclerView!!.adapter = adapter
    }

    override fun onError(e: Throwable?) {

    }

    override fun onException(msg: BaseModel<*>?) {

    }

    override fun onPause() {
        super.onPause()
        // Milliseconds since the last resume, or since creation if no resume has happened yet.
        val userTime = System.currentTimeMillis() - startTime
        // The label combines the role name with the name looked up for skuId. It is sent both
        // combined and as separate "sku" and "type" entries.
        val userLabel = "精选帖使用时长($roleName)" + TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        val map = HashMap<String, String>()
        map.put("typeAndsku", userLabel)
        map.put("sku", TormeVelFrameHelper.getInstance().getSkuNameById(skuId))
        map.put("type", "精选帖使用时长($roleName)")
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, userTime.toInt())
    }

    override fun onResume() {
        super.onResume()
        // The first page is reloaded on every resume while online. When offline, the list keeps
        // its earlier contents.
        startTime = System.currentTimeMillis()
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // 开始加载数据
            loadFirstPage()
        }
    }

    // 显示不同的界面状态
    override fun showCount(loadState: Int) {
        super.showCount(loadState)
    }
}

/*
 * Shows a paged list of topics on the solution screen and opens startPasteDetail with the id of a
 * tapped row. The activity sends requests to SolutionTopicsPresenter and gets results back through
 * TopicListView. showTopics fills HomePageTopicsAdapter and advances pageIndex only for appended
 * pages, while setRefreshing, showLoading and onError close the refresh layout's indicators.
 * Paging is by page number: resume, pull-to-refresh and retry reset to page 1, and load-more asks
 * for pageIndex + 1. The activity is itself the adapter's click listener, and on each pause it
 * reports the time since the last resume as an analytics event.
 */
package com.evdanix.community.ui.solution.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CellActivity
import com.evdanix.community.ui.solution.presenter.SolutionTopicsPresenter
import com.evdanix.community.utils.BaseRecyclerAdapter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import solutionlist.TopicListView

class SolutionActivity : CellActivity(), TopicListView, BaseRecyclerAdapter.OnItemClickListener2 {

    /**
     * Created in initDataBeforeView. The !! uses elsewhere throw if any of them runs before that.
     */
    private var presenter: SolutionTopicsPresenter? = null
    /**
     * Built in initView. initListener registers the click listener on it with !!, so initView must
     * run first.
     */
    private var topicsAdapter: HomePageTopicsAdapter? = null
    /**
     * Set in initDataBeforeView and again on each resume. onPause subtracts it from the current
     * time.
     */
    private var startTime: Long = 0
    /**
     * The page index starts at 1. Load-more requests the next page and advances the index once
     * that page arrives, so the first load-more asks for page 2.
     */
    private var pageIndex = 1

    public override fun initDataBeforeView() {
        super.initDataBeforeView()
        presenter = SolutionTopicsPresenter(baseContext, this)
        startTime = System.currentTimeMillis()//记录使用时长
    }

    /**
     * Loading from the cache does not touch pageIndex, so it stays at 1 until an appended page
     * arrives.
     */
    public override fun initDataAfterView() {
        showCount(0)
        presenter!!.loadFromCache(0, bbsId, cbbsId, userId)
    }

    public override fun initListener() {
        super.initListener()
        // The activity passes itself, so taps arrive at onItemClick.
        topicsAdapter!!.setOnItemClickListener(this)
        refreshLayout!!.setOnRefreshListener {
            if (NetworkUtils2.isNetworkAvailable(baseContext))
                // Refresh resets pageIndex and requests page 1 with load type 1, which replaces
                // the list.
                loadTopics(1)
            else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout!!.finishRefresh()
            }
        }
        // For example, after a refresh pageIndex is 1. A load-more asks for page 2, and once that
        // page is appended pageIndex becomes 2, so the next load-more asks for page 3.
        refreshLayout!!.setOnLoadMoreListener {
            if (NetworkUtils2.isNetworkAvailable(baseContext))
                // The index is advanced only when the page arrives, so a failed load-more
                // asks for the same page on the next attempt.
                presenter!!.loadTopics(
                    pageIndex + 1,
                    10,
                    bbsId,
                    cbbsId,
                    userId,
                    roleType,
                    2
                )
            else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                // No request is made, so the footer must be closed here.
                refreshLayout!!.finishLoadMore()
            }
        }
    }

    public override fun initView(contentView: View?, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        titleView!!//标题
            .setBgRes(R.color.white)
            .setMiddleTextRes(getString(R.string.community_solutiontitle), R.color.cl_333)
            .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }

        topicsAdapter = HomePageTopicsAdapter(this)
        val layoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = topicsAdapter
    }

    private fun loadTopics(loadType: Int) {
        // Shared by refresh (type 1) and resume (type 0). Both reset pageIndex and send page 1.
        pageIndex = 1
        presenter!!.loadTopics(pageIndex, 10, bbsId, cbbsId, userId, roleType, loadType)
    }

    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            showCount(0)
            // Retry resets pageIndex and uses load type 0, so the list is replaced by the first
            // page.
            pageIndex = 1
            presenter!!.loadTopics(pageIndex, 10, bbsId, cbbsId, userId, roleType, 0)
        } else {
            // Without a network only a toast is shown, and pageIndex keeps its current value.
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    /**
     * Only the refresh header is closed. The load-more footer is left to setRefreshing and
     * onError.
     */
    override fun showLoading() {
        refreshLayout!!.finishRefresh()
    }

    /**
     * Passing true marks the footer as having no more pages, and false removes that mark. The
     * load-more indicator is closed in both cases.
     */
    override fun setRefreshing(isFinish: Boolean) {
        this.findViewById<ClassicsFooter>(R.id.footer_cell)
                .setNoMoreData(isFinish)//显示全部加载完成
        refreshLayout!!.finishLoadMore()
    }

    /**
     * Only a loadState of 2 advances pageIndex and appends. Other values replace the rows and
     * leave pageIndex where the refresh, resume or retry set it. A null list changes neither.
     */
    override fun showTopics(topicsBean: List<HomePageTopicsBean>?, loadState: Int) {
        if (topicsBean != null) {
            if (loadState == 2) {
                pageIndex++
                topicsAdapter!!.addData(topicsBean)
            } else {
                topicsAdapter!!.replaceData(topicsBean)
            }
        }
    }

    /**
     * Both indicators are closed because the failing request may be a refresh or a load-more.
     */
    override fun onError(e: Throwable?) {
        refreshLayout!!.finishRefresh()
        refreshLayout!!.finishLoadMore()
    }

    /**
     * Nothing is shown or closed for a response reported here.
     */
    override fun onException(msg: BaseModel<*>?) {

    }

    /**
     * 页面结束统计使用时长
     */
    override fun onPause() {
        super.onPause()
        // Measured from the last resume. Every pause reports the time since then, in
        // milliseconds, truncated to Int.
        val useTimeTemp = System.currentTimeMillis() - startTime//单位：毫秒
        // Three keys go out: the type label with roleName, the name getSkuNameById returns for
        // skuId, and the two joined together. For example, a pause 90 seconds after resume sends
        // the value 90000.
        val map = HashMap<String, String>()
        map["typeAndsku"] =
            "优解答使用时长($roleName)" + TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        map["sku"] = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        map["type"] = "优解答使用时长($roleName)";
        // The Long duration is passed as an Int through toInt().
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, useTimeTemp.toInt())//友盟Event统计
    }

    /**
     * 重载刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Restarting the clock here keeps the time spent in the background out of the next pause's
        // value.
        startTime = System.currentTimeMillis()

        // Without a network nothing is requested, so both the rows and pageIndex stay as they are.
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            loadTopics(0)
        }
    }

    /**
     * Only forwards to CellActivity.
     */
    override fun showCount(loadState: Int) {
        super.showCount(loadState)
    }

    /**
     * The position indexes the adapter's data list directly, and that row's id is passed to
     * startPasteDetail.
     */
    override fun onItemClick(v: View?, position: Int) {
        CommunityRouter.getInstance().startPasteDetail(baseContext, topicsAdapter!!.data[position].id)//去详情
    }

    override fun onQuestionClick() {
    }

    override fun onPostClick() {
        // A roleType of 1 opens startPostFromClass, and any other value opens
        // startQuestionFromClass with the same arguments.
        if (roleType == 1)
            CommunityRouter.getInstance().startPostFromClass(
                baseContext,
                classId,
                bbsId,
                userId,
                roleType,
                classType,
                cbbsId, skuId
            )
        else
            CommunityRouter.getInstance().startQuestionFromClass(
                baseContext,
                classId,
                bbsId,
                userId,
                roleType,
                classType,
                cbbsId, skuId
            )
    }

    /**
     * No action. Of the three click callbacks, only onPostClick navigates.
     */
    override fun onPasteClick() {
    }
}

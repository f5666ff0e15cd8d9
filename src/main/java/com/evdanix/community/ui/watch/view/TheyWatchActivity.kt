/*
 * Shows a pull-to-refresh list of topics, pages through it on load-more, and routes item, post,
 * paste and question clicks to other screens. WatchPresenter is created in initDataBeforeView and
 * asked for pages with a flag: 0 for the resume and retry loads, 1 for refresh and 2 for
 * load-more. It answers through the WatchView callbacks, and showTopics appends when given 2 and
 * replaces the list otherwise. pageIndex is shared by loadData, the load-more listener and
 * showTopics, while startTime is reset on resume and read in onPause.
 */
package com.evdanix.community.ui.watch.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CellActivity
import com.evdanix.community.ui.watch.presenter.WatchPresenter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import watch.WatchView

class TheyWatchActivity : CellActivity(), WatchView {

    /**
     * Set in initDataBeforeView; every later use dereferences it with !!, so initDataAfterView,
     * onResume and the listeners throw if they run before it is set.
     */
    private var presenter: WatchPresenter? = null
    private var adapter: HomePageTopicsAdapter? = null
    private var startTime: Long = 0
    /**
     * Number of the last page shown. Example: after a refresh it is 1 and load-more asks for page
     * 2. It becomes 2 only when showTopics receives that page with 2, so the next load-more asks
     * for 3.
     */
    private var pageIndex = 1

    private fun loadData(flag: Int) {
        // The page index is always 1 here, and pageIndex is reset so a later load-more asks for
        // the page after the first one.
        pageIndex = 1
        presenter!!.loadData(1, 10, bbsId, cbbsId, userId, roleType, flag)
    }

    override fun initDataBeforeView() {
        super.initDataBeforeView()
        presenter = WatchPresenter(baseContext, this)
        startTime = System.currentTimeMillis()
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        super.initView(inflateView, savedInstanceState)
        titleView!!.setBgRes(R.color.white).setMiddleTextRes(getString(R.string.community_theirwatchtitle), R.color.cl_333).setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { v -> finish() }
        adapter = HomePageTopicsAdapter(this)
        val layoutManage = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManage
        recyclerView!!.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        // position indexes the adapter's current data, so the id taken belongs to the topic on
        // screen at that moment.
        adapter!!.setOnItemClickListener { view, position ->
            CommunityRouter.getInstance().startPasteDetail(baseContext, adapter!!.data[position].id)
        }

        // When offline no request is made, so the refresh indicator is stopped here instead of by
        // a callback.
        refreshLayout!!.setOnRefreshListener { refreshlayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                loadData(1)
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout!!.finishRefresh()
            }
        }
        // Mirrors the refresh listener but asks for the page after pageIndex with flag 2;
        // showTopics appends only when it is given 2.
        refreshLayout!!.setOnLoadMoreListener { refreshlayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                // pageIndex is advanced only when the page arrives, so a load that fails or is
                // cancelled asks for the same page again.
                presenter!!.loadData(pageIndex + 1, 10, bbsId, cbbsId, userId, roleType, 2)
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout!!.finishLoadMore()
            }
        }

    }

    //如果没网络，重试点击事件
    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {//加载网络前，判断网络是否可用
            showCount(0)
            // Calls the presenter directly rather than through loadData, so pageIndex keeps its
            // value; flag 0 matches the resume load.
            presenter!!.loadData(1, 10, bbsId, cbbsId, userId, roleType, 0)
        } else
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
    }


    /**
     * A null list changes nothing, so the adapter and pageIndex stay as they were. Any value other
     * than 2, such as 0 or 1, replaces the whole list.
     */
    override fun showTopics(homePageTopicsBeanList: List<HomePageTopicsBean>?, isLoadMore: Int) {
        if (homePageTopicsBeanList != null)
            if (isLoadMore == 2) {
                pageIndex++
                adapter!!.addData(homePageTopicsBeanList)
            } else adapter!!.replaceData(homePageTopicsBeanList)
    }

    /**
     * Either a refresh or a load-more may have failed, so both indicators are stopped.
     */
    override fun onError(e: Throwable?) {
        refreshLayout!!.finishRefresh()
        refreshLayout!!.finishLoadMore()
    }

    override fun showLoading() {
        refreshLayout!!.finishRefresh()
    }


    /**
     * The no-more-data footer follows the result: on when no more came, off when a page came. The
     * load-more spinner is always stopped, whatever the result.
     */
    override fun setRefreshing(isFinish: Boolean) {
        findViewById<ClassicsFooter>(R.id.footer_cell).setNoMoreData(isFinish)
        refreshLayout!!.finishLoadMore()
    }

    override fun onException(msg: BaseModel<*>?) {

    }

    override fun initDataAfterView() {
        showCount(0)
        // Asks for cached data with flag 0 and no network check, unlike the load in onResume.
        presenter!!.loadCachedWatchData(0, bbsId, cbbsId, userId)
    }

    override fun onPause() {
        super.onPause()
        // The elapsed time runs from the latest onResume. toInt()
        // truncates durations above Int.MAX_VALUE milliseconds, about 24.8 days.
        val time = System.currentTimeMillis() - startTime
        val map = HashMap<String, String>()
        // typeAndsku joins the fixed label, roleName in parentheses and the sku name, for example
        // label(roleName)skuName; sku and type carry the two parts on their own.
        map["typeAndsku"] = "都在看使用时长".plus("(${roleName})")
                .plus(TormeVelFrameHelper.getInstance().getSkuNameById(skuId))
        map["sku"] = TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        map["type"] = "都在看使用时长".plus("(${roleName})")
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, time.toInt())
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        //网络可用才加载
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // Every resume asks for page 1 and resets pageIndex. When offline the load is skipped
            // with no toast, unlike the listeners.
            loadData(0)
        }
    }

    override fun showCount(loadState: Int) {
        super.showCount(loadState)
    }

    @SuppressLint("NewApi")
    override fun onPostClick() {
        // roleType 1 opens the post page at once. For other roles the animation plays only when
        // rl_post_paste is fully transparent (alpha exactly 0f); at any other alpha the click does
        // nothing.
        when {
            roleType == 1 -> {
                CommunityRouter.getInstance().startPostFromClass(baseContext, classId, bbsId, userId, roleType, classType, cbbsId, skuId)
            }
            findViewById<RelativeLayout>(R.id.rl_post_paste).alpha == 0f -> playPasteAnimation()
        }
    }

    override fun onPasteClick() {
        // Opens the same post page, with the same arguments, that roleType 1 reaches from
        // onPostClick.
        CommunityRouter.getInstance().startPostFromClass(baseContext, classId, bbsId, userId, roleType, classType, cbbsId, skuId)
    }

    override fun onQuestionClick() {
        CommunityRouter.getInstance().startQuestionFromClass(baseContext, classId, bbsId, userId, roleType, classType, cbbsId, skuId)
    }
}

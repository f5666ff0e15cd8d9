/*
 * Shows a list of question-and-answer topics, pages through it, and opens startPasteDetail with
 * the id of a tapped row. The activity sends requests to QuestionAnswerPresenter and gets results
 * back through the QuestionAnswerView callbacks. showTopics fills HomePageTopicsAdapter,
 * setRefreshing and showLoading close the refresh layout's indicators, and onError closes both.
 * initDataAfterView calls loadFromCache. Resume, pull-to-refresh and retry call loadQuestions from
 * 0, while load-more continues from the presenter's lastTopicId. On each pause, the time since the
 * last resume is sent as an analytics event.
 */
package com.evdanix.community.ui.queanswer.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CellActivity
import com.evdanix.community.ui.queanswer.presenter.QuestionAnswerPresenter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.utils.CommonUtils2
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import questionanswer.QuestionAnswerView

class QuestionAnswerActivity : CellActivity(), QuestionAnswerView {

    /**
     * Created in initDataBeforeView. Every other use dereferences it with !!, so any of those
     * calls throws if it runs first.
     */
    private var presenter: QuestionAnswerPresenter? = null
    private var startTime: Long = 0//使用时长
    /**
     * Created in initView. initListener and showTopics use it with !!, so they need initView to
     * have run before them.
     */
    private var topicsAdapter: HomePageTopicsAdapter? = null

    /**
     * Retry starts from 0 with load type 0, which is not the append value 2 in showTopics. Without
     * a network it only shows a toast.
     */
    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            showCount(0)
            presenter!!.loadQuestions(0, 10, bbsId, cbbsId, userId, roleType, 0)
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    override fun showLoading() {
        refreshLayout!!.finishRefresh()
    }

    override fun setRefreshing(isFinish: Boolean) {
        // The footer is marked "no more data" when isFinish is true and cleared again when a page
        // still came. Load-more is closed either way.
        this.findViewById<ClassicsFooter>(R.id.footer_cell)
                .setNoMoreData(isFinish)//显示全部加载完成
        refreshLayout!!.finishLoadMore()
    }

    /**
     * A loadState of 2 adds the topics after the current rows, and any other value replaces the
     * whole list. A null list leaves the adapter as it is.
     */
    override fun showTopics(topicsBean: List<HomePageTopicsBean>?, loadState: Int) {
        if (topicsBean != null) {
            if (loadState == 2) {
                topicsAdapter!!.addData(topicsBean)
            } else {
                topicsAdapter!!.replaceData(topicsBean)
            }
        }
    }

    /**
     * Resume passes type 0 and pull-to-refresh passes type 1. Both start from 0 with 10 as the
     * second argument, and neither sends the append value 2.
     */
    private fun loadTopics(loadType: Int) {
        presenter!!.loadQuestions(0, 10, bbsId, cbbsId, userId, roleType, loadType)
    }

    /**
     * showCount(0) only forwards to CellActivity. loadFromCache gets 0 as its first argument and
     * does not pass roleType.
     */
    override fun initDataAfterView() {
        showCount(0)
        presenter!!.loadFromCache(0, bbsId, cbbsId, userId)
    }

    override fun initDataBeforeView() {
        super.initDataBeforeView()
        presenter = QuestionAnswerPresenter(baseContext, this)
        startTime = System.currentTimeMillis()//记录使用时长
    }

    override fun initListener() {
        super.initListener()
        // A tap opens the detail only when the list is non-empty and pos lies inside it. With 5
        // rows, a pos of 5 is ignored.
        topicsAdapter!!.setOnItemClickListener { v, pos ->
            if (CommonUtils2.isNotEmpty(topicsAdapter!!.data)) {
                if (topicsAdapter!!.data.size > pos) {
                    CommunityRouter.getInstance().startPasteDetail(baseContext, topicsAdapter!!.data[pos].id)//去详情
                }
            }
        }
        refreshLayout!!.setOnRefreshListener {
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                // Without a network, the header is closed here because no request is made that
                // could close it.
                loadTopics(1)
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout!!.finishRefresh()
            }
        }
        refreshLayout!!.setOnLoadMoreListener {
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                // Load-more passes the presenter's lastTopicId instead of 0, and load type 2, the
                // value at which showTopics appends.
                presenter!!.loadQuestions(
                    presenter!!.lastTopicId,
                    10,
                    bbsId,
                    cbbsId,
                    userId,
                    roleType,
                    2
                )
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                // No request is made, so the footer must be closed here.
                refreshLayout!!.finishLoadMore()
            }
        }
    }

    override fun initView(contentView: View?, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        titleView!!//标题
            .setBgRes(R.color.white)
            .setMiddleTextRes(getString(R.string.community_queanswertitle), R.color.cl_333)
            .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }

        topicsAdapter = HomePageTopicsAdapter(this)
        val layoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = topicsAdapter
    }

    /**
     * Both indicators are closed because a failure can come from either a refresh or a load-more.
     */
    override fun onError(e: Throwable?) {
        refreshLayout!!.finishRefresh()
        refreshLayout!!.finishLoadMore()
    }

    override fun onException(msg: BaseModel<*>?) {
    }

    /**
     * 页面结束统计使用时长
     */
    override fun onPause() {
        super.onPause()
        // The elapsed time is measured from the last resume, so each pause reports only the time
        // since the screen was last shown.
        val useTimeTemp = System.currentTimeMillis() - startTime//单位：毫秒
        // Three keys go out: the type label with roleName, the name getSkuNameById returns for
        // skuId, and the two joined together. For example, a pause 90 seconds after resume sends
        // the value 90000.
        val map = HashMap<String, String>()
        map["typeAndsku"] =
            "新问答使用时长($roleName)" + TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        map["sku"] = TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        map["type"] = "新问答使用时长($roleName)"
        // The Long difference is passed as an Int through toInt().
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, useTimeTemp.toInt())//友盟Event统计
    }

    /**
     * 重载刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Restarting the clock here keeps the time spent in the background out of the next pause's
        // value.
        startTime = System.currentTimeMillis()//记录使用时长
        // Without a network nothing is requested, and the adapter keeps its current rows.
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            loadTopics(0)
        }
    }

    override fun showCount(loadState: Int) {
        super.showCount(loadState)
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
                cbbsId,
                skuId
            )
        else
            CommunityRouter.getInstance().startQuestionFromClass(
                baseContext,
                classId,
                bbsId,
                userId,
                roleType,
                classType,
                cbbsId,
                skuId
            )
    }

    /**
     * No action. onPostClick is the only one of these three click callbacks that navigates.
     */
    override fun onPasteClick() {
    }
}

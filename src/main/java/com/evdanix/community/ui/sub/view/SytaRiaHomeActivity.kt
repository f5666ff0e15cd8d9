/*
 * Shows one sub-forum's home page, with pinned topics above a paged list of topics, plus tiles
 * that open related lists or posting screens. initDataBeforeView reads the intent extras and
 * creates the presenter. initView builds both adapters, and it must run before initListener, which
 * dereferences them with !!. Loads go through the presenter, which reports back through
 * showTopTopics, showHomeTopics, finishRefresh and finishLoadMore. Paging continues from the
 * presenter's lastTopicId. onResume reloads the first page, and onPause reports time on screen to
 * analytics.
 */
package com.evdanix.community.ui.sub.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CommunityActivity
import com.evdanix.community.ui.home.adapter.TopTopicsAdapter
import com.evdanix.community.ui.sub.presenter.SubTopicsPresenter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import v2.ForumHomeView
import java.util.HashMap

/**
 * 子论坛主页(SytaRiaHomeActivity)
 * 子论坛里的论坛主页
 */
class SytaRiaHomeActivity : CommunityActivity(), ForumHomeView {
    /**
     * Created in initDataBeforeView; every presenter!! call below depends on that having run
     * first.
     */
    private var presenter: SubTopicsPresenter? = null
    private var topTopicsAdapter: TopTopicsAdapter? = null
    private var topicsAdapter: HomePageTopicsAdapter? = null
    /**
     * bbsId defaults to 0 and cbbsId to 1 when the intent lacks them; both go into every load and
     * route.
     */
    private var bbsId: Long = 0
    private var cbbsId: Long = 0
    private var name: String? = null
    /**
     * Timestamp for the usage-duration event, set on create and again on every resume.
     */
    private var startTime2: Long = 0
    private var skuId: Long = 0

    override fun initDataAfterView() {
        // Load state 0 goes to the base class before any data arrives.
        showCount(0)
        //加载置顶帖子
        presenter!!.loadTopTopics(bbsId, cbbsId, userId)
        // Asks for the first page (start id 0) from cache, then pinned topics from the network, so
        // cached content can appear before the network answers.
        presenter!!.loadFromCache(0, bbsId, cbbsId, userId)
        presenter!!.loadTopTopicsFromNetwork(bbsId, cbbsId, userId, userType)
    }

    /**
     * Reloads pinned topics and the first page of 10. Refresh passes flag 1 and retry passes 0;
     * load-more calls loadSubTopics itself with 2.
     */
    private fun loadData(flag: Int) {
        presenter!!.loadTopTopicsFromNetwork(bbsId, cbbsId, userId, userType)
        presenter!!.loadSubTopics(0, 10, bbsId, cbbsId, userId, userType, flag)
    }

    override fun initDataBeforeView() {
        super.initDataBeforeView()
        val intent = intent
        bbsId = intent.getLongExtra("bbsId", 0).toLong()
        cbbsId = intent.getLongExtra("cbbsId", 1).toLong()
        // The inherited startTime and endTime hold the classId and classType extras, and are
        // passed as such to every router call below.
        startTime = intent.getLongExtra("classId", 144).toLong()
        endTime = intent.getLongExtra("classType", 81).toLong()
        skuId = intent.getLongExtra("skuId", 1).toLong()
        name = intent.getStringExtra("name")

        presenter = SubTopicsPresenter(baseContext, this)

        startTime2 = System.currentTimeMillis()
    }

    override fun initListener() {
        super.initListener()

        // Each subscribed view's click ends up in onClick, which dispatches on the view id.
        BindingClickHelper.subscribeClicks(choicePasteLayout, this)
        BindingClickHelper.subscribeClicks(watchLayout, this)
        BindingClickHelper.subscribeClicks(optimalLayout, this)
        BindingClickHelper.subscribeClicks(questionAnswerLayout, this)
        BindingClickHelper.subscribeClicks(findViewById<ImageView>(R.id.iv_chome_top), this)
        // Opens the detail page for the tapped item's id; the cast expects the adapter data to
        // hold HomePageTopicsBean objects.
        topTopicsAdapter!!.setOnItemClickListener { view: View?, i: Int ->
            CommunityRouter.getInstance().startPasteDetail(
                baseContext,
                (topTopicsAdapter!!.data[i] as HomePageTopicsBean)
                    .id
            )
        }
        topicsAdapter!!.setOnItemClickListener { view: View?, i: Int ->
            CommunityRouter.getInstance().startPasteDetail(
                baseContext,
                (topicsAdapter!!.data[i] as HomePageTopicsBean)
                    .id
            )
        }
        // When offline, a toast is shown and the refresh ends at once, so the header does not keep
        // spinning.
        refreshLayout!!.setOnRefreshListener { refreshLayout: RefreshLayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                loadData(1)
            } else {
                ToastUtils2.showShortText(getString(R.string.community_nonetstr))
                refreshLayout.finishRefresh()
            }
        }
        refreshLayout!!.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                // Continues after the presenter's lastTopicId with a page size of 10 and flag 2,
                // the value showHomeTopics treats as append.
                presenter!!.loadSubTopics(
                    presenter!!.lastTopicId, 10, bbsId,
                    cbbsId, userId, userType, 2
                )
            } else {
                ToastUtils2.showShortText(getString(R.string.community_nonetstr))
                refreshLayout.finishLoadMore()
            }
        }
        findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll)
            .setScrollViewListener { x: Int, y: Int, oldx: Int, oldy: Int ->
                if (y > DensityUtils.getScreenHeight(this) * 2) {
                    findViewById<View>(R.id.iv_chome_top).visibility =
                        View.VISIBLE
                } else {
                    findViewById<View>(R.id.iv_chome_top).visibility =
                        View.GONE
                }
            }
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        // The title shows the forum name from the intent, and the back arrow closes the activity.
        titleBar!!
            .setBgColor(R.color.white)
            .setMiddleTextRes(name, R.color.cl_333)
            .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) {
                finish()
            }
        // Forum info, sub-forum list and the top label line are hidden on this page; the post
        // entry is shown.
        forumInfoLayout!!.visibility = View.GONE
        sytariaLayout!!.visibility = View.GONE
        postLayout!!.visibility = View.VISIBLE
        sytariaLabelTopLine!!.visibility = View.GONE
        topTopicsAdapter = TopTopicsAdapter(this)
        val topLayoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        // Pinned topics and the main topic list each get their own vertical recycler and adapter.
        topInvitationRecycler!!.layoutManager = topLayoutManager
        topInvitationRecycler!!.adapter = topTopicsAdapter
        advertIcon!!.visibility = View.GONE
        topicsAdapter = HomePageTopicsAdapter(this)
        val manager = FullLinearLayoutManager(
            baseContext, LinearLayoutManager.VERTICAL,
            false
        )
        newInvitationRecycler!!.layoutManager = manager
        newInvitationRecycler!!.adapter = topicsAdapter
        // shown only while this forum is not marked as locked
        if (!PreferenceUtils.getBoolean2(baseContext, "communityLock$bbsId", false)) {
            postLayout!!.visibility = View.VISIBLE
        }
    }

    override fun showTopTopics(topTopicsBeans: List<HomePageTopicsBean>?) {
        // The pinned section starts hidden and is shown only for a non-null, non-empty list; an
        // empty result leaves it hidden and the old adapter data in place.
        sytariaLabelBottomLine!!.visibility = View.GONE
        findViewById<View>(R.id.ll_bg_top).visibility = View.GONE
        if (topTopicsBeans != null && topTopicsBeans.size > 0) {
            findViewById<View>(R.id.ll_bg_top).visibility = View.VISIBLE
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 15 dp gap separates the pinned list from what follows.
            lp.bottomMargin = DensityUtils.dip2px(baseContext, 15f)
            topInvitationRecycler!!.layoutParams = lp
            topTopicsAdapter!!.replaceData(topTopicsBeans)
        }
    }

    override fun finishRefresh() {
        refreshLayout!!.finishRefresh()
    }

    override fun finishLoadMore(isFinish: Boolean) {
        // The footer follows the result: no-more-data after the last page, and back when a later
        // page still came.
        findViewById<ClassicsFooter>(R.id.footer_cmmunity).setNoMoreData(isFinish)
        refreshLayout!!.finishLoadMore()
    }

    override fun showHomeTopics(homeTopics: List<HomePageTopicsBean>?, isLoadmore: Int) {
        // A null list leaves the adapter untouched. Flag 2 appends a page, and any other flag
        // replaces the whole list.
        if (homeTopics != null) {
            if (isLoadmore == 2) {
                topicsAdapter!!.addData(homeTopics)
            } else {
                topicsAdapter!!.replaceData(homeTopics)
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        // All four tiles open their list with the same forum, class and sku values.
        if (id == R.id.ll_choice_paste) {
            CommunityRouter.getInstance().startChoicePasteActivity(
                baseContext, bbsId,
                cbbsId, startTime, endTime, skuId
            )
        } else if (id == R.id.ll_optimal_solutions) {
            CommunityRouter.getInstance().startSolutionActivity(
                baseContext, bbsId,
                cbbsId, startTime, endTime, skuId
            )
        } else if (id == R.id.ll_question_answer) {
            CommunityRouter.getInstance().startQuestionAnswerActivity(
                baseContext, bbsId,
                cbbsId, startTime, endTime, skuId
            )
        } else if (id == R.id.ll_they_watch) {
            CommunityRouter.getInstance().startTheyWatchActivity(
                baseContext, bbsId,
                cbbsId, startTime, endTime, skuId
            )
        } else if (id == R.id.iv_chome_top) {
            // Posting the scroll runs it after the current frame. It jumps to the top with
            // scrollTo and then calls smoothScrollTo to the same point.
            findViewById<ImageView>(R.id.iv_chome_top).post {
                findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll).scrollTo(
                    0,
                    0
                )
                findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll).smoothScrollTo(
                    0,
                    0
                )
            }
        }
    }

    /**
     * Posting and asking both pass the class values held in startTime and endTime along with the
     * user and forum ids.
     */
    override fun onPasteClicked() {
        CommunityRouter.getInstance().startPostFromClass(
            baseContext, startTime, bbsId, userId, userType,
            endTime, cbbsId, skuId
        )
    }

    override fun onQuestionClicked() {
        CommunityRouter.getInstance().startQuestionFromClass(
            baseContext, startTime, bbsId, userId, userType,
            endTime, cbbsId, skuId
        )
    }
    /**
     * Retry resets the load state and reloads with flag 0, which replaces the list. When offline,
     * it only shows the toast.
     */
    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            showCount(0)
            loadData(0)
        } else {
            ToastUtils2.showShortText(getString(R.string.community_nonetstr))
        }
    }
    override fun onError(e: Throwable) {}

    override fun onException(msg: BaseModel<*>) {}

    /**
     * Each return to the page refetches the first 10 topics with flag 0, replacing the list, but
     * only when the network is up; otherwise the current list stays.
     */
    override fun onResume() {
        super.onResume()
        startTime2 = System.currentTimeMillis()
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            presenter!!.loadSubTopics(0, 10, bbsId, cbbsId, userId, userType, 0)
        }
    }

    /**
     * Forwards the load state to the base class unchanged.
     */
    override fun showCount(loadState: Int) {
        super.showCount(loadState)
    }

    override fun onPause() {
        super.onPause()
        // startTime2 is reset on every resume, so every pause reports the time since the last
        // resume.
        val endTime = System.currentTimeMillis() - startTime2
        val map: MutableMap<String, String> = HashMap()
        // The event carries the page title and the sku name, both combined and separately, with
        // the duration as its value.
        map["typeAndsku"] = "子论坛主页使用时长(" + titleText + ")" + TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        map["sku"] = TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        map["type"] = "子论坛主页使用时长(" + titleText + ")"
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, endTime.toInt())
    }
}

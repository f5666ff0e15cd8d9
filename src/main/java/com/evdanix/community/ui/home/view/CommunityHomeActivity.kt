/*
 * Runs the class community home screen: a header with the class forum's icon, name and question
 * and article counts, either a strip of sub-forums or a pinned-topic section, and a paged list of
 * the latest topics with pull-to-refresh and load-more. It also shows a notice banner that slides
 * in and out, an ad image, a "more" popup menu and a back-to-top button. The activity hands
 * requests to HomePresenter, which answers through the HomeView callbacks here and holds the ids
 * that later calls reuse (classBbsId, childsBbsId, skuId, topicsLastId, noticeId). The loaded
 * class info starts the rest of the loading chain. Time on screen is sent to analytics on each
 * pause.
 */
package com.evdanix.community.ui.home.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.community.R
import com.evdanix.community.entity.ADBean
import com.evdanix.community.entity.ChildsbbsInfoBean
import com.evdanix.community.entity.ClassbbsInfoBean
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.entity.MoreFunctionBean
import com.evdanix.community.ui.base.adapter.HomePageTopicsAdapter
import com.evdanix.community.ui.base.view.CommunityActivity
import com.evdanix.community.ui.home.adapter.SytariaInfoAdapter
import com.evdanix.community.ui.home.adapter.TopTopicsAdapter
import com.evdanix.community.ui.home.presenter.HomePresenter
import com.evdanix.community.utils.BaseRecyclerAdapter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.community.utils.CommunityUtils
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager as FullLinearLayoutManager
import com.evdanix.community.view.MoreFunctionPopup
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.community.view.SpacingItemDecoration
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.ImageUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.utils.CommonUtils2
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.iflytek.cloud.SpeechUtility
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.umeng.analytics.MobclickAgent
import app.facade.StudyDataHelper

/**
 * 班级社区
 */
class CommunityHomeActivity : CommunityActivity(), HomeView {

    /**
     * Created in initDataBeforeView; every later method dereferences it with !!, so it must exist
     * before any view callback or listener runs.
     */
    private var presenter: HomePresenter? = null
    /**
     * Built on the first tap of the title bar's right icon and reused after that.
     */
    private var morePopup: MoreFunctionPopup? = null
    /**
     * The order of entries must match the position branches in the popup callback: 0 is my posts,
     * 1 my collection, 2 my replies.
     */
    private var moreFunctions: MutableList<MoreFunctionBean>? = null
    private var childAdapter: SytariaInfoAdapter? = null
    private var topTopicAdapter: TopTopicsAdapter? = null
    private var homeTopicAdapter: HomePageTopicsAdapter? = null
    /**
     * Start of the timed usage period reported in onPause; it is first taken from server time and
     * then reset from the device clock on every resume.
     */
    private var startTime2 = 0L
    /**
     * The sub-forum strip needs more than this many entries, so a class with a single sub-forum
     * gets the label and pinned-topic layout instead.
     */
    private val minChildCount = 1
    /**
     * Reads the launch extras and fills the popup entries before any view is built. The "classId",
     * "classType" and "sku" extras are stored in startTime, endTime and pageIndex, and those
     * fields are passed on later as those ids.
     */
    override fun initDataBeforeView() {
        super.initDataBeforeView()
        // Initialises the speech SDK with an app id string; it runs before any view that might use
        // it exists.
        SpeechUtility.createUtility(this@CommunityHomeActivity, "appid=YOUR_IFLYTEK_APPID")
        // A missing extra falls back to 0 for each of these three values.
        startTime = intent.getLongExtra("classId", 0)
        endTime = intent.getLongExtra("classType", 0)
        pageIndex = intent.getIntExtra("sku", 0)
        presenter = HomePresenter(this, baseContext)
        moreFunctions = ArrayList()
        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_wodetezi3x, getString(R.string.community_moremypaste)))
        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_wodeshiuchang3x, getString(R.string.community_moremycollect)))
        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_wodehuif3x, getString(R.string.community_moremyrestore)))
        startTime2 = ServerTimeHelper.getServerTime()
    }

    /**
     * Sets up the title bar and attaches an adapter and layout manager to each of the three lists.
     */
    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        titleBar!!.setBgRes(R.color.white)
            .setMiddleTextRes(getString(R.string.community_banjicommunity), R.color.cl_333)
            .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) {
                finish()
            }
            .setRightImageWithSize(R.drawable.community_gengge3x, 14, 3) { v ->
                if (morePopup == null) {
                    // Index-based routing: the popup reports the tapped row, so reordering
                    // moreFunctions changes which screen opens.
                    morePopup = MoreFunctionPopup(this, moreFunctions) { v1, adapterPosition ->
                        val router = CommunityRouter.getInstance()
                        when (adapterPosition) {
                            0 -> router.startReplyActivityType2(baseContext, userId, userType)
                            1 -> router.startReplyActivityType3(baseContext, userId, userType)
                            2 -> router.startReplyActivityType1(baseContext, userId, userType)
                        }
                        // Closes the popup after each choice; because it is reused, the next tap
                        // shows the same instance again.
                        morePopup!!.dismiss()
                    }
                }
                // Filled by getLocationOnScreen but not read; the popup is placed from screen
                // metrics instead.
                val currentLoc = IntArray(2)
                titleBar!!.getLocationOnScreen(currentLoc)
                // Anchors near the top-right corner. For example, on a 1080 px wide screen at
                // density 3, x = 1080 - 312 = 768 and y = 135 px plus the status bar height.
                morePopup!!.showAtLocation(titleBar, Gravity.NO_GRAVITY,
                    DensityUtils.getScreenWidth(baseContext) - DensityUtils.dip2px(baseContext, 104f),
                    DensityUtils.dip2px(baseContext, 45f) + CommonUtils2.getStatusBarHeight(baseContext))
            }
        childAdapter = SytariaInfoAdapter(this)
        sytariaRecycler!!.visibility = View.VISIBLE
        val childLayoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
        // Spacing is 15 dp on the left and 0 on the right of each sub-forum item.
        val marginLeft = DensityUtils.dip2px(baseContext, 15f)
        val marginRight = DensityUtils.dip2px(baseContext, 0f)
        sytariaRecycler!!.addItemDecoration(SpacingItemDecoration(marginLeft, marginRight))
        sytariaRecycler!!.layoutManager = childLayoutManager
        sytariaRecycler!!.adapter = childAdapter
        topTopicAdapter = TopTopicsAdapter(this)
        val topLayoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        topInvitationRecycler!!.layoutManager = topLayoutManager
        topInvitationRecycler!!.adapter = topTopicAdapter
        homeTopicAdapter = HomePageTopicsAdapter(this)
        val homeLayoutManager = FullLinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        newInvitationRecycler!!.layoutManager = homeLayoutManager
        newInvitationRecycler!!.adapter = homeTopicAdapter
        // The outer scroll view does all the scrolling, so this list lays out every loaded topic
        // instead of scrolling on its own.
        newInvitationRecycler!!.isNestedScrollingEnabled = false
    }

    /**
     * First fills the views through the presenter's show calls. Network loading starts only when a
     * connection is available, and the ad is requested only when userType is 0.
     */
    override fun initDataAfterView() {
        presenter!!.showClassBbs(startTime, userId)
        presenter!!.showChildsBbs(userId)
        presenter!!.showTopTopics(userId)
        showCount(0)
        presenter!!.showHomeTopics(userId)
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // The trailing 0 marks an initial load, 1 is used for pull-to-refresh; the reply comes
            // back through showClassBbsAt.
            presenter!!.loadClassBbs(startTime, userId, userType, 0)
            if (userType == 0) {
                presenter!!.loadAd(pageIndex, endTime, startTime)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        childAdapter!!.setOnItemClickListener(childClickListener)
        // These views send their taps to onClick, which chooses the action by view id.
        BindingClickHelper.bindClicks(choicePasteLayout, this)
        BindingClickHelper.bindClicks(watchLayout, this)
        BindingClickHelper.bindClicks(optimalLayout, this)
        BindingClickHelper.bindClicks(questionAnswerLayout, this)
        BindingClickHelper.bindClicks(affichText, this)
        BindingClickHelper.bindClicks(advertIcon, this)
        BindingClickHelper.bindClicks(findViewById<ImageView>(R.id.iv_chome_top), this)
        // Opens the detail page for the tapped pinned topic using its id from the adapter's
        // current data.
        topTopicAdapter!!.setOnItemClickListener { v, position ->
            CommunityRouter.getInstance()
                .startPasteDetail(baseContext, (topTopicAdapter!!.data as List<HomePageTopicsBean>)[position].id)
        }
        homeTopicAdapter!!.setOnItemClickListener { v, position ->
            CommunityRouter.getInstance()
                .startPasteDetail(baseContext, (homeTopicAdapter!!.data as List<HomePageTopicsBean>)[position].id)
        }
        // Pull-to-refresh reloads the class info and the first 10 topics (mode 1), plus the notice
        // and ad for userType 0. With no network it shows a toast and ends the refresh at once so
        // the spinner does not hang.
        refreshLayout!!.setOnRefreshListener { refreshLayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                presenter!!.loadClassBbs(startTime, userId, userType, 1)
                presenter!!.loadHomeTopics(
                    0, 10, presenter!!.classBbsId,
                    userId, userType, 1
                )
                if (userType == 0) {
                    presenter!!.loadNotice(pageIndex, endTime, startTime, userId)
                    presenter!!.loadAd(pageIndex, endTime, startTime)
                }
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout.finishRefresh()
            }
        }
        // Load-more asks for 10 topics after presenter.topicsLastId in mode 2, which
        // showTopicsPage appends rather than replaces.
        refreshLayout!!.setOnLoadMoreListener { refreshLayout ->
            if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                presenter!!.loadHomeTopics(
                    presenter!!.topicsLastId, 10, presenter!!.classBbsId,
                    userId, userType, 2
                )
            } else {
                ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                refreshLayout.finishLoadMore()
            }
        }

        // The back-to-top button appears only after scrolling past twice the screen height; on a
        // 1920 px tall screen that is y > 3840.
        findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll).setScrollViewListener { x, y, oldx, oldy ->

            if (y > DensityUtils.getScreenHeight(this) * 2) {
                findViewById<ImageView>(R.id.iv_chome_top).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_chome_top).visibility = View.GONE
            }
        }
    }

    /**
     * A null result leaves the header unchanged.
     */
    override fun showClassBbs(classbbsInfoBean: ClassbbsInfoBean?) {
        if (classbbsInfoBean != null) {
            bindClassInfo(classbbsInfoBean)
        }
    }

    /**
     * Fills the header; the two drawables are fallbacks shown while the icon URI loads or cannot
     * be shown.
     */
    private fun bindClassInfo(classbbsInfoBean: ClassbbsInfoBean) {
        ImageUtils.displayImageFitView(
            baseContext, infoIcon,
            CommunityUtils.buildImageUri(classbbsInfoBean.icon),
            baseContext.resources.getDrawable(R.drawable.community_banjitouxiang3x),
            baseContext.resources.getDrawable(R.drawable.community_b_icon3x)
        )
        classTxt!!.text = classbbsInfoBean.bbsName
        // Concatenating with an empty string turns the numeric count into text for the
        // CharSequence property.
        questionTxt!!.text = "" + classbbsInfoBean.quesNum
        articleTxt!!.text = "" + classbbsInfoBean.articleNum
    }

    override fun showChildBbs(childsbbsInfoBeans: List<ChildsbbsInfoBean>?) {
        showChildBbs2(childsbbsInfoBeans)
    }

    /**
     * With more than minChildCount sub-forums, shows the sub-forum strip, hides the label and
     * pinned sections and hides postLayout. With null, empty or one-item input, shows those
     * sections instead. postLayout stays visible only while the presenter reports the community as
     * unlocked; otherwise it falls through and is hidden.
     */
    private fun showChildBbs2(childsbbsInfoBeans: List<ChildsbbsInfoBean>?) {
        if (childsbbsInfoBeans != null && childsbbsInfoBeans.size > minChildCount) {
            sytariaLayout!!.visibility = View.VISIBLE
            labelLayout!!.visibility = View.GONE
            topTopicsLayout!!.visibility = View.GONE
            childAdapter!!.replaceData(childsbbsInfoBeans)
        } else {
            sytariaLayout!!.visibility = View.GONE
            labelLayout!!.visibility = View.VISIBLE
            topTopicsLayout!!.visibility = View.VISIBLE
            if (!presenter!!.isCommunityLocked) {
                postLayout!!.visibility = View.VISIBLE
                return
            }
        }
        postLayout!!.visibility = View.GONE
    }

    /**
     * The flag is ignored; paged and unpaged results are handled the same way.
     */
    override fun showChildBbsPage(childsbbsInfoBeans: List<ChildsbbsInfoBean>?, flag: Int) {
        showChildBbs2(childsbbsInfoBeans)
    }

    /**
     * Whatever date and content arrive, the only effect is hiding postLayout if it is showing.
     */
    override fun showBannerInfo(year: Int, month: Int, day: Int, content: String) {
        if (postLayout!!.visibility == View.VISIBLE) {
            postLayout!!.visibility = View.GONE
        }
    }

    /**
     * Opens the tapped sub-forum's home with its id and name from the adapter data, together with
     * the class forum id and sku held by the presenter.
     */
    private val childClickListener = BaseRecyclerAdapter.OnItemClickListener2 { v, position ->
        val router = CommunityRouter.getInstance()
        router.startSytaRiaHomeActivity(
            baseContext, presenter!!.classBbsId, childAdapter!!.data!![position].id,
            startTime, endTime, presenter!!.skuId, childAdapter!!.data!![position].name, userType
        )
    }

    /**
     * The footer's no-more-data state follows isFinish, so true shows the end-of-list state and
     * false re-enables loading. Either way the current load-more animation is stopped.
     */
    override fun setRefreshing(isFinish: Boolean) {
        if (isFinish) {
            (this@CommunityHomeActivity.findViewById<View>(R.id.footer_cmmunity) as ClassicsFooter).setNoMoreData(isFinish)
        } else {
            (this@CommunityHomeActivity.findViewById<View>(R.id.footer_cmmunity) as ClassicsFooter).setNoMoreData(false)
        }
        refreshLayout!!.finishLoadMore()
    }

    /**
     * A non-empty list shows the pinned section with a 15 dp bottom margin; null or empty hides
     * the section and its divider.
     */
    override fun showTopics(topTopicsBeans: List<HomePageTopicsBean>?) {
        if (topTopicsBeans != null && topTopicsBeans.size > 0) {
            sytariaLabelBottomLine!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bg_top).visibility = View.VISIBLE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, DensityUtils.dip2px(baseContext, 15f))
            //设置linearlayout的layout_margin属性
            topInvitationRecycler!!.layoutParams = params
            topTopicAdapter!!.replaceData(topTopicsBeans)
        } else {
            findViewById<LinearLayout>(R.id.ll_bg_top).visibility = View.GONE
            sytariaLabelBottomLine!!.visibility = View.GONE
        }
    }

    /**
     * Mode 2 (load-more) appends the page; any other mode replaces the list. A null page changes
     * nothing.
     */
    override fun showTopicsPage(homeTopics: List<HomePageTopicsBean>?, isLoadmore: Int) {
        if (homeTopics != null) {
            if (isLoadmore == 2) {
                homeTopicAdapter!!.addData(homeTopics)
            } else {
                homeTopicAdapter!!.replaceData(homeTopics)
            }
        }
    }

    /**
     * Runs the retry path: reloads class info as an initial load and, for userType 0, the notice.
     * The ad is not reloaded here.
     */
    override fun onRetry() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            showCount(0)
            presenter!!.loadClassBbs(startTime, userId, userType, 0)
            if (userType == 0) {
                presenter!!.loadNotice(pageIndex, endTime, startTime, userId)
            }
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    override fun onError(e: Throwable) {}

    override fun onException(msg: BaseModel<*>?) {}

    /**
     * Starts a new post in this class, using the forum, sub-forum and sku ids the presenter has
     * loaded so far.
     */
    override fun onPasteClicked() {
        CommunityRouter.getInstance()
            .startPostFromClass(
                baseContext, startTime, presenter!!.classBbsId, userId, userType,
                endTime, presenter!!.childsBbsId, presenter!!.skuId
            )
    }

    override fun onQuestionClicked() {
        CommunityRouter.getInstance()
            .startQuestionFromClass(
                baseContext, startTime, presenter!!.classBbsId, userId, userType,
                endTime, presenter!!.childsBbsId, presenter!!.skuId
            )
    }

    override fun showToast(toastStr: String) {
        ToastUtils2.showMessage(toastStr)
    }

    /**
     * Despite the name, this only ends the pull-to-refresh animation.
     */
    override fun showProgress() {
        refreshLayout!!.finishRefresh()
    }

    /**
     * Shows the notice banner and slides it in from the right.
     */
    override fun hideProgress() {
        affichText!!.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(baseContext, R.anim.community_slide_in_from_right)
        affichText!!.startAnimation(animation)
    }

    /**
     * The banner is set to GONE only in onAnimationEnd, so it stays visible while it slides out.
     */
    override fun hideLoading() {
        val animation = AnimationUtils.loadAnimation(baseContext, R.anim.community_slide_out_to_right)
        affichText!!.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                affichText!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Routes taps from the views bound in initListener; each section button opens its screen with
     * the class, sub-forum and sku ids from the presenter.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_choice_paste ->
                CommunityRouter.getInstance()
                    .startChoicePasteActivity(
                        baseContext, presenter!!.classBbsId, presenter!!.childsBbsId,
                        startTime, endTime, presenter!!.skuId
                    )
            R.id.ll_optimal_solutions ->
                CommunityRouter.getInstance()
                    .startSolutionActivity(
                        baseContext, presenter!!.classBbsId, presenter!!.childsBbsId,
                        startTime, endTime, presenter!!.skuId
                    )
            R.id.ll_question_answer ->
                CommunityRouter.getInstance()
                    .startQuestionAnswerActivity(
                        baseContext, presenter!!.classBbsId, presenter!!.childsBbsId,
                        startTime, endTime, presenter!!.skuId
                    )
            R.id.ll_they_watch ->
                CommunityRouter.getInstance()
                    .startTheyWatchActivity(
                        baseContext, presenter!!.classBbsId, presenter!!.childsBbsId,
                        startTime, endTime, presenter!!.skuId
                    )
            // Tapping the notice hides it, opens the notice page with string ids, and reports it
            // to the presenter through submitPost.
            R.id.tv_community_affiche -> {
                affichText!!.visibility = View.GONE
                CommunityUtils.openNoticePage(baseContext, presenter!!.noticeId.toString(), userId.toString() + "", startTime.toString() + "")
                presenter!!.submitPost(userId, 1, presenter!!.noticeId, startTime)
            }
            // The target link is the tag that showAd stored on the ad view.
            R.id.sd_community_advert -> CommunityRouter.getInstance().startPayWebActivity(
                baseContext,
                findViewById<SimpleDraweeView>(R.id.sd_community_advert).tag.toString()
            )
            // Posting the scroll puts it after pending layout work; scrollTo jumps first and
            // smoothScrollTo then settles at the top.
            R.id.iv_chome_top -> findViewById<ImageView>(R.id.iv_chome_top).post {
                val scrollView = findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll)
                scrollView.scrollTo(0, 0)
                scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * A non-null ad shows the icon, keeps its link in the view tag for onClick and loads the image
     * stretched with FIT_XY; a null ad hides the icon.
     */
    override fun showAd(adBean: ADBean?) {
        if (adBean != null) {
            advertIcon!!.visibility = View.VISIBLE
            super@CommunityHomeActivity.findViewById<View>(R.id.sd_community_advert).tag = adBean.adLink
            ImageUtils.displayImageWithRounding(
                baseContext,
                advertIcon,
                CommunityUtils.buildImageUri(adBean.adImgUrl),
                advertIcon!!.width,
                advertIcon!!.height,
                resources.getDrawable(R.color.white),
                resources.getDrawable(R.color.white),
                false,
                0,
                0,
                0,
                ScalingUtils.ScaleType.FIT_XY
            )
        } else {
            advertIcon!!.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Restarts usage timing and, with a connection, reloads the first 10 topics (mode 0) and, for
     * userType 0, the notice on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        startTime2 = System.currentTimeMillis()
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            presenter!!.loadHomeTopics(
                0, 10, presenter!!.classBbsId,
                userId, userType, 0
            )
            if (userType == 0) {
                presenter!!.loadNotice(pageIndex, endTime, startTime, userId)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // startTime2 is reset from the device clock in onResume, so the duration covers the time
        // since the last resume and is measured against the same clock.
        val duration = System.currentTimeMillis() - (startTime2)
        // The event carries three labels: the usage label with the title text and sku name
        // together, the sku name alone, and the usage label alone.
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put(
            "typeAndsku", "班级社区使用时长(" + titleText + ")" + TormeVelFrameHelper.getInstance()
                .getSkuNameById(StudyDataHelper.getSkuId2(this))
        )
        map.put("sku", TormeVelFrameHelper.getInstance().getSkuNameById(StudyDataHelper.getSkuId2(this)))
        map.put("type", "班级社区使用时长(" + titleText + ")")
        // Long.toInt keeps the low 32 bits, so only durations below about 24.8 days in
        // milliseconds keep their value.
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, duration.toInt())
    }

    /**
     * Called when class info arrives from the network, with the load flag passed through. It loads
     * the sub-forums for this class id, fills the header, loads pinned topics and the first topic
     * page, then checks and stores the community's closing state from closeDate.
     */
    override fun showClassBbsAt(classbbsInfoBean: ClassbbsInfoBean?, flag: Int) {
        if (classbbsInfoBean != null) {
            presenter!!.loadChildsBbs(classbbsInfoBean.id, userId, userType, flag)
            bindClassInfo(classbbsInfoBean)
            presenter!!.loadTopics(
                presenter!!.classBbsId, presenter!!.childsBbsId,
                userId, userType
            )
            presenter!!.loadHomeTopics(
                0, 10, presenter!!.classBbsId,
                userId, userType, 0
            )
            presenter!!.checkCloseCommunity(classbbsInfoBean.closeDate)
            presenter!!.updateCommunityLock(classbbsInfoBean.closeDate)
        }
    }

    override fun showCount(loadState: Int) {
        super.showCount(loadState)
    }
}

package com.evdanix.duiba.luntan.topicdetail.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.evdanix.duiba.luntan.topicdetail.precenter.TopicDetailPresenter2
import com.evdanix.library.duia_utils.NetworkUtils2
import com.example.liangchi.animation.TopicDetailScaleTextView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * A forum topic's detail screen (on the forum's BaseActivity, in its outer layer with the substitute pages): the topic page of the forum server (general topics by their detail
 * URL, special topics by the special URL) in a web view, with the title bar, the reply bar and the
 * count of replies and praises; TopicDetailPresenter2 loads the topic's content, TopicWebViewClient
 * and TopicDetailJsInterface serve the page.
 */
class TopicDetailActivity : BaseActivity() {

    companion object {
        const val topicIdKey = "topicId"
        const val topicTypeNameKey = "topicTypeName"
        const val topicExeTiIdKey = "topicExeTiId"
        const val topicExeTiNoKey = "topicExeTiNo"
        const val topicFirstPicUrlKey = "topicFirstPicUrl"
        const val fromKey = "from"
        const val statuKey = "statu"
        const val extraKey = "extra"

        const val topicExeTiIdDefault = 0L
        const val topicExeTiNoDefault = 0

        /** where a detail is opened from: a topic list, an advert, elsewhere */
        const val FROM_TOPIC_LIST = 1
        const val FROM_AD = 2
        const val FROM_OTHER = 0
        const val FROM_LIAO_YI_LIAO = 3

        /** the kind a list or the voice player names the detail screen by */
        const val listType = 1
        const val detailType = "topicDetail"

        /** the result the reply screens finish with after a reply is sent */
        private const val REPLY_RESULT_CODE = 1001

        @JvmStatic
        fun getReplyResultCode(): Int = REPLY_RESULT_CODE

        /** the listening count of the radio lesson opened last from a list */
        var dianTaiListenNum = 0
            private set

        @JvmStatic
        fun setDianTaiListenNum(listenNum: Int) {
            dianTaiListenNum = listenNum
        }

        @JvmStatic
        fun start(context: Context?, topicId: Long, topicTypeName: String?, topicFirstPicUrl: String?) {
            startTopicDetail(context ?: return, topicId, topicTypeName, topicFirstPicUrl, -1, FROM_OTHER)
        }

        @JvmStatic
        fun start(context: Context, topicId: Long, topicTypeName: String?, from: Int, topicFirstPicUrl: String?) =
                startTopicDetail(context, topicId, topicTypeName, topicFirstPicUrl, -1, from)

        @JvmStatic
        fun start(context: Context?, topicId: Long, topicTypeName: String?) {
            startTopicDetail(context ?: return, topicId, topicTypeName, "", -1, FROM_OTHER)
        }

        @JvmStatic
        fun startFromAd(context: Context, topicId: Long, topicTypeName: String?, topicFirstPicUrl: String?, statu: Int) =
                startTopicDetail(context, topicId, topicTypeName, topicFirstPicUrl, statu, FROM_AD)

        /** Opens a topic list of a special type from a topic page: the topic itself, by its id and type name. */
        @JvmStatic
        fun openTopicList(context: Context, topicId: Long, topicTypeName: String?) =
                startTopicDetail(context, topicId, topicTypeName)

        @JvmStatic
        @JvmOverloads
        fun startTopicDetail(context: Context, topicId: Long, topicTypeName: String? = "", topicFirstPicUrl: String? = "",
                             statu: Int = -1, from: Int = FROM_OTHER) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(topicIdKey, topicId)
            intent.putExtra(topicTypeNameKey, topicTypeName)
            intent.putExtra(topicFirstPicUrlKey, topicFirstPicUrl)
            intent.putExtra(fromKey, from)
            intent.putExtra(statuKey, statu)
            context.startActivity(intent)
        }
    }

    /** ids of the states the detail page reports for a radio lesson */
    object ResIds {
        @JvmStatic
        fun stateBase(): Int = 0
    }


    /** The screen as TopicDetailPresenter2 sees it (a Context can't carry the view's long getUserId). */
    inner class DetailView : TopicDetailView {
        override fun initView() = this@TopicDetailActivity.initView()
        override fun getContentContainer(): FrameLayout = this@TopicDetailActivity.getContentContainer()
        override fun getHeaderLayout(): LinearLayout = this@TopicDetailActivity.getHeaderLayout()
        override fun getBottomBar(): LinearLayout = this@TopicDetailActivity.getBottomBar()
        override fun setWebViewSize(kbs: Int) = this@TopicDetailActivity.setWebViewSize(kbs)
        override fun getTitleView(): TextView = this@TopicDetailActivity.getTitleView()
        override fun isLiked(): Boolean = this@TopicDetailActivity.isLiked()
        override fun isPraised(): Boolean = this@TopicDetailActivity.isPraised
        override fun setCollectEnabled(b: Boolean) = this@TopicDetailActivity.setCollectEnabled(b)
        override fun getTopicUrl(): String? = this@TopicDetailActivity.topicUrl
        override fun getUserId(): Long = this@TopicDetailActivity.getLoginUserId()
        override fun getTopicId(): Long = this@TopicDetailActivity.topicId
        override fun setRefreshing(refreshing: Boolean) = this@TopicDetailActivity.setRefreshing(refreshing)
        override fun getCountView(): TextView = this@TopicDetailActivity.getCountView()
        override fun getScaleTextView(): TopicDetailScaleTextView = this@TopicDetailActivity.getScaleTextView()
        override fun getReplyView(): TextView = this@TopicDetailActivity.getReplyView()
        override fun getTopicTitle(): String = this@TopicDetailActivity.getTopicTitle()
        override fun setFollowState(followed: Boolean, followType: Int) = this@TopicDetailActivity.setFollowState(followed, followType)
        override fun getShareIcon(): IconFontTextView = this@TopicDetailActivity.getShareIcon()
        override fun getTopicFontIcon(): IconFontTextView = this@TopicDetailActivity.getTopicFontIcon()
        override fun setTitleAlpha(onScroll: Int) = this@TopicDetailActivity.setTitleAlpha(onScroll)
        override fun getTopicBottomLayout(): LinearLayout = this@TopicDetailActivity.getTopicBottomLayout()
        override fun refreshPage() = this@TopicDetailActivity.refreshPage()
        override fun isValidUrl(url: String?): Boolean = this@TopicDetailActivity.isValidUrl(url)
        override fun setLikeCount(b: Int) = this@TopicDetailActivity.setLikeCount(b)
        override fun setReplyCount(replyCount: Int) = this@TopicDetailActivity.setReplyCount(replyCount)
        override fun reLoadWapPage(url: String?) = this@TopicDetailActivity.reLoadWapPage(url)
        override fun getBaseUi(): BaseActivityCallback = this@TopicDetailActivity.getBaseUi()
        override fun getHostContext(): Context = this@TopicDetailActivity.getHostContext()
        // the presenter's collect answers hand over the topic's new collect state (as both calls)
        override fun setWebViewTouchEnabled(b: Boolean) = this@TopicDetailActivity.setCollected(b)
        override fun showEmptyView() = this@TopicDetailActivity.showEmptyView()
        override fun setLoading(b: Boolean) = this@TopicDetailActivity.setLoading(b)
        override fun hideLoading() {
            this@TopicDetailActivity.hideLoading()
            this@TopicDetailActivity.setLoading(false)
        }
        override fun dismissDialog() = this@TopicDetailActivity.dismissDialog()
        override fun showToast(msg: String) = this@TopicDetailActivity.showToast(msg)
        override fun isNetworkAvailable(): Boolean = this@TopicDetailActivity.isNetworkAvailable()
        override fun getActivity(): RxAppCompatActivity = this@TopicDetailActivity.getActivity()
        override fun showTopicDetail(topicDetailAllContent: TopicDetailAllContent?) = this@TopicDetailActivity.showTopicDetail(topicDetailAllContent)
        override fun isWapLoaded(): Boolean = this@TopicDetailActivity.isWapLoaded()
        override fun isBannerShown(): Boolean = this@TopicDetailActivity.isBannerShown
        override fun setTouchBanned(banned: Boolean) = this@TopicDetailActivity.setCollected(banned)
    }

    val detailView = DetailView()

    private lateinit var presenter: TopicDetailPresenter2
    private lateinit var webView: TopicDetailWebView
    private lateinit var loadingView: ProgressBar
    private lateinit var emptyView: TextView
    private var topicIdValue: Long = 0
    private var topicTypeName: String = ""
    private var topicUrlValue: String? = null
    private var specialTopic = false
    private var wapLoaded = false
    private var collectEnabled = true
    private var praised = false
    private var liked = false
    private var collected = false
    private var bannerShown = false

    /** the topic's content as the server or the page last told it */
    var topicDetailContent: TopicDetailAllContent? = null

    /** the topic and page a reply goes to */
    var replyTopicId: Long = 0
    var replyTopicUrl: String? = null

    /** whether the radio lesson of the page is playing */
    var isDiantaiAudioPlaying = false

    override fun getLayoutId(): Int = R.layout.lt_activity_topic_detail

    override fun initViews() = initView()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initData() {
        topicIdValue = intent.getLongExtra(topicIdKey, 0)
        topicTypeName = intent.getStringExtra(topicTypeNameKey) ?: ""
        replyTopicId = topicIdValue
        getTitleView().text = topicTypeName
        presenter = TopicDetailPresenter2(detailView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = TopicWebViewClient(this)
        webView.addJavascriptInterface(TopicDetailJsInterface(this, com.badoo.mobile.util.WeakHandler()), "duiabang")
        topicUrlValue = buildTopicUrl()
        replyTopicUrl = topicUrlValue
        reLoadWapPage(topicUrlValue)
        // the bottom bar's entries: collecting, and joining an activity topic
        SearchBarUtils.setThrottleClick(getBottomBar(), this)
        if (topicTypeName == getString(R.string.lt_topic_type_huodong)) {
            SearchBarUtils.setThrottleClick(getReplyView(), this)
        }
    }

    /** Special topics (a known special type name) open by the special URL, the others by the detail URL. */
    private fun buildTopicUrl(): String {
        val special = topicTypeName.isNotEmpty() && (topicTypeName == getString(R.string.lt_topic_type_diantai)
                || topicTypeName == getString(R.string.lt_topic_type_huodong) || topicTypeName == getString(R.string.lt_topic_type_zixun)
                || topicTypeName == getString(R.string.lt_topic_type_unknown_special))
        specialTopic = special
        return if (special) {
            ForumHttpServices.getSpecialTopicUrl(this, SkuHelper.GROUP_ID.toInt(), "", 0, topicIdValue, AppTypeHelper.APP_TYPE)
        } else {
            ForumHttpServices.getTopicDetailUrl(this, SkuHelper.GROUP_ID.toInt(), "", 0, topicIdValue, AppTypeHelper.APP_TYPE)
        }
    }

    fun initView() {
        webView = findViewById(R.id.lt_topic_detail_wv)
        loadingView = findViewById(R.id.lt_topic_detail_loading_pb)
        emptyView = findViewById(R.id.lt_topic_detail_empty_tv)
        findViewById<View>(R.id.lt_topic_detail_back_tv).setOnClickListener { finish() }
    }


    fun getContentContainer(): FrameLayout = findViewById(R.id.lt_topic_detail_content_fl)

    fun getHeaderLayout(): LinearLayout = findViewById(R.id.lt_topic_detail_header_ll)

    /** the bottom bar's collect entry (TopicDetailPresenter2.toggleCollect unbinds and binds it again) */
    fun getBottomBar(): LinearLayout = findViewById(R.id.lt_topic_detail_collect_ll)

    fun setWebViewSize(kbs: Int) {}

    fun getTitleView(): TextView = findViewById(R.id.lt_topic_detail_title_tv)

    fun isLiked(): Boolean = liked

    val isPraised: Boolean
        get() = praised

    fun setCollectEnabled(b: Boolean) {
        collectEnabled = b
    }

    val topicUrl: String?
        get() = topicUrlValue

    fun getLoginUserId(): Long = UserHelper.USERID.toLong()

    val topicId: Long
        get() = topicIdValue

    fun setRefreshing(refreshing: Boolean) = setLoading(refreshing)

    fun getCountView(): TextView = findViewById(R.id.lt_topic_detail_count_tv)

    fun getScaleTextView(): TopicDetailScaleTextView = findViewById(R.id.lt_topic_detail_scale_tv)

    fun getReplyView(): TextView = findViewById(R.id.lt_topic_detail_reply_tv)

    fun getTopicTitle(): String = topicDetailContent?.title ?: ""

    fun setFollowState(followed: Boolean, followType: Int) {
        liked = followed
    }

    fun getShareIcon(): IconFontTextView = findViewById(R.id.lt_topic_detail_share_ictv)

    fun getTopicFontIcon(): IconFontTextView = findViewById(R.id.lt_topic_detail_font_ictv)

    fun setTitleAlpha(onScroll: Int) {
        getHeaderLayout().background?.alpha = onScroll.coerceIn(0, 255)
    }

    fun getTopicBottomLayout(): LinearLayout = findViewById(R.id.lt_topic_detail_bottom_ll)

    fun refreshPage() {
        reLoadWapPage(topicUrlValue)
        presenter.getTopicDetailAllContent(null)
    }

    /** Whether the page is a special topic's (its detail and replies go by the special calls): the special page this screen opened. */
    fun isValidUrl(url: String?): Boolean = specialTopic && !TextUtils.isEmpty(url) && url == topicUrlValue

    fun setLikeCount(b: Int) {
        getCountView().text = b.toString()
    }

    fun setReplyCount(replyCount: Int) {
        getReplyView().text = replyCount.toString()
    }

    fun reLoadWapPage(url: String? = null) {
        val page = url ?: topicUrlValue ?: return
        wapLoaded = false
        setLoading(true)
        webView.loadUrl(page)
    }

    /** called by TopicWebViewClient once the page has loaded */
    fun onWapLoaded() {
        wapLoaded = true
        setLoading(false)
    }

    fun getBaseUi(): BaseActivityCallback = this

    override fun click(view: View) {
        when (view.id) {
            R.id.lt_topic_detail_collect_ll -> presenter.toggleCollect(collected)
            R.id.lt_topic_detail_reply_tv -> presenter.joinActivity(activityStatus)
        }
    }

    fun setCollected(collected: Boolean) {
        this.collected = collected
        findViewById<TextView>(R.id.lt_topic_detail_collect_tv).setText(
                if (collected) R.string.lt_topic_detail_collected else R.string.lt_topic_detail_collect)
    }

    fun getHostContext(): Context = this

    fun showEmptyView() {
        setLoading(false)
        emptyView.visibility = View.VISIBLE
    }

    fun setLoading(b: Boolean) {
        loadingView.visibility = if (b) View.VISIBLE else View.GONE
    }


    fun dismissDialog() {
        hideLoading()
        setLoading(false)
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun isNetworkAvailable(): Boolean = NetworkUtils2.isNetworkAvailable(this)

    fun getActivity(): RxAppCompatActivity = this

    fun showTopicDetail(topicDetailAllContent: TopicDetailAllContent?) {
        topicDetailContent = topicDetailAllContent ?: return
        praised = topicDetailAllContent.isPraise == "1"
        setCollected(topicDetailAllContent.isCollect == "1")
        getTitleView().text = topicDetailAllContent.title
        topicDetailAllContent.upNum.toIntOrNull()?.let { setLikeCount(it) }
        topicDetailAllContent.replyNum.toIntOrNull()?.let { setReplyCount(it) }
    }

    fun isWapLoaded(): Boolean = wapLoaded

    val isBannerShown: Boolean
        get() = bannerShown


    /* ---- what TopicWebViewClient asks of the screen ---- */

    private val handler = Handler(Looper.getMainLooper())
    private var pageLoaded = false
    private var replyListLoaded = false
    private var failingUrl: String? = null
    private var topicAllDataLoaded = false
    private var activityStatus = -1

    fun getHandler(): Handler = handler

    fun getPresenter(): TopicDetailPresenter2? = if (::presenter.isInitialized) presenter else null

    /** the topic shown (a link to it loads in place, a link to another topic opens a new detail) */
    fun getCurrentTopicId(): Long = topicIdValue

    /** opened from a chat ("liao yi liao") link: its content comes from the server, not from the page */
    fun isLiaoYiLiaoTopic(): Boolean = intent.getIntExtra(fromKey, FROM_OTHER) == FROM_LIAO_YI_LIAO

    fun isPageLoaded(): Boolean = pageLoaded

    fun setPageLoaded(loaded: Boolean) {
        pageLoaded = loaded
        if (loaded) onWapLoaded()
    }

    fun isReplyListLoaded(): Boolean = replyListLoaded

    /** Asks the loaded page for its reply list; the page answers through TopicDetailJsInterface. */
    fun loadReplyList() {
        webView.evaluateJavascript("javascript:window.loadReplyList && window.loadReplyList()") { replyListLoaded = true }
    }

    fun setFailingUrl(url: String?) {
        failingUrl = url
    }

    /** the page to load again after a failure: the failed one, else the topic's */
    fun getLoadUrl(): String? = failingUrl ?: topicUrlValue

    fun getLoadingAnimation(): AnimationDrawable? = findViewById<ImageView>(R.id.loading_imgv)?.drawable as? AnimationDrawable

    fun setTopicDetailAllContent(content: TopicDetailAllContent?) = showTopicDetail(content)

    fun setActivityStatus(status: Int) {
        activityStatus = status
    }

    fun setTopicAllDataLoaded(loaded: Boolean) {
        topicAllDataLoaded = loaded
    }
}

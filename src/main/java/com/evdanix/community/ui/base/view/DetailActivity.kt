/*
 * Base screen for a post detail page: it reads the post id from the intent or the cache and uses
 * the stored lock flag and the user's role to decide whether commenting is closed. It binds clicks
 * on the collect, like, review and comment controls and routes them to abstract hooks that
 * subclasses implement, along with canComment. Subclasses reflect results through showCollected,
 * updateFavourCount and the other view helpers. The comment box opens through showCommentInput,
 * and its word counter is refreshed on every text change. A global layout listener watches the
 * visible window height to swap the bottom bar and the comment box as the soft keyboard comes and
 * goes.
 */
package com.evdanix.community.ui.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.evdanix.community.R
import com.evdanix.community.ui.base.presenter.BbsActionPresenter
import com.evdanix.community.utils.CommunityUtils
import com.evdanix.community.view.BackEditiText
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.ImageUtils
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.ACache
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.just.agentweb.AgentWeb
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import app.facade.UserInfoHelper

/**
 * Acts as its own TextWatcher for the comment box, and implements AndroidExtensions through
 * viewFinder so rl_detail and tv_comment_totalsize are looked up by id on demand rather than kept
 * in fields.
 */
abstract class DetailActivity :
    DActivity(), BbsActionView, TextWatcher, AndroidExtensions {
    // 帖子标题栏
    var titleView: TitleView? = null
    var agentWeb: AgentWeb? = null
    // 评论入口
    var reviewView: TextView? = null
    // 收藏未点击状态下文字
    var collectWhite: TextView? = null
    // 收藏图片
    var collectIcon: SimpleDraweeView? = null
    // 收藏点击之后要显示的文字
    var collectRed: TextView? = null
    // 收藏点击之后，添加收藏提示控件
    var collectAdd: TextView? = null
    // 点赞图片
    var favourIcon: SimpleDraweeView? = null
    // 点赞未点击状态下文字
    var favourWhite: TextView? = null
    // 点赞点击之后要显示的文字
    var favourOrange: TextView? = null
    // 点赞点击之后，添加点赞提示控件
    var favourAdd: TextView? = null
    // 评论输入框完整布局，包括透明背景（点击透明背景区域取消输入）
    var commentLayout: FrameLayout? = null
    // 评论输入框输入部分布局
    var commentContainer: RelativeLayout? = null
    // 评论输入框取消按钮
    var commentCancel: TextView? = null
    // 评论输入框输入框本身
    var commentEditText: BackEditiText? = null
    // 评论输入框提交按钮
    var commentSubmit: TextView? = null
    // 评论输入框字符统计
    var wordSizeView: TextView? = null
    // 帖子id
    var bbsId: String? = null

    // 社区已锁定且为普通用户时为true，此时不能评论
    var teacherMode = false
    // 软键盘是否弹出
    var keyboardShown = false
    // 输入法管理器
    var inputMethodManager: InputMethodManager? = null
    // 输入框是否聚焦
    var editFocused = false
    // 收藏点赞等功能Presenter
    var presenter: BbsActionPresenter? = null
    // 缓存帖子id
    var bbsCache: ACache? = null
    // 用户角色标识，1为达人，0为普通
    var userRole = 0
    // 用户身份(达人或者普通)名称
    var userLabel: String? = null
    /**
     * Holds the admin id when userRole is 1 and the user id otherwise; both are set in
     * initDataBeforeView.
     */
    var userId: Long = 0L
    // 评论输入框最大长度
    val maxLength = 2000
    // 评论输入框最少长度
    var minLength = 6
    // 缓存路径
    val webCachePath = "/webcache"
    // 帖子详情根布局
    var pasteDetailLayout: RelativeLayout? = null

    // 进行界面渲染
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initHook()
        // Falls back to the cached "bbsId" when the intent gave none; bbsCache must already be set
        // by initDataBeforeView or the !! throws.
        if (bbsId == null || bbsId!!.length == 0) {
            bbsId = bbsCache!!.getAsString("bbsId")
        }
        // With no id from either source, teacherMode keeps its default false.
        if (bbsId != null && bbsId!!.length != 0) {
            val lockStorage = PreferenceUtils.getBoolean2(
                baseContext, "communityLock$bbsId", false)
            // Only ordinary users are locked out; with a stored lock of true and userRole 1,
            // teacherMode stays false and the teacher can still comment.
            teacherMode = lockStorage && userRole == 0
            Log.e("sssssssssss",
                "" + PreferenceUtils.getBoolean2(baseContext, "communityLock$bbsId", false))
        }
    }

    override fun initDataBeforeView() {
        // The post id comes from the "bbsIdString" extra; it may be null, which initView then
        // handles.
        bbsId = intent.getStringExtra("bbsIdString")
        bbsCache = ACache.get(baseContext)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        presenter = BbsActionPresenter(baseContext, this)
        // 获取用户的role标识
        if (UserInfoHelper.getUserType2() == 1) {
            userRole = 1
            userLabel = getString(R.string.community_userteacher)
            userId = UserInfoHelper.getAdminId2()
        } else {
            userRole = 0
            userLabel = getString(R.string.community_usercommon)
            userId = UserInfoHelper.getUserId2()
        }
    }

    // 添加各个响应事件的监听
    override fun initListener() {
        // Every clickable control routes to this activity's onClick, which dispatches on the view
        // id.
        BindingClickHelper.bindClicks(collectIcon, this)
        BindingClickHelper.bindClicks(favourIcon, this)
        BindingClickHelper.bindClicks(reviewView, this)
        BindingClickHelper.bindClicks(commentCancel, this)
        BindingClickHelper.bindClicks(commentSubmit, this)
        BindingClickHelper.bindClicks(commentLayout, this)
        // Each edit fires afterTextChanged, which keeps the counter and the submit color in step
        // with the text.
        commentEditText!!.addTextChangedListener(this)
        commentEditText!!.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            editFocused = b
        }
        // The listener watches reviewView's window, so any layout pass after a keyboard change
        // re-runs the height check below.
        reviewView!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Only delegates to super; subclasses can override to release their own resources.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only delegates to super, so back leaves the screen even while the comment box is open.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    // 点击事件响应监听
    // 收藏
    // 点赞
    // 调用外部输入法
    // 评论取消
    // 评论提交
    // 点击透明背景，关闭输入框
    override fun onClick(view: View?) {
        // The !! assumes a non-null view, which holds for the listeners bound in initListener.
        val id = view!!.id
        if (id == R.id.sd_detail_collect) {
            onCollectClick()
        } else if (id == R.id.sd_detail_favour) {
            onFavourClick()
        } else if (id == R.id.tv_review) {
            // The lock check comes before canComment, so a locked post shows the closed message
            // even when the subclass would allow commenting.
            if (!teacherMode) {
                if (canComment()) {
                    showCommentInput()
                } else {
                    ToastUtils2.showMessage(getString(R.string.community_offlimitstoast))
                }
            } else {
                ToastUtils2.showMessage(
                    baseContext.getString(R.string.community_communityclose))
            }
        } else if (id == R.id.tv_comment_cancel) {
            hideCommentInput()
            onCommentCancel()
        } else if (id == R.id.tv_comment_submit) {
            val input = commentEditText!!.text.toString()
            if (!CommunityUtils.isValidString(input)) {
                ToastUtils2.showMessage(getString(R.string.community_strnull))
            } else if (input.length < minLength || input.length > maxLength) {
                return
            } else if (CommunityUtils.hasInvalidXmlChar(commentEditText!!.text.toString())) {
                ToastUtils2.showMessage(
                    getString(R.string.community_strcontainsemoji))
            } else {
                // The input is hidden before onCommentSubmit runs; the text itself is left in
                // commentEditText for the subclass to read.
                hideCommentInput()
                onCommentSubmit()
            }
        } else if (id == R.id.fl_comment_layout) {
            // A tap on the transparent backdrop only closes the input, with no onCommentCancel
            // call.
            hideCommentInput()
        }
    }

    // 是否能够评论
    abstract fun canComment(): Boolean

    // EditText监听，计算输入长度，并根据长度改变输入框样式
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    /**
     * Converting with toString on a null editable gives the text "null", so updateWordCount then
     * counts four characters.
     */
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        updateWordCount(text)
    }

    // 收藏点击事件的操作
    abstract fun onCollectClick()

    // 点赞点击事件的操作
    abstract fun onFavourClick()

    // 评论输入框显示
    fun showCommentInput() {
        // Focus is taken away from reviewView and given to commentEditText before asking for the
        // keyboard, so the soft input attaches to the edit text.
        commentLayout!!.visibility = View.VISIBLE
        reviewView!!.isFocusableInTouchMode = false
        reviewView!!.isFocusable = false
        reviewView!!.clearFocus()
        commentEditText!!.isFocusable = true
        commentEditText!!.isFocusableInTouchMode = true
        commentEditText!!.requestFocus()
        inputMethodManager!!.showSoftInput(commentEditText, 0)
    }

    // 评论输入框取消按钮点击事件
    abstract fun onCommentCancel()

    // 根据输入长度更新字数统计和提交按钮的颜色
    fun updateWordCount(text: String) {
        // For example, 5 characters give a count of "5" and a grey submit, 6 to 2000 turn the
        // submit to the main color, and 2001 turns the count red with a grey submit.
        if (!TextUtils.isEmpty(text)) {
            wordSizeView!!.text = Integer.toString(text.length)
            findViewByIdCached(this, R.id.tv_comment_totalsize, TextView::class.java)!!.text = "/$maxLength"
            if (text.length > maxLength) {
                wordSizeView!!.setTextColor(Color.RED)
                commentSubmit!!.setTextColor(
                    ContextCompat.getColor(baseContext, R.color.cl_e3e3e3))
            } else {
                if (text.length < minLength) {
                    commentSubmit!!.setTextColor(
                        ContextCompat.getColor(baseContext, R.color.cl_e3e3e3))
                } else {
                    commentSubmit!!.setTextColor(
                        ContextCompat.getColor(baseContext, R.color.community_maincolor))
                }
                wordSizeView!!.setTextColor(ContextCompat.getColor(baseContext, R.color.cl_ccc))
            }
        } else {
            // An empty box resets the counter to "0" in the neutral color and greys the submit.
            commentSubmit!!.setTextColor(ContextCompat.getColor(baseContext, R.color.cl_e3e3e3))
            wordSizeView!!.setTextColor(ContextCompat.getColor(baseContext, R.color.cl_ccc))
            wordSizeView!!.text = "0"
            findViewByIdCached(this, R.id.tv_comment_totalsize, TextView::class.java)!!.text = "/$maxLength"
        }
    }

    // 评论输入框提交按钮点击事件
    abstract fun onCommentSubmit()

    // 更新收藏图标及文字显示
    fun showCollected() {
        // The icon is loaded from a drawable resource URI through the image loader rather than set
        // directly.
        ImageUtils.displayImage(baseContext, collectIcon, ImageUtils.getResourceUri(R.drawable.community_tz_sc_3x))
        collectWhite!!.visibility = View.VISIBLE
        collectRed!!.visibility = View.GONE
    }

    fun showUncollected() {
        ImageUtils.displayImage(
            baseContext, collectIcon, ImageUtils.getResourceUri(R.drawable.community_tz_sc2_3x))
        collectWhite!!.visibility = View.GONE
        collectRed!!.visibility = View.VISIBLE
    }

    /**
     * Both labels get the same formatted count, so whichever one is visible is already current.
     */
    fun updateCollectCount(num: Int) {
        collectWhite!!.text = presenter!!.formatCount(num)
        collectRed!!.text = presenter!!.formatCount(num)
    }

    // 更新点赞图标及文字显示
    fun showFavoured() {
        ImageUtils.displayImage(
            baseContext, favourIcon, ImageUtils.getResourceUri(R.drawable.community_tz_dz2_3x))
        favourWhite!!.visibility = View.GONE
        favourOrange!!.visibility = View.VISIBLE
    }

    /**
     * The formatting is delegated to the presenter, the same as for the collect count.
     */
    fun updateFavourCount(num: Int) {
        favourWhite!!.text = presenter!!.formatCount(num)
        favourOrange!!.text = presenter!!.formatCount(num)
    }

    // 显示收藏弹框提示文字
    fun showCollectAdd() {
        // The label is made visible and stays so after the animation ends; nothing here hides it
        // again.
        collectAdd!!.visibility = View.VISIBLE
        collectAdd!!.startAnimation(loadScaleAnimation())
    }

    // 显示点赞弹框提示文字
    fun showFavourAdd() {
        favourAdd!!.visibility = View.VISIBLE
        favourAdd!!.startAnimation(loadScaleAnimation())
    }

    // 弹框提示文字动画
    fun loadScaleAnimation(): Animation {
        // A new Animation is loaded on each call, so the collect and like labels never share one
        // running instance.
        val animation: Animation = AnimationUtils
            .loadAnimation(baseContext, R.anim.community_scale_small_from_large)
        return animation
    }

    // 根据软键盘是否弹出，调整评论输入框高度并切换底部操作栏的显示
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        reviewView!!.getWindowVisibleDisplayFrame(rect)
        // A gap of more than 10 px between the screen height and the visible bottom counts as the
        // keyboard being up. For example, a 1920 px screen with rect.bottom 1100 and a 60 px
        // status bar hides rl_detail and gives the comment layout a height of 1040.
        if (DensityUtils.getScreenHeight(baseContext) - rect.bottom > 10) {
            keyboardShown = true
            findViewByIdCached(this, R.id.rl_detail, LinearLayout::class.java)!!.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                rect.bottom - CommonUtils2.getStatusBarHeight(baseContext))
            commentLayout!!.layoutParams = params
        }
        // The box is closed only once the gap is back to zero or below after the keyboard was
        // seen; a gap from 1 to 10 px changes nothing.
        if (keyboardShown && DensityUtils.getScreenHeight(baseContext) - rect.bottom <= 0) {
            commentLayout!!.visibility = View.GONE
            findViewByIdCached(this, R.id.rl_detail, LinearLayout::class.java)!!.visibility = View.VISIBLE
            keyboardShown = false
        }
    }

    // 空实现
    private fun initHook() {}

    // 隐藏软键盘和评论输入框
    private fun hideCommentInput() {
        // The keyboard is hidden using commentContainer's window token, so commentContainer must
        // be non-null whenever commentLayout is.
        if (commentLayout != null) {
            inputMethodManager!!.hideSoftInputFromWindow(commentContainer!!.windowToken, 0)
            if (commentLayout!!.visibility == View.VISIBLE) {
                commentLayout!!.visibility = View.GONE
            }
        }
    }
    /**
     * All subclasses share this one layout, and findView expects every id it looks up to be in it.
     */
    override fun getCreateViewLayoutId(): Int {
      return R.layout.community_activity_pastedetail
    }

    private var viewFinder: AndroidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Declared final, so every lookup goes through the single viewFinder instance and its cache.
     */
    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewFinder.findViewByIdCached(owner, id, viewClass)
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
        // Each lookup is cast with as on a nullable type, so a view of the wrong class throws here
        // rather than later.
        pasteDetailLayout = FBIA(R.id.rl_pastedetail) as RelativeLayout?
        titleView = FBIA(R.id.tv_detail_titlebar) as TitleView?
        reviewView = FBIA(R.id.tv_review) as TextView?
        collectWhite = FBIA(R.id.tv_detail_collect_white) as TextView?
        collectIcon = FBIA(R.id.sd_detail_collect) as SimpleDraweeView?
        collectRed = FBIA(R.id.tv_detail_collect_red) as TextView?
        collectAdd = FBIA(R.id.tv_detail_collect_add) as TextView?
        favourIcon = FBIA(R.id.sd_detail_favour) as SimpleDraweeView?
        favourWhite = FBIA(R.id.tv_detail_favour_white) as TextView?
        favourOrange = FBIA(R.id.tv_detail_favour_orange) as TextView?
        favourAdd = FBIA(R.id.tv_detail_favour_add) as TextView?
        commentLayout = FBIA(R.id.fl_comment_layout) as FrameLayout?
        commentContainer = FBIA(R.id.rl_comment) as RelativeLayout?
        commentCancel = FBIA(R.id.tv_comment_cancel) as TextView?
        commentEditText = FBIA(R.id.et_comment_review) as BackEditiText?
        commentSubmit = FBIA(R.id.tv_comment_submit) as TextView?
        wordSizeView = FBIA(R.id.tv_comment_wordsize) as TextView?
    }
}

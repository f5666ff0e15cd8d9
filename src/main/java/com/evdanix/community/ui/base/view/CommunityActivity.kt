/*
 * Base screen for a community forum page: it binds the page's views, reads the user type from the
 * launching intent, and drives an animated posting menu. For an ordinary user, tapping the post
 * button fades and slides the menu in while the button shrinks. Handler-scheduled runnables then
 * reveal the close button, the question item, the paste item and their prompts in staggered steps;
 * teachers skip the menu and go straight to onPasteClicked. The postEnabled and pasteOpened flags
 * are shared by onClick, the animator listener and resetState, and they decide whether the menu
 * may open or close. Subclasses supply the retry, paste and question callbacks, and showCount
 * switches the loading frame between states.
 */
package com.evdanix.community.ui.base.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.facade.UserInfoHelper

import com.evdanix.community.R
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.novicetips.PromptView
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The view fields stay null until findView assigns them, and the click handler, runnables and
 * animations dereference them with !!, so all of those rely on findView having run first.
 */
abstract class CommunityActivity : DActivity(), ErrorView, AndroidExtensions {

    var titleBar: TitleView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var forumInfoLayout: ConstraintLayout? = null
    var infoIcon: SimpleDraweeView? = null
    var classTxt: TextView? = null
    var questionTxt: TextView? = null
    var articleTxt: TextView? = null
    var sytariaLayout: ConstraintLayout? = null
    var sytariaRecycler: RecyclerView? = null
    var sytariaBottomLine: ImageView? = null
    var sytariaLabelTopLine: ImageView? = null
    var labelLayout: LinearLayout? = null
    var choicePasteLayout: LinearLayout? = null
    var watchLayout: LinearLayout? = null
    var optimalLayout: LinearLayout? = null
    var questionAnswerLayout: LinearLayout? = null
    var sytariaLabelBottomLine: ImageView? = null
    var topTopicsLayout: LinearLayout? = null
    var topInvitationRecycler: RecyclerView? = null
    var topInvitationBottomLine: ImageView? = null
    var advertIcon: SimpleDraweeView? = null
    var newInvitationRecycler: RecyclerView? = null
    var postLayout: ConstraintLayout? = null
    var postImage: SimpleDraweeView? = null
    var postPasteLayout: RelativeLayout? = null
    var postPasteContainer: LinearLayout? = null
    var postQuestionContainer: LinearLayout? = null
    var postCloseLayout: FrameLayout? = null
    var postPastePrompt: PromptView? = null
    var postQuestionPrompt: PromptView? = null
    var affichText: TextView? = null

    /**
     * 开始时间
     *
     * */
    var startTime: Long = 0L

    var endTime: Long = 0L

    /**
     * 用户类型
     * 普通用户(0)或者老师(1)
     * */
    var userType: Int = 0
    /**
     * Set in initDataBeforeView to the teacher or common-user string resource, matching userType.
     */
    var titleText: String? = null

    /**
     * 用户id
     */
    var userId: Long = 1

    var pageIndex: Int = 0

    /**
     * 帖子区是否可以点击
     */
    var postEnabled: Boolean = true

    /**
     * 发帖菜单是否已展开
     */
    var pasteOpened: Boolean = false

    /**
     * Posts the staggered menu steps; onDestroy removes the two named runnables from it.
     */
    var handler: Handler = Handler()

    /**
     * Kept so resetState can cancel the fade and slide if the menu is closed mid-animation.
     */
    private var showPasteSet: AnimatorSet? = null

    /**
     * Kept so resetState can cancel the button shrink before restoring the button's scale.
     */
    private var shrinkSet: AnimatorSet? = null

    /**
     * Runs 50 ms after the shrink starts. Timed from the tap, the close button appears at about 50
     * ms, the question item at about 100 ms and the paste item at about 150 ms, so the items pop
     * in one after another.
     */
    var showPostRunnable: Runnable = Runnable {
        postImage!!.visibility = View.GONE
        postCloseLayout!!.visibility = View.VISIBLE
        postPasteAnimator(postCloseLayout)
        handler.postDelayed({
            postQuestionContainer!!.visibility = View.VISIBLE
            postPasteAnimator(postQuestionContainer)
        }, 50L)
        handler.postDelayed(showPromptRunnable, 100L)
    }

    /**
     * Reveals the paste item last; when its scale animation ends, postPasteAnimator marks the menu
     * as opened.
     */
    var showPromptRunnable: Runnable = Runnable {
        postPasteContainer!!.visibility = View.VISIBLE
        postPasteAnimator(postPasteContainer)
        // Visibility is set before show() because resetState leaves both prompts GONE, and a
        // prompt is only shown while its shouldShow() returns true.
        if (postQuestionPrompt!!.shouldShow()) {
            postQuestionPrompt!!.visibility = View.VISIBLE
            postQuestionPrompt!!.show()
        }
        if (postPastePrompt!!.shouldShow()) {
            postPastePrompt!!.visibility = View.VISIBLE
            postPastePrompt!!.show()
        }
    }

    // 控件缓存查找
    private val viewCache = AndroidExtensionsImpl()

    /**
     * Every lookup goes through the shared cache instance; showCount uses this to find the
     * progressLoading frame.
     */
    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Fills each view field by its id. No other shown code assigns these fields.
     */
    override fun findView(inflateView: View, savedInstanceState: Bundle?) {
        titleBar = FBIA(R.id.tv_community_title_bar)
        refreshLayout = FBIA(R.id.srl_community_refesh)
        forumInfoLayout = FBIA(R.id.in_community_foruminfo)
        infoIcon = FBIA(R.id.sd_info_icon)
        classTxt = FBIA(R.id.tv_info_class_txt)
        questionTxt = FBIA(R.id.tv_info_question_txt)
        articleTxt = FBIA(R.id.tv_info_article_txt)
        sytariaLayout = FBIA(R.id.in_community_sytaria)
        sytariaRecycler = FBIA(R.id.community_sytaria_rc)
        sytariaBottomLine = FBIA(R.id.community_sytaria_line_bottom)
        sytariaLabelTopLine = FBIA(R.id.community_sytaria_label_line_top)
        labelLayout = FBIA(R.id.in_community_label)
        watchLayout = FBIA(R.id.ll_they_watch)
        choicePasteLayout = FBIA(R.id.ll_choice_paste)
        optimalLayout = FBIA(R.id.ll_optimal_solutions)
        questionAnswerLayout = FBIA(R.id.ll_question_answer)
        sytariaLabelBottomLine = FBIA(R.id.community_sytaria_label_line_bottom)
        topTopicsLayout = FBIA(R.id.in_toptopics_layout)
        topInvitationRecycler = FBIA(R.id.community_topinvitation_rc)
        topInvitationBottomLine = FBIA(R.id.community_sytaria_topinvitation_line_bottom)
        advertIcon = FBIA(R.id.sd_community_advert)
        newInvitationRecycler = FBIA(R.id.rc_community_newinvitation)
        postLayout = FBIA(R.id.in_community_post)
        postImage = FBIA(R.id.sd_community_post)
        postPasteLayout = FBIA(R.id.rl_post_paste)
        postPasteContainer = FBIA(R.id.ll_post_paste)
        postQuestionContainer = FBIA(R.id.ll_post_question)
        postCloseLayout = FBIA(R.id.fl_post_close)
        postPastePrompt = FBIA(R.id.pv_post_paste)
        postQuestionPrompt = FBIA(R.id.pv_post_question)
        affichText = FBIA(R.id.tv_community_affiche)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.community_activity_community

    /**
     * The "ut" extra defaults to 0. Exactly 1 selects the teacher title and the admin id; any
     * other value, for example 5 or a missing extra, is normalised to userType 0 with the common
     * title and the user id.
     */
    override fun initDataBeforeView() {
        userType = intent.getIntExtra("ut", 0)
        userId = if (userType == 1) {
            userType = 1
            titleText = getString(R.string.community_userteacher)
            UserInfoHelper.getAdminId2()
        } else {
            userType = 0
            titleText = getString(R.string.community_usercommon)
            UserInfoHelper.getUserId2()
        }
    }

    /**
     * Only these four views route taps into onClick below.
     */
    override fun initListener() {
        BindingClickHelper.subscribeClicks(postImage, this)
        BindingClickHelper.subscribeClicks(postPasteContainer, this)
        BindingClickHelper.subscribeClicks(postQuestionContainer, this)
        BindingClickHelper.subscribeClicks(postCloseLayout, this)
    }

    abstract fun onRetry()

    abstract fun onPasteClicked()

    abstract fun onQuestionClicked()

    /**
     * The menu items notify the subclass and then collapse the menu, so every successful choice
     * ends in the default state.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The prompt is dismissed for good only if it is currently shown; the paste action
            // runs either way.
            R.id.ll_post_paste -> {
                if (postPastePrompt!!.isShown) {
                    postPastePrompt!!.dismissForever()
                }
                onPasteClicked()
                resetState()
            }

            // Mirrors the paste branch for the question item and its own prompt.
            R.id.ll_post_question -> {
                if (postQuestionPrompt!!.isShown) {
                    postQuestionPrompt!!.dismissForever()
                }
                onQuestionClicked()
                resetState()
            }

            // Ignored until pasteOpened is set at the end of the paste item's scale animation, so
            // taps on the close button while the menu is still appearing do nothing.
            R.id.fl_post_close -> {
                if (pasteOpened) {
                    resetState()
                }
            }

            // Nothing happens while postEnabled is false, that is, once the menu has opened.
            // Between the tap and that point, the alpha check stops a second tap from restarting
            // the fade, because the menu is no longer at exactly 0 alpha. Teachers never see the
            // menu and go directly to onPasteClicked.
            R.id.sd_community_post -> {
                if (postEnabled) {
                    if (userType == 0) {
                        if (postPasteLayout!!.alpha == 0f) {
                            showPostPaste()
                        }
                    } else {
                        onPasteClicked()
                    }
                }
            }
        }
    }

    /**
     * 恢复发帖按钮的默认状态
     */
    private fun resetState() {
        // Cancelling first stops the running animators from writing alpha and scale values over
        // the defaults set below.
        showPasteSet?.cancel()
        shrinkSet?.cancel()
        // Alpha 0 is the closed marker that onClick checks before it opens the menu again.
        postPasteLayout!!.alpha = 0f
        postPasteContainer!!.visibility = View.INVISIBLE
        postQuestionContainer!!.visibility = View.INVISIBLE
        postCloseLayout!!.visibility = View.INVISIBLE
        postQuestionPrompt!!.visibility = View.GONE
        postPastePrompt!!.visibility = View.GONE
        // The shrink animation leaves the button at scale 0, so both axes are restored to full
        // size.
        postImage!!.scaleX = 1f
        postImage!!.scaleY = 1f
        postImage!!.visibility = View.VISIBLE
        postEnabled = true
        pasteOpened = false
    }

    /**
     * Scales the post button from full size to 0 over 400 ms, then starts the staggered reveal 50
     * ms later.
     */
    fun shrinkPostImage() {
        val animatorPost = ObjectAnimator.ofPropertyValuesHolder(
            postImage,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 400
        }
        shrinkSet = AnimatorSet().apply {
            play(animatorPost)
            start()
        }
        handler?.postDelayed(showPostRunnable, 50L)
    }

    /**
     * 发帖菜单各项的放大动画，发帖项动画结束后菜单视为已展开
     * */
    fun postPasteAnimator(view: View?) {
        // Each menu item grows from zero to full size over 300 ms, decelerating toward the end.
        val animatorScale = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        AnimatorSet().apply {
            playTogether(animatorScale)
            start()
        }.addListener(object : Animator.AnimatorListener {
            // Only the paste item counts, and only if it is still visible. If resetState has
            // hidden it before this uncancelled set ends, the flags are not switched back to the
            // opened state.
            override fun onAnimationEnd(animation: Animator) {
                if (view!!.id == R.id.ll_post_paste && view.visibility == View.VISIBLE) {
                    postEnabled = false
                    pasteOpened = true
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                TODO("not implemented")
            }

            override fun onAnimationCancel(animation: Animator) {
                TODO("not implemented")
            }

            override fun onAnimationStart(animation: Animator) {
                TODO("not implemented")
            }
        })
    }

    /**
     * 发帖菜单渐显并滑入，同时收起发帖按钮
     * */
    fun showPostPaste() {
        val animatorAlpha = ObjectAnimator.ofFloat(postPasteLayout, "alpha", 0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        }
        // The slide starts at the screen width minus 40.5 dp in pixels and ends at the layout
        // position. For a 1080 px screen at 3x density, 40.5 dp is about 121 px, so the menu
        // starts near x = 959 and slides in over 700 ms, while the fade finishes after 300 ms.
        val animatorTrans = ObjectAnimator.ofFloat(
            postPasteLayout, "translationX",
            (DensityUtils.getScreenWidth(baseContext) - DensityUtils.dip2px(baseContext, 40.5f)).toFloat(),
            0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 700
        }
        // Both animators share one set, so a single cancel in resetState stops the fade and the
        // slide together.
        showPasteSet = AnimatorSet().apply {
            playTogether(animatorAlpha, animatorTrans)
            start()
        }
        // Started together with the fade, so the button shrinks while the menu appears and the
        // staggered reveal follows.
        shrinkPostImage()
    }

    // 根据加载状态切换页面显示
    override fun showCount(loadState: Int) {
        // 0 loading, 1 content, 2 empty, 3 error with retry (the screens pass 0 before a load, the presenters 1 once
        // topics are shown). Other values leave the page unchanged.
        when (loadState) {
            // Each branch looks up the progressLoading frame through the view cache; the !! throws
            // if the current layout has no such view.
            0 ->
                findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)!!.showLoading()

            1 ->
                findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)!!.showContent()

            2 ->
                findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)!!.showEmpty()

            3 ->
                findViewByIdCached(this, R.id.progressLoading, ProgressFrameLayout::class.java)!!.showError {
                    this.onRetry()
                }
        }
    }

    override fun onDestroy() {
        // Only the two named runnables can be removed this way; after destruction their steps
        // would otherwise still touch the page's views.
        super.onDestroy()
        // 移除尚未执行的弹出动画任务
        handler?.removeCallbacks(showPromptRunnable)
        handler?.removeCallbacks(showPostRunnable)
    }
}

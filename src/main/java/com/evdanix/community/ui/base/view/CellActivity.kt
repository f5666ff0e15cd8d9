/*
 * Base screen for a community cell list. It reads board and class ids from the launching intent
 * and takes the viewer's id and role from UserInfoHelper. It also runs a floating post button that
 * shrinks away and is replaced by close, question and paste buttons through chained animator sets
 * and delayed handler posts. The shared flags postEnabled and pasteShown are set by
 * PasteAnimatorListener once the paste button finishes scaling in, and resetPostViews clears them.
 * A scroll listener toggles a back-to-top image, and showCount maps load states onto the progress
 * layout.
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
import androidx.recyclerview.widget.RecyclerView
import app.facade.UserInfoHelper
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.novicetips.PromptView
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class CellActivity : DActivity(), TopicListView {

    var recyclerView: RecyclerView? = null
    var titleView: TitleView? = null

    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Set to 0 for ordinary users and to 1 when UserInfoHelper.getUserType2() returns 1. It is set
     * together with roleName and userId in initDataBeforeView.
     */
    var roleType: Int = 0
    /**
     * For roleType 1 this holds UserInfoHelper.getAdminId2() rather than the user id.
     */
    var userId: Long = 0
    var communityId: Long = 0
    var bbsTypeId: Long = 0
    var bbsId: Long = 0
    var cbbsId: Long = 0
    var classId: Long = 0
    var classType: Long = 0
    /**
     * Defaults to 1 when the intent lacks the extra, while the other ids default to 0.
     */
    var skuId: Long = 0
    var roleName:String? = null

    /**
     * Gates the post button. It is cleared when the paste button's scale-in ends and is set back
     * in resetPostViews.
     */
    var postEnabled = true
    /**
     * True only between the paste button's scale-in ending and the next reset. fl_post_close
     * collapses the menu only while it is true.
     */
    var pasteShown = false
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed reveal steps run on that thread.
     */
    var handler: Handler = Handler()
    /**
     * Kept so resetPostViews can cancel the post button's shrink while it is still running.
     */
    private var shrinkSet: AnimatorSet? = null
    private var pasteSet: AnimatorSet? = null


    override fun getCreateViewLayoutId(): Int {
        return R.layout.community_activity_cell
    }


    override fun findView(inflateView: View, savedInstanceState: Bundle?) {
        recyclerView = FBIA(R.id.rc_cell_list) as RecyclerView?
        titleView = FBIA(R.id.tv_cell_titlebar) as TitleView?
        refreshLayout = FBIA(R.id.srl_refesh_cell) as SmartRefreshLayout?

    }

    override fun initDataBeforeView() {
        bbsId = intent.getLongExtra("bbsId", 0)
        cbbsId = intent.getLongExtra("cbbsId", 0)
        classId = intent.getLongExtra("classId", 0)
        classType = intent.getLongExtra("classType", 0)
        skuId = intent.getLongExtra("skuId", 1)
        // The if expression sets roleType and roleName as side effects and yields the id that is
        // stored in userId.
        userId =  if (UserInfoHelper.getUserType2() != 1) {
            roleType = 0
            roleName = getString(R.string.community_usercommon)
            UserInfoHelper.getUserId2()
        } else {
            roleType = 1
            roleName = getString(R.string.community_userteacher)
            UserInfoHelper.getAdminId2()
        }



    }


    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

        // The preference key is built per board, so bbsId 12 reads "communityLock12". The post
        // entry is shown when that flag is false or absent.
        if(!PreferenceUtils.getBoolean2(baseContext,"communityLock$bbsId",false)) {
            findViewById<View>(R.id.in_community_post).visibility = View.VISIBLE
        }


    }



    override fun initListener() {
        BindingClickHelper.bindClicks(findViewById<SimpleDraweeView>(R.id.sd_community_post), this)
        BindingClickHelper.bindClicks(findViewById<LinearLayout>(R.id.ll_post_paste),this)
        BindingClickHelper.bindClicks(findViewById<LinearLayout>(R.id.ll_post_question),this)
        BindingClickHelper.bindClicks(findViewById<FrameLayout>(R.id.fl_post_close),this)
        BindingClickHelper.bindClicks(findViewById<ImageView>(R.id.iv_cellhome_top),this)
        // Every scroll change re-checks whether the back-to-top image should be visible.
        findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll)!!.setScrollViewListener{x,y,oldx,oldy -> updateTopImageVisibility(this,x,y,oldx,oldy)}

    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.sd_community_post -> {
                // Taps are ignored once postEnabled is cleared, which happens while the expanded
                // menu is showing.
                if(postEnabled) {
                    onPostClick()
                }
            }
            R.id.ll_post_paste -> {
                val pastePopWindow = findViewById<PromptView>(R.id.pv_post_paste)
                // A visible tip is dismissed permanently before the subclass hook runs.
                // resetPostViews then collapses the menu.
                if (pastePopWindow.isShown){
                    findViewById<PromptView>(R.id.pv_post_paste).dismissForever()

                }
                onPasteClick()
                resetPostViews()
            }
            R.id.ll_post_question -> {
                val questionPopWindow = findViewById<PromptView>(R.id.pv_post_question)
                if (questionPopWindow.isShown){
                    findViewById<PromptView>(R.id.pv_post_question).dismissForever()

                }
                onQuestionClick()
                resetPostViews()
            }
            R.id.fl_post_close -> {
                // Taps made before the paste button finishes scaling in are ignored, because
                // pasteShown is still false at that point.
                if (pasteShown) {
                    resetPostViews()
                }
            }
            R.id.iv_cellhome_top -> {
                // post queues the scroll reset on the image's message queue instead of running it
                // inside the click.
                findViewById<ImageView>(R.id.iv_cellhome_top).post { resetScroll(this) }
            }

        }
    }




    abstract fun onQuestionClick()
    abstract fun onPostClick()
    abstract fun onPasteClick()

    abstract fun onRetry()

    override fun onError(e: Throwable?) {

    }

    /**
     * Shrinks the post button to zero over 400 ms. The 50 ms delay is shorter than the shrink, so
     * the reveal chain starts mid-shrink: close appears at about 50 ms, question at about 100 ms
     * and paste at about 150 ms.
     */
    fun playPostEntryAnimation(){
        val scaleAnimationX = ObjectAnimator.ofPropertyValuesHolder(findViewById<SimpleDraweeView>(R.id.sd_community_post),PropertyValuesHolder.ofFloat("scaleX",1f,0f),PropertyValuesHolder.ofFloat("scaleY",1f,0f))
        scaleAnimationX.interpolator = DecelerateInterpolator()
        scaleAnimationX.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleAnimationX)
        animatorSet.start()
        shrinkSet = animatorSet
        handler.postDelayed({ showPostStep(this) },50)
    }

    /**
     * Slides rl_post_paste in from screen width minus 40.5 dp over 700 ms while fading it in over
     * 300 ms. On a 1080 px screen at density 3, it starts about 958 px to the right. The post
     * button's shrink starts at the same time.
     */
    fun playPasteAnimation(){
        val alphaAnimation = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_post_paste),"alpha",0f,1f)
        alphaAnimation.interpolator = DecelerateInterpolator()
        alphaAnimation.duration = 300

        val transAnimation = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_post_paste),"translationX",(DensityUtils.getScreenWidth(baseContext)- DensityUtils.dip2px(baseContext,40.5f)).toFloat(), 0f)
        transAnimation.interpolator = DecelerateInterpolator()
        transAnimation.duration = 700

        val animationSet = AnimatorSet()
        animationSet.playTogether(alphaAnimation,transAnimation)
        animationSet.start()
        pasteSet = animationSet


        playPostEntryAnimation()
    }


    /**
     * Scales the view from 0 to 1 over 300 ms. The listener is added after start() and is used for
     * its end callback.
     */
    fun postPasteAnimator(view: View?) {
        val scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view,PropertyValuesHolder.ofFloat("scaleX",0f,1f),PropertyValuesHolder.ofFloat("scaleY",0f,1f))
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = 300
        val animationSet = AnimatorSet()

        animationSet.playTogether(scaleAnimation)
        animationSet.start()
        animationSet.addListener(PasteAnimatorListener(view,this))

    }

    /**
     * Load states map as follows: 0 and 1 show content (1 is what the presenters send once data is
     * there), 2 empty data, and 3 an error view whose retry calls onRetry.
     */
    override fun showCount(loadState: Int) {
        // Values outside 0–3 leave the progress layout unchanged.
        when (loadState) {
            3 -> {
                findViewById<ProgressFrameLayout>(R.id.progressLoading).showError {
                    onRetry()
                }
            }
            2 -> findViewById<ProgressFrameLayout>(R.id.progressLoading).showEmpty()
            0, 1 -> findViewById<ProgressFrameLayout>(R.id.progressLoading).showContent()

        }
    }


    /*****************   动画工具区  ********************/

    class PasteAnimatorListener(private val view:View?, private val activity: CellActivity):Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {
            TODO("not implemented")
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only the paste button marks the menu open; the close and question scale-ins end
            // without effect. If resetPostViews has already made the paste button INVISIBLE, the
            // flags stay cleared.
            if(view!!.id == R.id.ll_post_paste && view.visibility == View.VISIBLE){
                activity.postEnabled = false
                activity.pasteShown = true
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            TODO("not implemented")
        }

        override fun onAnimationStart(animation: Animator) {
            TODO("not implemented")
        }

    }

    /**
     * Collapses the menu. Both stored sets are cancelled first so that later animation frames do
     * not overwrite the reset values. Then the three menu items are hidden, the post button is
     * restored to scale 1 and VISIBLE, and posting is re-enabled.
     */
    private fun resetPostViews() {
        pasteSet?.cancel()
        shrinkSet?.cancel()
        findViewById<RelativeLayout>(R.id.rl_post_paste).alpha = 0f
        findViewById<LinearLayout>(R.id.ll_post_paste).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_post_question).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.fl_post_close).visibility = View.INVISIBLE
        findViewById<PromptView>(R.id.pv_post_question).visibility = View.GONE
        findViewById<PromptView>(R.id.pv_post_paste).visibility = View.GONE
        findViewById<SimpleDraweeView>(R.id.sd_community_post).scaleX = 1.0f
        findViewById<SimpleDraweeView>(R.id.sd_community_post).scaleY = 1.0f
        findViewById<SimpleDraweeView>(R.id.sd_community_post).visibility = View.VISIBLE
        postEnabled = true
        pasteShown = false
    }

    /**
     * Hides the post button and starts the close button's scale-in. It then queues the question
     * step 50 ms and the paste step 100 ms after this call.
     */
    private fun showPostStep(activity: CellActivity) {

        findViewById<SimpleDraweeView>(R.id.sd_community_post).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_post_close).visibility = View.VISIBLE
        activity.postPasteAnimator(findViewById<FrameLayout>(R.id.fl_post_close))
        activity.handler.postDelayed({ showQuestionStep(activity) },50)
        activity.handler.postDelayed({ showPasteStep(activity) },100)

    }

    private fun showQuestionStep(activity: CellActivity) {
        findViewById<LinearLayout>(R.id.ll_post_question).visibility = View.VISIBLE
        activity.postPasteAnimator(findViewById<LinearLayout>(R.id.ll_post_question))
    }

    private fun showPasteStep(activity: CellActivity) {
        findViewById<LinearLayout>(R.id.ll_post_paste).visibility = View.VISIBLE
        activity.postPasteAnimator(findViewById<LinearLayout>(R.id.ll_post_paste))
        // The tips are made visible only when PromptView.shouldShow() allows it, and only after
        // the paste button has begun its reveal.
        if (findViewById<PromptView>(R.id.pv_post_question).shouldShow()){
            findViewById<PromptView>(R.id.pv_post_question).visibility = View.VISIBLE

        }
        if (findViewById<PromptView>(R.id.pv_post_paste).shouldShow()){
            findViewById<PromptView>(R.id.pv_post_paste).visibility = View.VISIBLE
        }
    }

    private fun updateTopImageVisibility(activity: CellActivity, x: Int, y: Int, oldx: Int, oldy: Int) {

        // Shows the image once the scroll offset passes twice the screen height. For example, with
        // a 1920 px screen it appears beyond y = 3840.
        if (y > DensityUtils.getScreenHeight(activity) *2) {
            activity.findViewById<ImageView>(R.id.iv_cellhome_top).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.iv_cellhome_top).visibility = View.GONE
        }
    }

    private fun resetScroll(activity: CellActivity) {
        // scrollTo jumps straight to the top, and smoothScrollTo then targets the same position.
        activity.findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll).scrollTo(0,0)
        activity.findViewById<ScrollviewNestedRecyclerview>(R.id.snr_scroll).smoothScrollTo(0,0)
    }

}

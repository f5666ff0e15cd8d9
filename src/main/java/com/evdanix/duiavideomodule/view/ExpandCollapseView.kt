/*
 * A RelativeLayout that inflates view_expandcollapse_tabs and slides a content row in and out with
 * property animations, tracking its state in expanded and collapsing. Clicks on the right panel or
 * its gray twin call toggle(), which picks collapse() or expand() from expanded. Each animation's
 * end listener swaps which views are visible, notifies the ExpandCollapseListener, and only then
 * updates expanded. Child views are found through findCachedViewById, which keeps successful
 * findViewById results in a map owned by this instance. When showSend is false, calls with the
 * default type 0 skip all animation and only forward the callback.
 */
package com.evdanix.duiavideomodule.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.duiavideomiddle.ext.setOnIntervalClickListener
import com.evdanix.duiavideomodule.R

class ExpandCollapseView : RelativeLayout {
    /**
     * Starts true, so the first toggle() collapses; it is changed only inside the animation end
     * listeners, never when an animation starts.
     */
    private var expanded = true
    /**
     * Set just before the collapse animation starts and cleared when it ends or is cancelled, so a
     * second collapse() meanwhile returns without starting another set.
     */
    private var collapsing = false
    /**
     * When false, collapse() and expand() with type 0 bypass the animations; setShowSend2 updates
     * it and ignores null.
     */
    var showSend = true
    var mAnimationcollapse: Animation? = null
    var mSlowShowanimation: Animation? = null
    var mSlowHideanimation: Animation? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    var mClickListener: ExpandCollapseListener? = null
    var mAnimationExpand: Animation? = null

    /**
     * 收起（带动画），type 为 0 且不显示发送按钮时只回调 onCollapse
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun collapse(type:Int = 0) {
        // Example: with showSend false, collapse() fires onCollapse(), nothing moves and expanded
        // stays true, while collapse(1) still animates.
        if (!showSend&&type==0) {
            mClickListener?.onCollapse()
            return
        }
        if (!expanded || collapsing) return
        findCachedViewById<RelativeLayout>(R.id.r_danmu_right_w)?.visibility=View.VISIBLE
        //关闭
        val closeview = AnimatorSet()
        val a1 = ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right), "alpha", 1f, 0f)
        // Slides the content right by 136 dp in pixels (272 px at density 2.0) while the right
        // panel fades out and the gray panel fades in, all over 500 ms.
        val a2 = ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_contain), "translationX", 0f, dpToPx(136f).toFloat())
        val a6= ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray), "alpha", 0f, 1f)
        closeview.playTogether(a2,a1,a6)
        closeview.addListener(object : Animator.AnimatorListener {
            // Only the in-progress flag is cleared; expanded stays true, so a later collapse() can
            // start again.
            override fun onAnimationCancel(animation: Animator?) {
                collapsing = false
            }
            override fun onAnimationEnd(animation: Animator?) {
                // Final collapsed state: content GONE, gray icon and gray panel shown, normal icon
                // GONE; the !! calls throw if either image view cannot be found.
                findCachedViewById<RelativeLayout>(R.id.r_danmu_contain)?.visibility=View.GONE
                findCachedViewById<ImageView>(R.id.iv_danmu_openclose_gray)!!.visibility=View.VISIBLE
                findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray)?.visibility=View.VISIBLE
                findCachedViewById<ImageView>(R.id.iv_danmu_openclose)!!.visibility=View.GONE
                // The listener is notified before expanded is set to false.
                dispatchCollapse()
                expanded = false
                collapsing = false

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray)?.visibility=View.VISIBLE

        closeview.duration = 500
        // Set before start() so any collapse() arriving during the animation hits the guard above.
        collapsing = true
        closeview.start()

    }

    private fun dpToPx(floatVal: Float): Int {
        // Convert dip to pixel with the screen density
        val density = context.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest pixel: 136 dp at density 1.5 gives
        // 204.5, which becomes 204.
        return (floatVal * density + 0.5f).toInt()
    }

    private fun dispatchCollapse() {
        mClickListener?.onCollapse()
    }

    private fun dispatchExpand() {
        mClickListener?.onExpand()
    }

    /**
     * Expand with animation.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun expand(type: Int=0) {
        // Mirrors collapse(): with showSend false and type 0, only onExpand() fires and expanded
        // is not changed.
        if (!showSend&&type==0) {
            mClickListener?.onExpand()
            return
        }
        // Only expanded is checked; it stays false until this animation's end listener runs.
        if (expanded) return
        val show = AnimatorSet()
        ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right), "alpha", 0.2f, 1f)
        // Reverse of the collapse slide: content moves from 136 dp back to 0 on an accelerating
        // curve while fading from 0.4 to 1.
        val a2 = ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_contain), "translationX", dpToPx(136f).toFloat(), 0f)
        val a3 = ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_contain), "alpha", 0.4f, 1f)
        ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray), "alpha", 0.9f, 0f)
        a2.interpolator = AccelerateInterpolator()
        val a4 = ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right), "alpha", 0f, 1f)
        val a5= ObjectAnimator.ofFloat(findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray), "alpha", 1f, 0.8f)
        val a66 = ObjectAnimator.ofFloat(findCachedViewById<ImageView>(R.id.iv_danmu_openclose), "alpha", 0.7f, 1f)
        findCachedViewById<RelativeLayout>(R.id.r_danmu_right_w)?.visibility=View.VISIBLE
        findCachedViewById<ImageView>(R.id.iv_danmu_openclose)!!.visibility=View.VISIBLE
        findCachedViewById<ImageView>(R.id.iv_danmu_openclose_gray)!!.visibility=View.GONE
        // Staggered starts inside the set: the gray panel dims and the open icon brightens after
        // 200 ms, and the right panel fades in after 250 ms.
        a4.startDelay = 250
        a5.startDelay = 200
        a66.startDelay = 200
        a4.duration=100
        show.playTogether(a2,a3,a4,a5,a66)
        show.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Gray panel is hidden only at the end; then the listener is told, then expanded
                // becomes true so the next toggle() collapses.
                findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray)?.visibility=View.GONE
                dispatchExpand()
                expanded = true

            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        // Must be made VISIBLE again because collapse's end listener set the content GONE.
        findCachedViewById<RelativeLayout>(R.id.r_danmu_contain)?.visibility=View.VISIBLE
        show .duration = 400
        show .start()
    }

    /**
     * Id-to-view map filled lazily by findCachedViewById and emptied only by clearCachedViews.
     */
    private val cachedViews:MutableMap<Int,View> = mutableMapOf()
    fun clearCachedViews(){
        cachedViews.clear()
    }

    fun <T:View> findCachedViewById(viewId: Int): T? {
        // A cached entry that cannot be cast to T yields null here and falls through to a fresh
        // findViewById.
        var view:T? = cachedViews[viewId] as? T?

        if (view == null){
            view = findViewById<T>(viewId)

            // Only hits are stored, so an id that is absent is searched again on every call.
            if (view != null){
                cachedViews[viewId] = view
            }
        }
        return view
    }

    fun initView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_expandcollapse_tabs, null)
        addView(inflate)
        // Both the normal and the gray right panel route to toggle(), so whichever one is showing
        // can switch the state.
        findCachedViewById<RelativeLayout>(R.id.r_danmu_right)?.setOnIntervalClickListener(800){
            toggle()
        }
        findCachedViewById<TextView>(R.id.tv_sendDanmu)?.setOnIntervalClickListener(800){
            mClickListener?.onSendClick()
        }
        findCachedViewById<RelativeLayout>(R.id.r_danmu_right_gray)?.setOnIntervalClickListener(800){
            toggle()
        }
        mAnimationcollapse = AnimationUtils.loadAnimation(context, R.anim.anim_collapse_toright)
         mAnimationExpand = AnimationUtils.loadAnimation(context, R.anim.anim_expand_fromright)
        mSlowShowanimation = AnimationUtils.loadAnimation(context, R.anim.anim_view_show)
        mSlowHideanimation = AnimationUtils.loadAnimation(context, R.anim.anim_view_hide)
    }

    fun setShowSend2(showSendView: Boolean?) {
        // Null leaves the current showSend value unchanged.
        if (showSendView != null) {
            showSend = showSendView
        }
    }

    /**
     * 切换收缩状态
     */
    fun toggle() {
        // Decides from expanded alone; during a collapse expanded is still true, so a toggle then
        // reaches collapse() and is dropped by its collapsing guard.
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    fun setOnExpandViewClickListener(lis: ExpandCollapseListener) {
        mClickListener = lis
    }

    /**
     * onSendClick comes from the send text view; onCollapse and onExpand fire after the matching
     * animation ends, or at once when the showSend bypass applies.
     */
    interface ExpandCollapseListener {
        fun onSendClick()
        fun onCollapse()
        fun onExpand()
    }
}

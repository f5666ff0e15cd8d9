/*
 * Overlays a video player with one status panel at a time: hidden, login prompt, a single
 * next-episode button, an end panel with next and practice buttons, no-network retry, an empty
 * outside cover, or an unlock prompt. setState records the State and rebuilds the panel's
 * visibility and text. All button taps are debounced. Taps on the shared button are routed by the
 * stored state to the matching Delegate callback. Until setDelegate is called, every tap is
 * dropped because each callback is made through a safe call.
 */
package com.evdanix.duiavideomiddle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.tool_core.utils.Logger
import kotlinx.android.synthetic.main.layout_player_state.view.*

class PlayerStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    enum class State {
        Default,
        UnLogin,
        PortraitNext,
        LandNext,
        NoNet,
        OutSide,
        Lock
    }

    // Written only by setState. handleCommonAction and isNotLocked read it, so the shared button's
    // meaning follows the last setState call.
    private var state: State = State.Default
    private var hasPractise = false
    private var isLastLecture = false
    // Null until setDelegate runs. Taps before then do nothing.
    private var delegate: Delegate? = null


    // Pixel values are computed once, when the companion object is first used, from the display
    // density at that moment.
    companion object {
        val loginPaddingHorizontal = SizeUtils.dp2px(30f)
        val loginPaddingVertical = SizeUtils.dp2px(10f)
        val nextPaddingHorizontal = SizeUtils.dp2px(24f)
        val nextPaddingVertical = SizeUtils.dp2px(8f)
        val retryPaddingHorizontal = SizeUtils.dp2px(24f)
        val retryPaddingVertical = SizeUtils.dp2px(8f)
    }

    init {
        initView()
    }

    // Gives empty bodies for four callbacks but leaves onLockClick abstract, so every subclass
    // must still implement it.
    open abstract class DefaultDelegate : Delegate {
        override fun onPracticeClick() {
        }

        override fun onNoNetRetry() {
        }

        override fun onPlayNextClick() {
        }

        override fun goLogin() {
        }
    }

    // Which callback fires depends on the button tapped and, for the shared button, on the current
    // State.
    interface Delegate {

        fun onPracticeClick()
        fun onNoNetRetry()

        fun onLockClick()

        fun onPlayNextClick()

        fun goLogin()

    }


    private fun initView() {
        // The layout is inflated without a parent and then added with -1/-1 (match parent) params,
        // so it fills this view whatever its root declares.
        addView(View.inflate(context, R.layout.layout_player_state, null), LayoutParams(-1, -1))
        // Click listeners debounced by 500 ms
        ClickUtils.applySingleDebouncing(tv_common_status_btn, 500L) { handleCommonAction() }
        // Goes through onPlayNext rather than straight to the delegate, so the buttons are hidden
        // before the callback fires.
        ClickUtils.applySingleDebouncing(tv_end_status_btn1, 500L) { onPlayNext() }
        ClickUtils.applySingleDebouncing(tv_end_status_btn2, 500L) { delegate?.onPracticeClick() }
        // Starts hidden; nothing shows until a caller picks another state.
        setState(State.Default)
    }

    // Maps the shared button to an action by state. For example, NoNet calls onNoNetRetry and
    // PortraitNext plays the next episode. Default, LandNext and OutSide ignore the tap.
    private fun handleCommonAction() {
        when (state) {
            State.UnLogin -> delegate?.goLogin()
            State.PortraitNext -> onPlayNext()
            State.NoNet -> delegate?.onNoNetRetry()
            State.Lock -> delegate?.onLockClick()
            else -> {
            }
        }
    }

    // Hides only the container and leaves the child views as they were, so each show function must
    // set every child it relies on.
    private fun hideState() {
        layout_state_container.visibility = View.GONE
    }


    private fun showNoNet() {
        layout_state_container.visibility = View.VISIBLE
        iv_thumb.visibility = View.GONE
        layout_video_common_status.visibility = View.VISIBLE
        layout_video_end_status.visibility = View.GONE
        tv_common_status_label.visibility = View.VISIBLE
        tv_common_status_btn.visibility = View.VISIBLE
        tv_common_status_label.text = "网络未连接，请检查网络设置"
        tv_common_status_btn.text = "刷新重试"
        tv_common_status_btn.setPadding(
            retryPaddingHorizontal,
            retryPaddingVertical,
            retryPaddingHorizontal,
            retryPaddingVertical
        )
    }

    // Hides both panels, leaving just the container. iv_thumb keeps whatever visibility the
    // previous state gave it.
    private fun showOutside() {
        layout_state_container.visibility = View.VISIBLE
        layout_video_common_status.visibility = View.GONE
        layout_video_end_status.visibility = View.GONE
    }

    // The practice button shows only when hasPractise is set, and the next button is hidden on the
    // last lecture. For example, hasPractise=true with isLastLeture=true leaves only the practice
    // button.
    private fun showEndStatus(hasPractise: Boolean = false, isLastLeture: Boolean) {
        layout_state_container.visibility = View.VISIBLE
        iv_thumb.visibility = View.GONE
        layout_video_common_status.visibility = View.GONE
        layout_video_end_status.visibility = View.VISIBLE
        if (hasPractise) {
            tv_end_status_btn2.visibility = View.VISIBLE
        } else {
            tv_end_status_btn2.visibility = View.GONE
        }
        if (isLastLeture) {
            tv_end_status_btn1.visibility = View.GONE
        } else {
            tv_end_status_btn1.visibility = View.VISIBLE
        }
    }

    // The only state that makes iv_thumb visible, showing the image loaded by setThumbUrl behind
    // the prompt.
    private fun showUnLogin() {
        layout_state_container.visibility = View.VISIBLE
        iv_thumb.visibility = View.VISIBLE
        layout_video_common_status.visibility = View.VISIBLE
        layout_video_end_status.visibility = View.GONE
        tv_common_status_label.visibility = View.VISIBLE
        tv_common_status_btn.visibility = View.VISIBLE
        tv_common_status_label.text = "登录后学习全部视频"
        tv_common_status_btn.text = "登录"
        tv_common_status_btn.setPadding(
            loginPaddingHorizontal,
            loginPaddingVertical,
            loginPaddingHorizontal,
            loginPaddingVertical
        )
    }

    private fun showLockStatus() {
        layout_state_container.visibility = View.VISIBLE
        iv_thumb.visibility = View.GONE
        layout_video_common_status.visibility = View.VISIBLE
        layout_video_end_status.visibility = View.GONE
        tv_common_status_label.visibility = View.VISIBLE
        tv_common_status_btn.visibility = View.VISIBLE
        tv_common_status_label.text = "添加老师企业微信，解锁视频权限"
        tv_common_status_btn.text = "立即解锁"
        tv_common_status_btn.setPadding(
            retryPaddingHorizontal,
            retryPaddingVertical,
            retryPaddingHorizontal,
            retryPaddingVertical
        )
    }

    // The label stays hidden here. On the last lecture the button is hidden too, leaving an empty
    // panel.
    private fun showPortraitNext(isLastLeture: Boolean) {
        layout_state_container.visibility = View.VISIBLE
        iv_thumb.visibility = View.GONE
        layout_video_common_status.visibility = View.VISIBLE
        layout_video_end_status.visibility = View.GONE
        tv_common_status_label.visibility = View.GONE
        if (isLastLeture) {
            tv_common_status_btn.visibility = View.GONE
        } else {
            tv_common_status_btn.visibility = View.VISIBLE
            tv_common_status_btn.text = "播放下一集"
            tv_common_status_btn.setPadding(
                nextPaddingHorizontal,
                nextPaddingVertical,
                nextPaddingHorizontal,
                nextPaddingVertical
            )
        }
    }


    // INVISIBLE keeps the views' space, so the panel does not resize. The next show call for a
    // state with buttons makes them visible again.
    fun hideButtons() {
        tv_common_status_label.visibility = View.INVISIBLE
        tv_common_status_btn.visibility = View.INVISIBLE
        tv_end_status_btn1.visibility = View.INVISIBLE
        tv_end_status_btn2.visibility = View.INVISIBLE
    }

    fun getState() = state

    // The flags default to false, so passing only a state shows no practice button and treats the
    // lecture as not the last.
    fun setState(
        state: State,
        isHasPractise: Boolean = false,
        isLastLeture: Boolean = false
    ) {
        Logger.debugTag("PlayerStateView", "changeState  : ${state.name}")
        this.state = state
        this.hasPractise = isHasPractise
        this.isLastLecture = isLastLeture
        when (state) {
            State.Default -> {
                hideState()
            }
            State.UnLogin -> {
                showUnLogin()
            }
            State.PortraitNext -> {
                showPortraitNext(isLastLeture)
            }
            State.LandNext -> {
                showEndStatus(hasPractise, isLastLeture)
            }
            State.NoNet -> {
                showNoNet()
            }
            State.OutSide -> {
                showOutside()
            }
            State.Lock -> {
                showLockStatus()
            }

        }

    }

    // Reached from the PortraitNext shared button, from the end panel's next button, or from
    // outside. Hiding first stops the buttons showing while the next video loads.
    fun onPlayNext() {
        hideButtons()
        delegate?.onPlayNextClick()
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun setThumbUrl(thumbUrl: String?) {
        // The path is prefixed with a slash and resolved by resolveTuImageUrl, an extension made
        // reachable by with(UrlConfig). The result is then loaded with a BlurTransformation
        // applied.
        Glide.with(iv_thumb).load(with(UrlConfig) { "/$thumbUrl".resolveTuImageUrl() })
            .apply(RequestOptions.bitmapTransform(BlurTransformation(context)))
            .into(iv_thumb)
    }

    // True in every state except Lock.
    fun isNotLocked(): Boolean {
        return state != State.Lock
    }
}

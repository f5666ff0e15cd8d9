/*
 * Extension properties that resolve the record playback screen's views by id through
 * ViewFinder.findView, each typed as the class its caller expects: layouts, ImageViews, TextViews,
 * two RePlaySeekBars and a DanmakuView. None keeps a backing field, so every read repeats the
 * lookup on its receiver, and code that touches one view many times can hold the result in a
 * local. Many getters come in pairs whose ids differ by an _l suffix; the getter with Land in its
 * name reads the _l id, so a layout change to one twin usually needs the same change to the other.
 */
package app.living.record

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.core.view.control.LivingStateLayout
import duia.living.sdk.core.widget.RePlaySeekBar
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Separate id from ll_layout_more, which findMoreLayout at the end reads; both return LinearLayout
 * and each is looked up from the receiver, not from the other.
 */
val View.findMoreChildLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.ll_layout_more_child, LinearLayout::class.java)
    }

/**
 * Typed ConstraintLayout even though its id starts with ll_, so the layout must declare a
 * ConstraintLayout at ll_record_p_bottom for this type to hold.
 */
val View.findPortraitBottomLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.ll_record_p_bottom, ConstraintLayout::class.java)
    }

val View.findPlaybackLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.ll_record_playonback, LinearLayout::class.java)
    }

val View.findShareLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.ll_record_share, LinearLayout::class.java)
    }

val View.findBackImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_back, ImageView::class.java)
    }

val View.findDanmakuImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_danmaku, ImageView::class.java)
    }

/**
 * Returns the master.flame.danmaku DanmakuView itself; starting, feeding or releasing it is left
 * to the caller.
 */
val View.findDanmakuView: DanmakuView
    get() {
        return ViewFinder.findView(this, R.id.record_danmakuView, DanmakuView::class.java)
    }

val View.findFloatWindowImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_float_window, ImageView::class.java)
    }

/**
 * Reads record_float_window_l, the _l twin of record_float_window above.
 */
val View.findLandFloatWindowImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_float_window_l, ImageView::class.java)
    }

val View.findFullScreenImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_full_screen, ImageView::class.java)
    }

val View.findLandFullScreenImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_l_full_screen, ImageView::class.java)
    }

/**
 * A different RePlaySeekBar from the one findSeekBar returns: this getter reads record_l_seekbar,
 * that one record_seekbar.
 */
val View.findLandSeekBar: RePlaySeekBar
    get() {
        return ViewFinder.findView(this, R.id.record_l_seekbar, RePlaySeekBar::class.java)
    }

val View.findLandToggleImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_l_toggle, ImageView::class.java)
    }

val View.findPlaybackImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_playonback, ImageView::class.java)
    }

val View.findReportImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_report, ImageView::class.java)
    }

val View.findSeekBar: RePlaySeekBar
    get() {
        return ViewFinder.findView(this, R.id.record_seekbar, RePlaySeekBar::class.java)
    }

val View.findShareImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_share, ImageView::class.java)
    }

val View.findToggleImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.record_toggle, ImageView::class.java)
    }

/**
 * Typed as plain View, so callers get only the View API on rl_fast unless they cast.
 */
val View.findFastView: View
    get() {
        return ViewFinder.findView(this, R.id.rl_fast, View::class.java)
    }

val View.findOthersLayout: RelativeLayout
    get() {
        return ViewFinder.findView(this, R.id.rl_record__others, RelativeLayout::class.java)
    }

/**
 * Returns LivingStateLayout; app.living.gift declares findRootLayout as a RelativeLayout for
 * another id, so a file importing both packages must alias one of them.
 */
val View.findRootLayout: LivingStateLayout
    get() {
        return ViewFinder.findView(this, R.id.rl_record_rootView, LivingStateLayout::class.java)
    }

val View.findCurrentText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_record_current, TextView::class.java)
    }

/**
 * Its id tv_record_l_current_sum has no portrait twin among these getters; findCurrentText and
 * findSumTimeText read two separate ids.
 */
val View.findLandSumText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_record_l_current_sum, TextView::class.java)
    }

val View.findPptNumText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_record_ppt_num, TextView::class.java)
    }

val View.findSumTimeText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_record_sumtime, TextView::class.java)
    }

/**
 * The four fast back and forward ConstraintLayouts form two _l pairs: cl_record_fast_back with
 * cl_record_fast_back_l, and cl_record_fast_forward with cl_record_fast_forward_l.
 */
val View.findFastBackLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.cl_record_fast_back, ConstraintLayout::class.java)
    }

val View.findLandFastBackLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.cl_record_fast_back_l, ConstraintLayout::class.java)
    }

val View.findFastForwardLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.cl_record_fast_forward, ConstraintLayout::class.java)
    }

val View.findLandFastForwardLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.cl_record_fast_forward_l, ConstraintLayout::class.java)
    }

val View.findLandBottomFrame: FrameLayout
    get() {
        return ViewFinder.findView(this, R.id.fl_record_l_bottom, FrameLayout::class.java)
    }

val View.findLandFunctionFrame: FrameLayout
    get() {
        return ViewFinder.findView(this, R.id.fl_record_l_function_layout, FrameLayout::class.java)
    }

/**
 * Eight icon getters follow, covering back and forward, with and without _15, each with an _l twin
 * that the Land getter reads.
 */
val View.findFastBackIcon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_back, ImageView::class.java)
    }

val View.findFastBack15Icon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_back_15, ImageView::class.java)
    }

val View.findLandFastBack15Icon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_back_15_l, ImageView::class.java)
    }

val View.findLandFastBackIcon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_back_l, ImageView::class.java)
    }

val View.findFastForwardIcon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_forward, ImageView::class.java)
    }

val View.findFastForward15Icon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_forward_15, ImageView::class.java)
    }

val View.findLandFastForward15Icon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_forward_15_l, ImageView::class.java)
    }

val View.findLandFastForwardIcon: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_icon_fast_forward_l, ImageView::class.java)
    }

/**
 * The id is iv_record_beisu, not a name built from the getter, so search layouts by id when
 * changing it.
 */
val View.findSpeedImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_beisu, ImageView::class.java)
    }

val View.findConsultImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_consult_or_data, ImageView::class.java)
    }

/**
 * Typed LinearLayout although its id starts with iv_; findQuizLayout and findRatioLayout below do
 * the same, so their layouts must declare LinearLayouts at those ids.
 */
val View.findDagangLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.iv_record_dagang, LinearLayout::class.java)
    }

val View.findLandPlayPauseImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_l_playorpause, ImageView::class.java)
    }

val View.findLockImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_lock, ImageView::class.java)
    }

val View.findMoreImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_more, ImageView::class.java)
    }

val View.findPlayPauseImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_playorpause, ImageView::class.java)
    }

val View.findQuizLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.iv_record_quiz, LinearLayout::class.java)
    }

val View.findRatioLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.iv_record_ratio, LinearLayout::class.java)
    }

val View.findSuitangkaoImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_record_suitangkao, ImageView::class.java)
    }

val View.findControlLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.lin_control, LinearLayout::class.java)
    }

val View.findMoreLayout: LinearLayout
    get() {
        return ViewFinder.findView(this, R.id.ll_layout_more, LinearLayout::class.java)
    }

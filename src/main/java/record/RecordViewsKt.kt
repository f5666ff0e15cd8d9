/*
 * Gives typed access to the views of one layout: each view id in the imported id class has a
 * public extension property on Activity, another on Fragment, and a file-private one on
 * AndroidExtensionsBase. Every getter ends in one findViewByIdCached call on an
 * AndroidExtensionsBase, which passes that same object as the owner, the id from LivingIds, and
 * the Class the caller gets back. The public getters first cast their receiver to
 * AndroidExtensionsBase, so the host Activity or Fragment must implement it. No property holds
 * state, so whatever reuse of found views exists lives inside findViewByIdCached.
 */
package record

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.core.view.control.LivingStateLayout
import duia.living.sdk.core.widget.RePlaySeekBar
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * File-private counterpart of the public Activity and Fragment accessors for
 * iv_icon_fast_back_15_l. Code here that already holds an AndroidExtensionsBase calls this one directly and skips the
 * cast. The same pattern holds for every private AndroidExtensionsBase accessor below.
 */
private val AndroidExtensionsBase.iconFastBack15L: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_back_15_l, ImageView::class.java)

/**
 * Every public accessor in this file casts its receiver with "as AndroidExtensionsBase". If the Activity or Fragment
 * is not an AndroidExtensionsBase, the cast throws ClassCastException at runtime, because the compiler cannot check
 * it.
 */
public val Activity.layoutMoreChild: LinearLayout
  get() {
    // An unchecked cast. Only receivers that are AndroidExtensionsBase instances get past this line.
    val owner = this as AndroidExtensionsBase
    // The owner goes in twice: once as the object whose findViewByIdCached runs, and once as that
    // call's first argument. The Class argument states the view type the caller receives.
    return owner.findViewByIdCached(owner, LivingIds.ll_layout_more_child, LinearLayout::class.java)
  }

/**
 * Fragment twin of the Activity accessor for record_toggle. Activity and Fragment share no
 * supertype that could carry a single extension, so each id gets one property per receiver type.
 * When the id or the view class changes, all three forms must change together.
 */
public val Fragment.recordToggle: ImageView
  get() {
    // This is the same unchecked cast as on the Activity side. A Fragment subclass that does not
    // implement AndroidExtensionsBase throws ClassCastException here, before any lookup starts.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_toggle, ImageView::class.java)
  }

/**
 * This id, iv_icon_fast_back_l, is distinct from iv_icon_fast_back, iv_icon_fast_back_15 and
 * iv_icon_fast_back_15_l. Each of those four has its own accessors and is looked up only by its
 * own id.
 */
public val Activity.iconFastBackL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    // This is a getter, not a stored property, because extension properties cannot have backing
    // fields. Every read repeats the cast and the findViewByIdCached call.
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_l, ImageView::class.java)
  }

/**
 * The Fragment form of layoutMoreChild passes the same id and the same LinearLayout class as the
 * Activity form above it.
 */
public val Fragment.layoutMoreChild: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    // The cast here checks only the Fragment. Nothing on this line checks the class of the view
    // found under ll_layout_more_child; only the Class argument names it.
    return owner.findViewByIdCached(owner, LivingIds.ll_layout_more_child, LinearLayout::class.java)
  }

/**
 * Private and scoped to AndroidExtensionsBase, so it does not clash with the public Activity or Fragment
 * recordToggle of the same name. Kotlin resolves the call by the receiver's static type.
 */
private val AndroidExtensionsBase.recordToggle: ImageView
  get() = findViewByIdCached(this, LivingIds.record_toggle, ImageView::class.java)

/**
 * The Fragment accessor for iv_icon_fast_back_l. Keep its id and ImageView class identical to the
 * Activity and private forms.
 */
public val Fragment.iconFastBackL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_l, ImageView::class.java)
  }

/**
 * The receiver already has the required type, so this private form needs no cast and cannot throw
 * ClassCastException at this step.
 */
private val AndroidExtensionsBase.layoutMoreChild: LinearLayout
  get() = findViewByIdCached(this, LivingIds.ll_layout_more_child, LinearLayout::class.java)

/**
 * Typed only as View, the widest class requested anywhere in this file. Callers who need
 * layout-specific methods on rl_fast must cast the result themselves.
 */
public val Activity.fast: View
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.rl_fast, View::class.java)
  }

private val AndroidExtensionsBase.iconFastBackL: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_back_l, ImageView::class.java)

/**
 * Reads ll_record_p_bottom as a ConstraintLayout. The declared type and the Class argument on the
 * next lines both say ConstraintLayout and must be kept the same.
 */
public val Activity.pBottomLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_p_bottom,
        ConstraintLayout::class.java)
  }

public val Fragment.fast: View
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.rl_fast, View::class.java)
  }

/**
 * The private rl_fast accessor, which also returns a plain View.
 */
private val AndroidExtensionsBase.fast: View
  get() = findViewByIdCached(this, LivingIds.rl_fast, View::class.java)

/**
 * iconFastForward and its _15, _l and _15_l variants further down each read their own id. None of
 * them is derived from another.
 */
public val Activity.iconFastForward: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward, ImageView::class.java)
  }

public val Fragment.pBottomLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_p_bottom,
        ConstraintLayout::class.java)
  }

/**
 * The private form of pBottomLayout; the Class argument is split onto a second line only for line
 * length.
 */
private val AndroidExtensionsBase.pBottomLayout: ConstraintLayout
  get() = findViewByIdCached(this, LivingIds.ll_record_p_bottom,
      ConstraintLayout::class.java)

public val Fragment.iconFastForward: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward, ImageView::class.java)
  }

/**
 * Note the double underscore in rl_record__others. The reference must match the generated id field
 * name exactly, or this line does not compile.
 */
public val Activity.othersLayout: RelativeLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.rl_record__others, RelativeLayout::class.java)
  }

private val AndroidExtensionsBase.iconFastForward: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_forward, ImageView::class.java)

/**
 * ll_record_playonback and record_playonback are two different ids. This one is read as a
 * LinearLayout under playonbackLayout; the other is read as an ImageView under playonback.
 */
public val Activity.playonbackLayout: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_playonback,
        LinearLayout::class.java)
  }

public val Fragment.othersLayout: RelativeLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.rl_record__others, RelativeLayout::class.java)
  }

/**
 * Reads iv_icon_fast_forward_15 as an ImageView. Its _l sibling, iconFastForward15L, is a separate
 * lookup.
 */
public val Activity.iconFastForward15: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_15, ImageView::class.java)
  }

public val Fragment.playonbackLayout: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_playonback,
        LinearLayout::class.java)
  }

private val AndroidExtensionsBase.othersLayout: RelativeLayout
  get() = findViewByIdCached(this, LivingIds.rl_record__others, RelativeLayout::class.java)

public val Fragment.iconFastForward15: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_15, ImageView::class.java)
  }

private val AndroidExtensionsBase.playonbackLayout: LinearLayout
  get() = findViewByIdCached(this, LivingIds.ll_record_playonback, LinearLayout::class.java)

/**
 * Named rootView but typed LivingStateLayout. Activity has no member of that name, so this
 * extension applies. Inside a scope whose innermost implicit receiver is a View, however, the View
 * member rootView is chosen instead.
 */
public val Activity.rootView: LivingStateLayout
  get() {
    val owner = this as AndroidExtensionsBase
    // Requesting LivingStateLayout::class.java gives callers that class's own API without a cast.
    return owner.findViewByIdCached(owner, LivingIds.rl_record_rootView, LivingStateLayout::class.java)
  }

private val AndroidExtensionsBase.iconFastForward15: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_forward_15, ImageView::class.java)

/**
 * shareLayout wraps ll_record_share as a LinearLayout, while share further down reads record_share
 * as an ImageView. These are two unrelated lookups.
 */
public val Activity.shareLayout: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_share, LinearLayout::class.java)
  }

public val Fragment.rootView: LivingStateLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.rl_record_rootView,
        LivingStateLayout::class.java)
  }

/**
 * The private rootView form is called on AndroidExtensionsBase, so it is the one picked when the
 * static receiver type is AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.rootView: LivingStateLayout
  get() = findViewByIdCached(this, LivingIds.rl_record_rootView, LivingStateLayout::class.java)

/**
 * Reads iv_icon_fast_forward_15_l. The L in the property name follows the _l suffix of the id.
 */
public val Activity.iconFastForward15L: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_15_l, ImageView::class.java)
  }

public val Fragment.shareLayout: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_record_share, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.shareLayout: LinearLayout
  get() = findViewByIdCached(this, LivingIds.ll_record_share, LinearLayout::class.java)

public val Fragment.iconFastForward15L: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_15_l, ImageView::class.java)
  }

/**
 * currentText, lCurrentSumText, sumtimeText and pptNumText all return TextView, and each reads its
 * own id. Writing text through one of them affects only the view under that id.
 */
public val Activity.currentText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_current, TextView::class.java)
  }

private val AndroidExtensionsBase.iconFastForward15L: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_forward_15_l, ImageView::class.java)

/**
 * back reads record_back. Like every public accessor here, it runs a new lookup call on each read
 * instead of keeping the view.
 */
public val Activity.back: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_back, ImageView::class.java)
  }

public val Fragment.currentText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_current, TextView::class.java)
  }

/**
 * Reads iv_icon_fast_forward_l; its Fragment and private forms follow further down.
 */
public val Activity.iconFastForwardL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_l, ImageView::class.java)
  }

public val Fragment.back: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_back, ImageView::class.java)
  }

private val AndroidExtensionsBase.currentText: TextView
  get() = findViewByIdCached(this, LivingIds.tv_record_current, TextView::class.java)

public val Fragment.iconFastForwardL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_forward_l, ImageView::class.java)
  }

private val AndroidExtensionsBase.back: ImageView
  get() = findViewByIdCached(this, LivingIds.record_back, ImageView::class.java)

/**
 * Reads tv_record_l_current_sum as a TextView.
 */
public val Activity.lCurrentSumText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_l_current_sum, TextView::class.java)
  }

private val AndroidExtensionsBase.iconFastForwardL: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_forward_l, ImageView::class.java)

/**
 * danmaku is the ImageView under record_danmaku. The DanmakuView itself is reached through
 * danmakuView, which uses the separate id record_danmakuView.
 */
public val Activity.danmaku: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_danmaku, ImageView::class.java)
  }

public val Fragment.lCurrentSumText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_l_current_sum, TextView::class.java)
  }

private val AndroidExtensionsBase.lCurrentSumText: TextView
  get() = findViewByIdCached(this, LivingIds.tv_record_l_current_sum, TextView::class.java)

/**
 * beisu reads iv_record_beisu as an ImageView.
 */
public val Activity.beisu: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_beisu, ImageView::class.java)
  }

public val Fragment.danmaku: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_danmaku, ImageView::class.java)
  }

public val Fragment.beisu: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_beisu, ImageView::class.java)
  }

private val AndroidExtensionsBase.danmaku: ImageView
  get() = findViewByIdCached(this, LivingIds.record_danmaku, ImageView::class.java)

/**
 * Reads tv_record_ppt_num as a TextView.
 */
public val Activity.pptNumText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_ppt_num, TextView::class.java)
  }

private val AndroidExtensionsBase.beisu: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_beisu, ImageView::class.java)

/**
 * Typed as DanmakuView from the imported danmaku library, so callers can use its API directly on
 * the result.
 */
public val Activity.danmakuView: DanmakuView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_danmakuView, DanmakuView::class.java)
  }

public val Fragment.pptNumText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_ppt_num, TextView::class.java)
  }

private val AndroidExtensionsBase.pptNumText: TextView
  get() = findViewByIdCached(this, LivingIds.tv_record_ppt_num, TextView::class.java)

/**
 * Reads iv_record_consult_or_data as an ImageView.
 */
public val Activity.consultOrData: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_consult_or_data, ImageView::class.java)
  }

public val Fragment.danmakuView: DanmakuView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_danmakuView, DanmakuView::class.java)
  }

private val AndroidExtensionsBase.danmakuView: DanmakuView
  get() = findViewByIdCached(this, LivingIds.record_danmakuView, DanmakuView::class.java)

public val Fragment.consultOrData: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_consult_or_data, ImageView::class.java)
  }

/**
 * Reads tv_record_sumtime, which is separate from tv_record_current behind currentText.
 */
public val Activity.sumtimeText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_sumtime, TextView::class.java)
  }

private val AndroidExtensionsBase.consultOrData: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_consult_or_data, ImageView::class.java)

/**
 * floatWindow and floatWindowL read record_float_window and record_float_window_l. The same l
 * pairing appears in lFullScreen, lToggle, lSeekBar, lPlayOrPause and the fast-back and
 * fast-forward layouts.
 */
public val Activity.floatWindow: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_float_window, ImageView::class.java)
  }

public val Fragment.sumtimeText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.tv_record_sumtime, TextView::class.java)
  }

/**
 * dagang, quiz and ratio have ids with an iv_ prefix yet are requested as LinearLayout. The Class
 * argument, not the id prefix, states the type the caller receives.
 */
public val Activity.dagang: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_dagang, LinearLayout::class.java)
  }

public val Fragment.floatWindow: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_float_window, ImageView::class.java)
  }

private val AndroidExtensionsBase.sumtimeText: TextView
  get() = findViewByIdCached(this, LivingIds.tv_record_sumtime, TextView::class.java)

private val AndroidExtensionsBase.floatWindow: ImageView
  get() = findViewByIdCached(this, LivingIds.record_float_window, ImageView::class.java)

public val Fragment.dagang: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_dagang, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.dagang: LinearLayout
  get() = findViewByIdCached(this, LivingIds.iv_record_dagang, LinearLayout::class.java)

public val Activity.floatWindowL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_float_window_l, ImageView::class.java)
  }

/**
 * lPlayOrPause reads iv_record_l_playorpause; playOrPause further down reads
 * iv_record_playorpause.
 */
public val Activity.lPlayOrPause: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_l_playorpause, ImageView::class.java)
  }

public val Fragment.floatWindowL: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_float_window_l, ImageView::class.java)
  }

/**
 * cl_record_fast_back and cl_record_fast_back_l are both read as ConstraintLayout, each under its
 * own property.
 */
public val Activity.fastBackLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_back,
        ConstraintLayout::class.java)
  }

public val Fragment.lPlayOrPause: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_l_playorpause, ImageView::class.java)
  }

private val AndroidExtensionsBase.floatWindowL: ImageView
  get() = findViewByIdCached(this, LivingIds.record_float_window_l, ImageView::class.java)

public val Fragment.fastBackLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_back,
        ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.lPlayOrPause: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_l_playorpause, ImageView::class.java)

/**
 * The private form passes the class on the same line. The split lines in the public versions are
 * only formatting.
 */
private val AndroidExtensionsBase.fastBackLayout: ConstraintLayout
  get() = findViewByIdCached(this, LivingIds.cl_record_fast_back, ConstraintLayout::class.java)

public val Activity.fastBackLayoutL: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_back_l,
        ConstraintLayout::class.java)
  }

/**
 * fullScreen reads record_full_screen; lFullScreen reads record_l_full_screen.
 */
public val Activity.fullScreen: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_full_screen, ImageView::class.java)
  }

public val Fragment.fastBackLayoutL: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_back_l,
        ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.fastBackLayoutL: ConstraintLayout
  get() = findViewByIdCached(this, LivingIds.cl_record_fast_back_l, ConstraintLayout::class.java)

/**
 * Reads iv_record_lock as an ImageView.
 */
public val Activity.lock: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_lock, ImageView::class.java)
  }

public val Fragment.fullScreen: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_full_screen, ImageView::class.java)
  }

private val AndroidExtensionsBase.fullScreen: ImageView
  get() = findViewByIdCached(this, LivingIds.record_full_screen, ImageView::class.java)

public val Fragment.lock: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_lock, ImageView::class.java)
  }

private val AndroidExtensionsBase.lock: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_lock, ImageView::class.java)

public val Activity.lFullScreen: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_full_screen, ImageView::class.java)
  }

/**
 * Reads iv_record_more, which is distinct from the ll_layout_more LinearLayout behind layoutMore.
 */
public val Activity.more: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_more, ImageView::class.java)
  }

public val Fragment.lFullScreen: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_full_screen, ImageView::class.java)
  }

private val AndroidExtensionsBase.lFullScreen: ImageView
  get() = findViewByIdCached(this, LivingIds.record_l_full_screen, ImageView::class.java)

/**
 * Reads cl_record_fast_forward as a ConstraintLayout; its _l variant is fastForwardLayoutL.
 */
public val Activity.fastForwardLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_forward,
        ConstraintLayout::class.java)
  }

public val Fragment.more: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_more, ImageView::class.java)
  }

private val AndroidExtensionsBase.more: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_more, ImageView::class.java)

public val Fragment.fastForwardLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_forward,
        ConstraintLayout::class.java)
  }

/**
 * lSeekBar and seekBar share the RePlaySeekBar type but read record_l_seekbar and record_seekbar,
 * which are two separate views.
 */
public val Activity.lSeekBar: RePlaySeekBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_seekbar, RePlaySeekBar::class.java)
  }

private val AndroidExtensionsBase.fastForwardLayout: ConstraintLayout
  get() = findViewByIdCached(this, LivingIds.cl_record_fast_forward, ConstraintLayout::class.java)

public val Activity.playOrPause: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_playorpause, ImageView::class.java)
  }

public val Fragment.lSeekBar: RePlaySeekBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_seekbar, RePlaySeekBar::class.java)
  }

/**
 * Reads cl_record_fast_forward_l as a ConstraintLayout.
 */
public val Activity.fastForwardLayoutL: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_forward_l,
        ConstraintLayout::class.java)
  }

public val Fragment.playOrPause: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_playorpause, ImageView::class.java)
  }

private val AndroidExtensionsBase.lSeekBar: RePlaySeekBar
  get() = findViewByIdCached(this, LivingIds.record_l_seekbar, RePlaySeekBar::class.java)

public val Fragment.fastForwardLayoutL: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.cl_record_fast_forward_l,
        ConstraintLayout::class.java)
  }

private val AndroidExtensionsBase.playOrPause: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_playorpause, ImageView::class.java)

private val AndroidExtensionsBase.fastForwardLayoutL: ConstraintLayout
  get() = findViewByIdCached(this, LivingIds.cl_record_fast_forward_l, ConstraintLayout::class.java)

/**
 * Reads record_l_toggle, which is distinct from record_toggle behind recordToggle.
 */
public val Activity.lToggle: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_toggle, ImageView::class.java)
  }

/**
 * lBottomFrame and lFunctionFrame are the only accessors in this file typed as FrameLayout.
 */
public val Activity.lBottomFrame: FrameLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.fl_record_l_bottom, FrameLayout::class.java)
  }

public val Fragment.lToggle: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_l_toggle, ImageView::class.java)
  }

private val AndroidExtensionsBase.lToggle: ImageView
  get() = findViewByIdCached(this, LivingIds.record_l_toggle, ImageView::class.java)

/**
 * Reads iv_record_quiz as a LinearLayout.
 */
public val Activity.quiz: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_quiz, LinearLayout::class.java)
  }

public val Fragment.lBottomFrame: FrameLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.fl_record_l_bottom, FrameLayout::class.java)
  }

private val AndroidExtensionsBase.lBottomFrame: FrameLayout
  get() = findViewByIdCached(this, LivingIds.fl_record_l_bottom, FrameLayout::class.java)

public val Fragment.quiz: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_quiz, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.quiz: LinearLayout
  get() = findViewByIdCached(this, LivingIds.iv_record_quiz, LinearLayout::class.java)

public val Activity.playonback: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_playonback, ImageView::class.java)
  }

/**
 * Reads iv_record_ratio as a LinearLayout.
 */
public val Activity.ratio: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_ratio, LinearLayout::class.java)
  }

public val Fragment.playonback: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_playonback, ImageView::class.java)
  }

private val AndroidExtensionsBase.playonback: ImageView
  get() = findViewByIdCached(this, LivingIds.record_playonback, ImageView::class.java)

public val Fragment.ratio: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_ratio, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.ratio: LinearLayout
  get() = findViewByIdCached(this, LivingIds.iv_record_ratio, LinearLayout::class.java)

/**
 * The id here is fl_record_l_function_layout, longer than the property name, so look up accessors
 * by id when editing.
 */
public val Activity.lFunctionFrame: FrameLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.fl_record_l_function_layout,
        FrameLayout::class.java)
  }

/**
 * Reads record_report as an ImageView.
 */
public val Activity.report: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_report, ImageView::class.java)
  }

public val Fragment.lFunctionFrame: FrameLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.fl_record_l_function_layout,
        FrameLayout::class.java)
  }

private val AndroidExtensionsBase.lFunctionFrame: FrameLayout
  get() = findViewByIdCached(this, LivingIds.fl_record_l_function_layout, FrameLayout::class.java)

/**
 * suitangkao reads iv_record_suitangkao as an ImageView.
 */
public val Activity.suitangkao: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_suitangkao, ImageView::class.java)
  }

public val Fragment.report: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_report, ImageView::class.java)
  }

private val AndroidExtensionsBase.report: ImageView
  get() = findViewByIdCached(this, LivingIds.record_report, ImageView::class.java)

/**
 * Reads iv_icon_fast_back, the plain member of the fast-back icon ids.
 */
public val Activity.iconFastBack: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back, ImageView::class.java)
  }

public val Fragment.suitangkao: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_record_suitangkao, ImageView::class.java)
  }

private val AndroidExtensionsBase.suitangkao: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_record_suitangkao, ImageView::class.java)

public val Fragment.iconFastBack: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back, ImageView::class.java)
  }

private val AndroidExtensionsBase.iconFastBack: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_back, ImageView::class.java)

/**
 * control reads lin_control as a LinearLayout.
 */
public val Activity.control: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.lin_control, LinearLayout::class.java)
  }

/**
 * Reads iv_icon_fast_back_15; its _l variant is iconFastBack15L.
 */
public val Activity.iconFastBack15: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_15, ImageView::class.java)
  }

public val Fragment.control: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.lin_control, LinearLayout::class.java)
  }

private val AndroidExtensionsBase.control: LinearLayout
  get() = findViewByIdCached(this, LivingIds.lin_control, LinearLayout::class.java)

public val Fragment.iconFastBack15: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_15, ImageView::class.java)
  }

private val AndroidExtensionsBase.iconFastBack15: ImageView
  get() = findViewByIdCached(this, LivingIds.iv_icon_fast_back_15, ImageView::class.java)

/**
 * Reads record_seekbar as a RePlaySeekBar.
 */
public val Activity.seekBar: RePlaySeekBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_seekbar, RePlaySeekBar::class.java)
  }

/**
 * layoutMore and layoutMoreChild read ll_layout_more and ll_layout_more_child, both as
 * LinearLayout.
 */
public val Activity.layoutMore: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_layout_more, LinearLayout::class.java)
  }

/**
 * This is the Activity form whose private counterpart is declared at the top of the file. The
 * declaration order follows no grouping by id.
 */
public val Activity.iconFastBack15L: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_15_l, ImageView::class.java)
  }

public val Fragment.seekBar: RePlaySeekBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_seekbar, RePlaySeekBar::class.java)
  }

private val AndroidExtensionsBase.seekBar: RePlaySeekBar
  get() = findViewByIdCached(this, LivingIds.record_seekbar, RePlaySeekBar::class.java)

/**
 * Reads record_share as an ImageView.
 */
public val Activity.share: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_share, ImageView::class.java)
  }

public val Fragment.layoutMore: LinearLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.ll_layout_more, LinearLayout::class.java)
  }

public val Fragment.iconFastBack15L: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.iv_icon_fast_back_15_l, ImageView::class.java)
  }

public val Fragment.share: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_share, ImageView::class.java)
  }

private val AndroidExtensionsBase.layoutMore: LinearLayout
  get() = findViewByIdCached(this, LivingIds.ll_layout_more, LinearLayout::class.java)

/**
 * The Activity accessor for record_toggle. Its Fragment and private forms sit near the top of the
 * file, so searching by id finds all three.
 */
public val Activity.recordToggle: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LivingIds.record_toggle, ImageView::class.java)
  }

/**
 * Like every private accessor here, it can be reached only from code in this file.
 */
private val AndroidExtensionsBase.share: ImageView
  get() = findViewByIdCached(this, LivingIds.record_share, ImageView::class.java)

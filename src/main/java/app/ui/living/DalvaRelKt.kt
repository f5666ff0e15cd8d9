/*
 * Exposes five views from duia.living.sdk.R as typed extension properties on Activity, Fragment
 * and AndroidExtensionsBase. Each getter calls findViewByIdCached on the receiver and passes three
 * things: the receiver itself, the R.id constant and the expected view class, so callers get the
 * view already typed. The Activity and Fragment versions first cast the receiver to
 * AndroidExtensionsBase, so they only work on hosts that implement it. All three sets use the same
 * ids and types, so they must change together.
 */
package app.ui.living

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The getter is inline, so the cast and the lookup are copied into each call site. An Activity
 * that does not implement AndroidExtensionsBase throws ClassCastException on first access.
 */
inline val Activity.inLvOtherStateIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_in_lv_other_state, ImageView::class.java)

inline val Activity.inOtherCloseIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_in_other_close, ImageView::class.java)

inline val Activity.inLvLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_in_lv_layout, LinearLayout::class.java)

/**
 * loadingView is declared for Activity, Fragment and AndroidExtensionsBase, and the static type of
 * the receiver decides which one a call uses.
 */
inline val Activity.loadingView: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, RelativeLayout::class.java)

inline val Activity.inLvOtherStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_in_lv_other_state, TextView::class.java)


/**
 * Same ids as the Activity block; the Fragment must implement AndroidExtensionsBase or the cast fails at the first
 * access.
 */
inline val Fragment.inLvOtherStateIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_in_lv_other_state, ImageView::class.java)

inline val Fragment.inOtherCloseIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_in_other_close, ImageView::class.java)

inline val Fragment.inLvLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_in_lv_layout, LinearLayout::class.java)

inline val Fragment.loadingView: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading_view, RelativeLayout::class.java)

inline val Fragment.inLvOtherStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_in_lv_other_state, TextView::class.java)


/**
 * File-private copies for code that already holds an AndroidExtensionsBase, avoiding the cast.
 */
private inline val AndroidExtensionsBase.inLvOtherStateIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_in_lv_other_state, ImageView::class.java)

private inline val AndroidExtensionsBase.inOtherCloseIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_in_other_close, ImageView::class.java)

private inline val AndroidExtensionsBase.inLvLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_in_lv_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.loadingView: RelativeLayout
    get() = findViewByIdCached(this, R.id.loading_view, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.inLvOtherStateText: TextView
    get() = findViewByIdCached(this, R.id.tv_in_lv_other_state, TextView::class.java)

/*
 * Gives an actions screen's Activity or Fragment nullable getters for its views, each resolving
 * one fixed id from com.evdanix.integral.R through the owner's kace view cache. Each id has three
 * entry points: an Activity getter, a Fragment getter, and a private helper whose receiver is
 * already an AndroidExtensionsBase and so needs no cast. The getters pass the owner both as
 * receiver and as first argument of findViewByIdCached. Nothing here shares state beyond that
 * call. Each getter is independent, so call order does not matter.
 */
package integral.actions

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Activity and Fragment owners are kace extension owners; lookups use their view cache
fun Activity.getRlActionContent(): RelativeLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_action_content, RelativeLayout::class.java) }

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Activity or Fragment is not a kace extension
 * owner; it does not return null. Null comes only from the cached lookup.
 */
fun Fragment.getRlActionContent(): RelativeLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_action_content, RelativeLayout::class.java) }

/**
 * The receiver is already typed as AndroidExtensionsBase, so this helper cannot fail on a cast. It
 * makes the same findViewByIdCached call as getRlActionContent does for that owner.
 */
private fun AndroidExtensionsBase.findRlActionContent(): RelativeLayout? = findViewByIdCached(this, R.id.rl_action_content, RelativeLayout::class.java)

/**
 * tv_action_tj, tv_action_cj and tv_action_jl form a text series. iv_action_tj/cj/jl images and
 * lin_action_cj/jl rows sit beside them. Every view is looked up on its own, so a null for one
 * says nothing about the others.
 */
fun Activity.getTvActionTj(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_tj, TextView::class.java) }

/**
 * The cast applies to the Fragment itself and not to its host Activity. The Fragment must
 * therefore be the extension owner even when the Activity is one too.
 */
fun Fragment.getTvActionTj(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_tj, TextView::class.java) }

/**
 * Same lookup as getTvActionTj, minus the cast, for code that already holds the owner as
 * AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findTvActionTj(): TextView? = findViewByIdCached(this, R.id.tv_action_tj, TextView::class.java)

/**
 * The midline is typed as plain View. Getting it back as a specific widget would need a separate
 * cast by the caller.
 */
fun Activity.getVActionMidline(): View? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_action_midline, View::class.java) }

/**
 * Fragment counterpart of getVActionMidline, with the same id and the same nullable result.
 */
fun Fragment.getVActionMidline(): View? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_action_midline, View::class.java) }

/**
 * Cast-free helper for v_action_midline, matching the getter pair above it.
 */
private fun AndroidExtensionsBase.findVActionMidline(): View? = findViewByIdCached(this, R.id.v_action_midline, View::class.java)

/**
 * Same cast rule as above: a non-AndroidExtensionsBase receiver fails with an exception before the cache is
 * consulted.
 */
fun Activity.getTvActionCj(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_cj, TextView::class.java) }

/**
 * Fragment counterpart of the Activity getter for tv_action_cj, subject to the same cast rule.
 */
fun Fragment.getTvActionCj(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_cj, TextView::class.java) }

private fun AndroidExtensionsBase.findTvActionCj(): TextView? = findViewByIdCached(this, R.id.tv_action_cj, TextView::class.java)

/**
 * Text view for the jl entry. Its image and row are fetched by getIvActionJl and getLinActionJl.
 */
fun Activity.getTvActionJl(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_jl, TextView::class.java) }

fun Fragment.getTvActionJl(): TextView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_action_jl, TextView::class.java) }

private fun AndroidExtensionsBase.findTvActionJl(): TextView? = findViewByIdCached(this, R.id.tv_action_jl, TextView::class.java)

/**
 * ImageView for the tj entry, the image half of the tv_action_tj text. No lin_action_tj row getter
 * exists here.
 */
fun Activity.getIvActionTj(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_tj, ImageView::class.java) }

fun Fragment.getIvActionTj(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_tj, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvActionTj(): ImageView? = findViewByIdCached(this, R.id.iv_action_tj, ImageView::class.java)

/**
 * ImageView paired with tv_action_cj and the lin_action_cj row.
 */
fun Activity.getIvActionCj(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_cj, ImageView::class.java) }

fun Fragment.getIvActionCj(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_cj, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvActionCj(): ImageView? = findViewByIdCached(this, R.id.iv_action_cj, ImageView::class.java)

/**
 * ImageView paired with tv_action_jl and the lin_action_jl row.
 */
fun Activity.getIvActionJl(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_jl, ImageView::class.java) }

fun Fragment.getIvActionJl(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_jl, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvActionJl(): ImageView? = findViewByIdCached(this, R.id.iv_action_jl, ImageView::class.java)

/**
 * iv_action_winintg stands apart from the tj/cj/jl series. It resolves a single ImageView id of
 * its own.
 */
fun Activity.getIvActionWinintg(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_winintg, ImageView::class.java) }

fun Fragment.getIvActionWinintg(): ImageView? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_winintg, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvActionWinintg(): ImageView? = findViewByIdCached(this, R.id.iv_action_winintg, ImageView::class.java)

/**
 * The id is spelled lin_actions_topcontent, with the plural, unlike the lin_action_* ids. It must
 * match the layout's id exactly for R.id to resolve at compile time.
 */
fun Activity.getLinActionsTopcontent(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_actions_topcontent, LinearLayout::class.java) }

fun Fragment.getLinActionsTopcontent(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_actions_topcontent, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findLinActionsTopcontent(): LinearLayout? = findViewByIdCached(this, R.id.lin_actions_topcontent, LinearLayout::class.java)

/**
 * Row container for the cj entry. It is a LinearLayout, so callers can change its children or
 * orientation without a cast.
 */
fun Activity.getLinActionCj(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_cj, LinearLayout::class.java) }

fun Fragment.getLinActionCj(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_cj, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findLinActionCj(): LinearLayout? = findViewByIdCached(this, R.id.lin_action_cj, LinearLayout::class.java)

/**
 * Row container for the jl entry, looked up like the cj row.
 */
fun Activity.getLinActionJl(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_jl, LinearLayout::class.java) }

fun Fragment.getLinActionJl(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_jl, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findLinActionJl(): LinearLayout? = findViewByIdCached(this, R.id.lin_action_jl, LinearLayout::class.java)

/**
 * lin_action_jy has a row getter but no tv_ or iv_ partner in this file, unlike cj and jl.
 */
fun Activity.getLinActionJy(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_jy, LinearLayout::class.java) }

fun Fragment.getLinActionJy(): LinearLayout? = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.lin_action_jy, LinearLayout::class.java) }

/**
 * Cast-free helper for lin_action_jy.
 */
private fun AndroidExtensionsBase.findLinActionJy(): LinearLayout? = findViewByIdCached(this, R.id.lin_action_jy, LinearLayout::class.java)

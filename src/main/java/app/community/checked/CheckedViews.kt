/*
 * Gives typed access to six views by id from the community R class: rl_bottom, rl_top, sdv_back,
 * sdv_checked, tv_checkednum and vp. Each id has three functions. The Activity and Fragment
 * versions cast the receiver to AndroidExtensionsBase and call findViewByIdCached, passing the
 * cast object both as the receiver and as the first argument. The private version on
 * AndroidExtensionsBase makes the same call without a cast. The class token passed in matches the
 * declared return type, so callers get the widget type without their own cast. No state is kept
 * here, and any reuse of earlier lookups is left to findViewByIdCached.
 */
package app.community.checked

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Casts the Activity to AndroidExtensionsBase and throws ClassCastException if it is not one; the view is looked up
 * by R.id.rl_bottom through findViewByIdCached.
 */
fun Activity.findRlBottom(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_bottom, RelativeLayout::class.java) }

/**
 * The Fragment must also be an AndroidExtensionsBase, otherwise the cast throws before any lookup happens.
 */
fun Fragment.findRlBottom(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_bottom, RelativeLayout::class.java) }

/**
 * The receiver is already an AndroidExtensionsBase, so this version needs no cast, and being
 * private it can only be called from inside this file.
 */
private fun AndroidExtensionsBase.findRlBottom(): RelativeLayout = findViewByIdCached(this, R.id.rl_bottom, RelativeLayout::class.java)

/**
 * Uses the same pattern for R.id.rl_top, so a receiver that is not an AndroidExtensionsBase fails
 * at the cast before findViewByIdCached runs.
 */
fun Activity.findRlTop(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_top, RelativeLayout::class.java) }

fun Fragment.findRlTop(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_top, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findRlTop(): RelativeLayout = findViewByIdCached(this, R.id.rl_top, RelativeLayout::class.java)

/**
 * sdv_back and sdv_checked are both fetched as Fresco SimpleDraweeView, the drawee view type from
 * the imported Facebook library.
 */
fun Activity.findSdvBack(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sdv_back, SimpleDraweeView::class.java) }

fun Fragment.findSdvBack(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sdv_back, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findSdvBack(): SimpleDraweeView = findViewByIdCached(this, R.id.sdv_back, SimpleDraweeView::class.java)

fun Activity.findSdvChecked(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sdv_checked, SimpleDraweeView::class.java) }

fun Fragment.findSdvChecked(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sdv_checked, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findSdvChecked(): SimpleDraweeView = findViewByIdCached(this, R.id.sdv_checked, SimpleDraweeView::class.java)

/**
 * tv_checkednum is the only TextView in this group.
 */
fun Activity.findTvCheckedNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_checkednum, TextView::class.java) }

fun Fragment.findTvCheckedNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_checkednum, TextView::class.java) }

private fun AndroidExtensionsBase.findTvCheckedNum(): TextView = findViewByIdCached(this, R.id.tv_checkednum, TextView::class.java)

fun Activity.findVp(): ViewPager = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.vp, ViewPager::class.java) }

fun Fragment.findVp(): ViewPager = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.vp, ViewPager::class.java) }

private fun AndroidExtensionsBase.findVp(): ViewPager = findViewByIdCached(this, R.id.vp, ViewPager::class.java)

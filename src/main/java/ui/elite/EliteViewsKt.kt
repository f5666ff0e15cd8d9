package ui.elite

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
fun Activity.findEliteImage() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

fun Activity.findItemLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

fun Activity.findInvitationLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

fun Activity.findTitle() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

/**
 * The cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase.
 */
fun Fragment.findEliteImage() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

fun Fragment.findItemLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

fun Fragment.findInvitationLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

fun Fragment.findTitle() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

/**
 * These private AndroidExtensionsBase versions reuse the public names and ids but skip the cast, so they can only be
 * called on an AndroidExtensionsBase receiver.
 */
private fun AndroidExtensionsBase.findEliteImage() = findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

private fun AndroidExtensionsBase.findItemLayout() = findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

private fun AndroidExtensionsBase.findInvitationLayout() = findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

private fun AndroidExtensionsBase.findTitle() = findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

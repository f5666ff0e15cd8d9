package ui.elite

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException when the Activity does not implement b_2.
 */
fun Activity.findEliteImage() = (this as b_2).findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

fun Activity.findItemLayout() = (this as b_2).findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

fun Activity.findInvitationLayout() = (this as b_2).findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

fun Activity.findTitle() = (this as b_2).findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

/**
 * The cast throws ClassCastException when the Fragment does not implement b_2.
 */
fun Fragment.findEliteImage() = (this as b_2).findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

fun Fragment.findItemLayout() = (this as b_2).findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

fun Fragment.findInvitationLayout() = (this as b_2).findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

fun Fragment.findTitle() = (this as b_2).findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

/**
 * These private b_2 versions reuse the public names and ids but skip the cast, so they can only be
 * called on a b_2 receiver.
 */
private fun b_2.findEliteImage() = findViewByIdCached(this, R.id.iv_elite_jinghua, ImageView::class.java)

private fun b_2.findItemLayout() = findViewByIdCached(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

private fun b_2.findInvitationLayout() = findViewByIdCached(this, R.id.topinvitation_all, LinearLayout::class.java)

private fun b_2.findTitle() = findViewByIdCached(this, R.id.tv_elite_title, TextView::class.java)

/*
 * Exposes the lottery views as typed extension properties, each backed by kace's
 * findViewByIdCached lookup. Every view id gets three getters: a public one on Activity and a
 * public one on Fragment, both of which cast the receiver to AndroidExtensionsBase, and a private
 * one on AndroidExtensionsBase itself. Most ids come in pairs, a plain id and one ending in _l,
 * and each id of a pair has its own set of getters.
 */
package app.living.views3

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * 直播间抽奖 view
 */
val Activity.lotteryUserHead: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_head, SimpleDraweeView::class.java)

/**
 * The cast requires the fragment to implement AndroidExtensionsBase, otherwise it throws ClassCastException.
 */
val Fragment.lotteryUserHead: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_head, SimpleDraweeView::class.java)

/**
 * This private variant skips the cast for receivers already typed as AndroidExtensionsBase. Each id below follows
 * the same Activity, Fragment and AndroidExtensionsBase pattern.
 */
private val AndroidExtensionsBase.lotteryUserHead: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.living_lottery_user_head, SimpleDraweeView::class.java)

/**
 * Resolves living_lottery_user_head_l, which is a separate id from lotteryUserHead. Each getter
 * finds only its own id, so callers must use the getter that matches the layout the receiver
 * actually holds.
 */
val Activity.lotteryUserHeadL: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_head_l, SimpleDraweeView::class.java)

val Fragment.lotteryUserHeadL: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_head_l, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.lotteryUserHeadL: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.living_lottery_user_head_l, SimpleDraweeView::class.java)

/**
 * No getter here has a backing field, so each access calls findViewByIdCached again instead of
 * reading a stored view reference.
 */
val Activity.lotteryUserName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_name, TextView::class.java)

val Fragment.lotteryUserName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_name, TextView::class.java)

private val AndroidExtensionsBase.lotteryUserName: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_user_name, TextView::class.java)

val Activity.lotteryUserNameL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_name_l, TextView::class.java)

val Fragment.lotteryUserNameL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_user_name_l, TextView::class.java)

private val AndroidExtensionsBase.lotteryUserNameL: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_user_name_l, TextView::class.java)

/**
 * The declared type is ConstraintLayout, so the view under living_lottery_bg_cl has to be a
 * ConstraintLayout. The class argument and the return type must change together if the layout ever
 * changes.
 */
val Activity.lotteryBgLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_bg_cl, ConstraintLayout::class.java)

val Fragment.lotteryBgLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_bg_cl, ConstraintLayout::class.java)

private val AndroidExtensionsBase.lotteryBgLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.living_lottery_bg_cl, ConstraintLayout::class.java)

/**
 * Adding another _l view follows the same pattern as here: three getters that all pass the _l id
 * and the same view class.
 */
val Activity.lotteryBgLayoutL: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_bg_cl_l, ConstraintLayout::class.java)

val Fragment.lotteryBgLayoutL: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_bg_cl_l, ConstraintLayout::class.java)

private val AndroidExtensionsBase.lotteryBgLayoutL: ConstraintLayout
    get() = findViewByIdCached(this, R.id.living_lottery_bg_cl_l, ConstraintLayout::class.java)

/**
 * Close buttons are exposed as ImageView. A listener set through one getter attaches only to that
 * id's view, so the plain and _l buttons each need their own listener.
 */
val Activity.lotteryCloseButton: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_close, ImageView::class.java)

val Fragment.lotteryCloseButton: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_close, ImageView::class.java)

private val AndroidExtensionsBase.lotteryCloseButton: ImageView
    get() = findViewByIdCached(this, R.id.living_lottery_close, ImageView::class.java)

val Activity.lotteryCloseButtonL: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_close_l, ImageView::class.java)

val Fragment.lotteryCloseButtonL: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_close_l, ImageView::class.java)

private val AndroidExtensionsBase.lotteryCloseButtonL: ImageView
    get() = findViewByIdCached(this, R.id.living_lottery_close_l, ImageView::class.java)

/**
 * The gift hint and gift name each have a plain and an _l TextView, which gives four separate text
 * targets for the prize details.
 */
val Activity.lotteryGiftHint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_hint, TextView::class.java)

val Fragment.lotteryGiftHint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_hint, TextView::class.java)

private val AndroidExtensionsBase.lotteryGiftHint: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_gift_hint, TextView::class.java)

val Activity.lotteryGiftHintL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_hint_l, TextView::class.java)

val Fragment.lotteryGiftHintL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_hint_l, TextView::class.java)

private val AndroidExtensionsBase.lotteryGiftHintL: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_gift_hint_l, TextView::class.java)

/**
 * All gift-related getters use the same TextView class argument, so views under these ids must be
 * TextView or a subclass.
 */
val Activity.lotteryGiftName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_name, TextView::class.java)

val Fragment.lotteryGiftName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_name, TextView::class.java)

private val AndroidExtensionsBase.lotteryGiftName: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_gift_name, TextView::class.java)

val Activity.lotteryGiftNameL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_name_l, TextView::class.java)

val Fragment.lotteryGiftNameL: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_lottery_gift_name_l, TextView::class.java)

/**
 * The AndroidExtensionsBase getters are private to this file, so code elsewhere has to go through
 * the Activity or Fragment getters and their cast.
 */
private val AndroidExtensionsBase.lotteryGiftNameL: TextView
    get() = findViewByIdCached(this, R.id.living_lottery_gift_name_l, TextView::class.java)

/*
 * Extension properties on View that look up the lottery result widgets by resource id through
 * ViewFinder.findView, each typed to its widget class. Every widget appears twice, once with a
 * plain id and once with an id ending in _l. Since the properties have a getter and no backing
 * field, each access calls findView again.
 */
package living.lottery.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * Living 中奖界面组件引用。
 */
val View.lottery_cl_bg get() = ViewFinder.findView(this, R.id.living_lottery_bg_cl, ConstraintLayout::class.java)

/**
 * Same background lookup as lottery_cl_bg, but against the living_lottery_bg_cl_l id; every
 * property below follows this plain/_l pairing.
 */
val View.lottery_cl_bg_l get() = ViewFinder.findView(this, R.id.living_lottery_bg_cl_l, ConstraintLayout::class.java)

val View.lottery_close_iv get() = ViewFinder.findView(this, R.id.living_lottery_close, ImageView::class.java)

val View.lottery_close_iv_l get() = ViewFinder.findView(this, R.id.living_lottery_close_l, ImageView::class.java)

val View.lottery_gift_hint get() = ViewFinder.findView(this, R.id.living_lottery_gift_hint, TextView::class.java)

val View.lottery_gift_hint_l get() = ViewFinder.findView(this, R.id.living_lottery_gift_hint_l, TextView::class.java)

val View.lottery_gift_name get() = ViewFinder.findView(this, R.id.living_lottery_gift_name, TextView::class.java)

val View.lottery_gift_name_l get() = ViewFinder.findView(this, R.id.living_lottery_gift_name_l, TextView::class.java)

/**
 * Typed as Fresco's SimpleDraweeView, so callers can load an image URI into it rather than set a
 * drawable.
 */
val View.lottery_user_head get() = ViewFinder.findView(this, R.id.living_lottery_user_head, SimpleDraweeView::class.java)

val View.lottery_user_head_l get() = ViewFinder.findView(this, R.id.living_lottery_user_head_l, SimpleDraweeView::class.java)

val View.lottery_user_name get() = ViewFinder.findView(this, R.id.living_lottery_user_name, TextView::class.java)

val View.lottery_user_name_l get() = ViewFinder.findView(this, R.id.living_lottery_user_name_l, TextView::class.java)

/*
 * Gives any View typed accessors for the daily sign-in card and its children, such as the
 * background and head images and several text fields, using ids from the integral module's R
 * class.
 */
package app.sign.views2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Each property resolves its id under this view through ViewFinder.findView with the given class.
 */
val View.dailySignCard: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_daily_sign_card, RelativeLayout::class.java)

/**
 * Typed as ImageView, although the ids carry an sdv_ prefix; ImageView::class.java is the type
 * passed to ViewFinder.
 */
val View.backgroundImage: ImageView
    get() = ViewFinder.findView(this, R.id.sdv_bg, ImageView::class.java)

val View.headImage: ImageView
    get() = ViewFinder.findView(this, R.id.sdv_head_img, ImageView::class.java)

val View.actionForceText: TextView
    get() = ViewFinder.findView(this, R.id.tv_action_force, TextView::class.java)

val View.earnIntegralText: TextView
    get() = ViewFinder.findView(this, R.id.tv_earn_integral, TextView::class.java)

val View.mingyanText: TextView
    get() = ViewFinder.findView(this, R.id.tv_mingyan, TextView::class.java)

val View.nameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_name, TextView::class.java)

/**
 * This has the same name and receiver as timeText in app.living.views but reads tv_shijian, so a
 * file that imports both needs an import alias.
 */
val View.timeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_shijian, TextView::class.java)

val View.signDayText: TextView
    get() = ViewFinder.findView(this, R.id.tv_sign_day, TextView::class.java)

val View.wenanText: TextView
    get() = ViewFinder.findView(this, R.id.tv_wenan, TextView::class.java)

package app.sign.views2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

/**
 * Each property resolves its id under this view through findViewByIdCached with the given class.
 */
val View.dailySignCard: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_daily_sign_card, RelativeLayout::class.java)

val View.backgroundImage: ImageView
    get() = findViewByIdCached(this, R.id.sdv_bg, ImageView::class.java)

val View.headImage: ImageView
    get() = findViewByIdCached(this, R.id.sdv_head_img, ImageView::class.java)

val View.actionForceText: TextView
    get() = findViewByIdCached(this, R.id.tv_action_force, TextView::class.java)

val View.earnIntegralText: TextView
    get() = findViewByIdCached(this, R.id.tv_earn_integral, TextView::class.java)

val View.mingyanText: TextView
    get() = findViewByIdCached(this, R.id.tv_mingyan, TextView::class.java)

val View.nameText: TextView
    get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * The id is tv_shijian, not a time-named id.
 */
val View.timeText: TextView
    get() = findViewByIdCached(this, R.id.tv_shijian, TextView::class.java)

val View.signDayText: TextView
    get() = findViewByIdCached(this, R.id.tv_sign_day, TextView::class.java)

val View.wenanText: TextView
    get() = findViewByIdCached(this, R.id.tv_wenan, TextView::class.java)

/*
 * Extension getters find the tk layout's views by lorlevia ids: three guidelines, a button image,
 * the number and rate texts with their tips, two tip lines and two replace views.
 */
package viewbinding.tiku

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.evdanix.lorlevia.R.id as IdRes2

/**
 * This is typed as a plain View, unlike the mid Guideline, so callers get only View members unless
 * they cast.
 */
val View.tkLeftGuidelineView: View
    get() = findViewById(IdRes2.gl_tk_left)

val View.tkRightGuidelineView: View
    get() = findViewById(IdRes2.gl_tk_right)

val View.tkMidGuidelineView: Guideline
    get() = findViewById(IdRes2.gl_tk_mid)

val View.tkButtonImage: ImageView
    get() = findViewById(IdRes2.iv_tk_bt)
val View.tkNumText: TextView
    get() = findViewById(IdRes2.tv_tk_num)
val View.tkRateText: TextView
    get() = findViewById(IdRes2.tv_tk_rate)
val View.tkNumTipText: TextView
    get() = findViewById(IdRes2.tv_tk_num_tip)
val View.tkRateTipText: TextView
    get() = findViewById(IdRes2.tv_tk_rate_tip)
val View.tkTipFirstText: TextView
    get() = findViewById(IdRes2.tv_tk_tip_first)
val View.tkTipSecondText: TextView
    get() = findViewById(IdRes2.tv_tk_tip_second)
/**
 * Each read searches again, and nothing is cached.
 */
val View.tkReplaceView: View
    get() = findViewById(IdRes2.v_tk_replace)
val View.tkTipReplaceView: View
    get() = findViewById(IdRes2.v_tk_tip_replace)

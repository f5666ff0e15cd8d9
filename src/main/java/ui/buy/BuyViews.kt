package ui.buy

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2 without a check, so a Fragment that does not implement b_2 fails
 * here with ClassCastException.
 */
val Fragment.rlBuy: RelativeLayout
    get() = findRlBuy(this as b_2)

val Activity.rlBuy: RelativeLayout
    get() = findRlBuy(this as b_2)

private fun findRlBuy(activity: b_2): RelativeLayout {
    return activity.findViewByIdCached(activity, R.id.rl_buy, RelativeLayout::class.java)
}

package ui.buy

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase without a check, so a Fragment that does not implement AndroidExtensionsBase fails
 * here with ClassCastException.
 */
val Fragment.rlBuy: RelativeLayout
    get() = findRlBuy(this as AndroidExtensionsBase)

val Activity.rlBuy: RelativeLayout
    get() = findRlBuy(this as AndroidExtensionsBase)

private fun findRlBuy(activity: AndroidExtensionsBase): RelativeLayout {
    return activity.findViewByIdCached(activity, R.id.rl_buy, RelativeLayout::class.java)
}

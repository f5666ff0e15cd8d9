package ui.warning

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

//<editor-fold defaultstate="collapsed" desc="直播流程：警告文本视图">

fun Activity.findWarnTextInActivity(): TextView = findWarnTextCached(this as b_2)

/**
 * The cast to b_2 throws ClassCastException at runtime if this Fragment does not implement b_2, so
 * only b_2 owners may call it.
 */
fun Fragment.findWarnTextInFragment(): TextView = findWarnTextCached(this as b_2)

/**
 * The owner is passed both as receiver and argument, so the lookup and its cache stay tied to the
 * same owner.
 */
private fun findWarnTextCached(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_warntoprv, TextView::class.java)
}

//</editor-fold>

package ui.warning

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

//<editor-fold defaultstate="collapsed" desc="直播流程：警告文本视图">

fun Activity.findWarnTextInActivity(): TextView = findWarnTextCached(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException at runtime if this Fragment does not implement AndroidExtensionsBase, so
 * only AndroidExtensionsBase owners may call it.
 */
fun Fragment.findWarnTextInFragment(): TextView = findWarnTextCached(this as AndroidExtensionsBase)

/**
 * The owner is passed both as receiver and argument, so the lookup and its cache stay tied to the
 * same owner.
 */
private fun findWarnTextCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_warntoprv, TextView::class.java)
}

//</editor-fold>

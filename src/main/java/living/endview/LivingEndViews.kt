package living.endview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

//<editor-fold defaultstate="collapsed" desc="直播流程：直播结束返回按钮">

fun Activity.findLivingEndBackInActivity(): ImageView = findLivingEndBackCached(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if the Fragment does not implement AndroidExtensionsBase; the Activity
 * variant above has the same requirement.
 */
fun Fragment.findLivingEndBackInFragment(): ImageView = findLivingEndBackCached(this as AndroidExtensionsBase)

/**
 * Every helper in this file passes the owner twice and gives the expected view class, so the
 * cached lookup returns that exact type.
 */
private fun findLivingEndBackCached(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_living_end_back, ImageView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="直播流程：网络失败返回按钮">

fun Activity.findNetFailureBackInActivity(): ImageView = findNetFailureBackCached(this as AndroidExtensionsBase)

/**
 * Same cast requirement as above; this is the back button on the network-failure screen, not the
 * one on the living-end screen.
 */
fun Fragment.findNetFailureBackInFragment(): ImageView = findNetFailureBackCached(this as AndroidExtensionsBase)

private fun findNetFailureBackCached(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_net_failure_back, ImageView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="直播流程：直播结束页面-结束动作文本">

fun Activity.findLivingEndActionInActivity(): TextView = findLivingEndActionCached(this as AndroidExtensionsBase)

/**
 * Returns the action text on the living-end page; the Activity and Fragment variants share one
 * cached lookup by id.
 */
fun Fragment.findLivingEndActionInFragment(): TextView = findLivingEndActionCached(this as AndroidExtensionsBase)

private fun findLivingEndActionCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_living_end_action, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="直播流程：直播结束页面-退出文本">

fun Activity.findLivingEndQuitInActivity(): TextView = findLivingEndQuitCached(this as AndroidExtensionsBase)

/**
 * The Fragment must implement AndroidExtensionsBase, otherwise the cast fails at runtime before any lookup happens.
 */
fun Fragment.findLivingEndQuitInFragment(): TextView = findLivingEndQuitCached(this as AndroidExtensionsBase)

private fun findLivingEndQuitCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_living_end_quit, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="直播流程：直播结束页面-结束文案">

fun Activity.findLivingEndStrInActivity(): TextView = findLivingEndStrCached(this as AndroidExtensionsBase)

/**
 * Looks up tv_living_end_str through the same owner cache as the other living-end views.
 */
fun Fragment.findLivingEndStrInFragment(): TextView = findLivingEndStrCached(this as AndroidExtensionsBase)

private fun findLivingEndStrCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_living_end_str, TextView::class.java)
}

//</editor-fold>

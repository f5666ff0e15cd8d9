package app.devicecheck.views

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui.devicecheck.view.MySurfaceView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The layout is typed as RelativeLayout, so changing its root tag in the XML breaks this call at
 * run time. A non-AndroidExtensionsBase Activity throws ClassCastException.
 */
fun Activity.getNoVideoPermissionLayout(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)

fun Fragment.getNoVideoPermissionLayoutFromFragment(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findNoVideoPermissionLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)
}

/**
 * The view is requested as MySurfaceView. If the surfaceView id is declared with any other class
 * in the layout, the lookup fails.
 */
fun Activity.getSurfaceView(): MySurfaceView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)

fun Fragment.getSurfaceViewFromFragment(): MySurfaceView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)

private fun AndroidExtensionsBase.findSurfaceView(): MySurfaceView {
    return findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)
}

/**
 * The Fragment variant casts the fragment and throws for one that is not an AndroidExtensionsBase.
 */
fun Activity.getGoVideoSettingText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)

fun Fragment.getGoVideoSettingTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)

private fun AndroidExtensionsBase.findGoVideoSettingText(): TextView {
    return findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)
}

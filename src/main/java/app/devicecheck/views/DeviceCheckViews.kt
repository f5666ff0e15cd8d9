package app.devicecheck.views

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui.devicecheck.view.MySurfaceView
import com.kanyun.kace.b_2

/**
 * The layout is typed as RelativeLayout, so changing its root tag in the XML breaks this call at
 * run time. A non-b_2 Activity throws ClassCastException.
 */
fun Activity.getNoVideoPermissionLayout(): RelativeLayout = (this as b_2).findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)

fun Fragment.getNoVideoPermissionLayoutFromFragment(): RelativeLayout = (this as b_2).findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)

private fun b_2.findNoVideoPermissionLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_no_video_permission, RelativeLayout::class.java)
}

/**
 * The view is requested as MySurfaceView. If the surfaceView id is declared with any other class
 * in the layout, the lookup fails.
 */
fun Activity.getSurfaceView(): MySurfaceView = (this as b_2).findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)

fun Fragment.getSurfaceViewFromFragment(): MySurfaceView = (this as b_2).findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)

private fun b_2.findSurfaceView(): MySurfaceView {
    return findViewByIdCached(this, R.id.surfaceView, MySurfaceView::class.java)
}

/**
 * The Fragment variant casts the fragment and throws for one that is not a b_2.
 */
fun Activity.getGoVideoSettingText(): TextView = (this as b_2).findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)

fun Fragment.getGoVideoSettingTextFromFragment(): TextView = (this as b_2).findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)

private fun b_2.findGoVideoSettingText(): TextView {
    return findViewByIdCached(this, R.id.tv_go_video_setting, TextView::class.java)
}

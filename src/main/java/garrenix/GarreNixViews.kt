package garrenix

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 is unchecked, so a receiver that is not a b_2 throws ClassCastException at the
 * call.
 */
fun Activity.getSdvCourseWare() = (this as b_2).getSdvCourseWare()
fun Fragment.getSdvCourseWare() = (this as b_2).getSdvCourseWare()

private fun b_2.getSdvCourseWare(): SimpleDraweeView {
    // The Activity and Fragment forms resolve the same id through the same helper. A screen that
    // calls both hosts gets each host's own view.
    return this.findViewByIdCached(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)
}

fun Activity.getTvDownload() = (this as b_2).getTvDownload()
fun Fragment.getTvDownload() = (this as b_2).getTvDownload()

private fun b_2.getTvDownload(): TextView {
    return this.findViewByIdCached(this, R.id.tv_download, TextView::class.java)
}

fun Activity.getTvName() = (this as b_2).getTvName()
fun Fragment.getTvName() = (this as b_2).getTvName()

private fun b_2.getTvName(): TextView {
    return this.findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

fun Activity.getTvSize() = (this as b_2).getTvSize()
fun Fragment.getTvSize() = (this as b_2).getTvSize()

private fun b_2.getTvSize(): TextView {
    return this.findViewByIdCached(this, R.id.tv_size, TextView::class.java)
}

fun Activity.getViewBottom() = (this as b_2).getViewBottom()
fun Fragment.getViewBottom() = (this as b_2).getViewBottom()

/**
 * Returned as a plain View, so any widget type under view_bottom satisfies it.
 */
private fun b_2.getViewBottom(): View {
    return this.findViewByIdCached(this, R.id.view_bottom, View::class.java)
}

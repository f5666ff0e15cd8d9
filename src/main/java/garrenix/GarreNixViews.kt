/*
 * Gives an Activity or Fragment typed getters for five views: one SimpleDraweeView, three
 * TextViews and one plain View. Each public pair casts its receiver to AndroidExtensionsBase and
 * calls a private extension. That extension passes the receiver both as the call target and as the
 * first argument to findViewByIdCached, along with a fixed id and expected class. Nothing is
 * stored in this file, so any reuse of a found view depends on findViewByIdCached.
 */
package garrenix

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase is unchecked, so a receiver that is not an AndroidExtensionsBase throws ClassCastException at the
 * call.
 */
fun Activity.getSdvCourseWare() = (this as AndroidExtensionsBase).getSdvCourseWare()
/**
 * The Fragment variant calls the same private helper, so both receiver kinds look up
 * sdv_course_ware with the same id and class.
 */
fun Fragment.getSdvCourseWare() = (this as AndroidExtensionsBase).getSdvCourseWare()

private fun AndroidExtensionsBase.getSdvCourseWare(): SimpleDraweeView {
    return this.findViewByIdCached(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)
}

fun Activity.getTvDownload() = (this as AndroidExtensionsBase).getTvDownload()
fun Fragment.getTvDownload() = (this as AndroidExtensionsBase).getTvDownload()

private fun AndroidExtensionsBase.getTvDownload(): TextView {
    return this.findViewByIdCached(this, R.id.tv_download, TextView::class.java)
}

fun Activity.getTvName() = (this as AndroidExtensionsBase).getTvName()
fun Fragment.getTvName() = (this as AndroidExtensionsBase).getTvName()

private fun AndroidExtensionsBase.getTvName(): TextView {
    return this.findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

fun Activity.getTvSize() = (this as AndroidExtensionsBase).getTvSize()
fun Fragment.getTvSize() = (this as AndroidExtensionsBase).getTvSize()

private fun AndroidExtensionsBase.getTvSize(): TextView {
    return this.findViewByIdCached(this, R.id.tv_size, TextView::class.java)
}

fun Activity.getViewBottom() = (this as AndroidExtensionsBase).getViewBottom()
fun Fragment.getViewBottom() = (this as AndroidExtensionsBase).getViewBottom()

/**
 * Requested as plain View, so the caller gets no widget-specific methods and has to cast the
 * result itself to use them.
 */
private fun AndroidExtensionsBase.getViewBottom(): View {
    return this.findViewByIdCached(this, R.id.view_bottom, View::class.java)
}

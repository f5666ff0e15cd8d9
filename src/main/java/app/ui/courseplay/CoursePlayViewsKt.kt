/*
 * Gives Activity and Fragment receivers typed accessors for the course-play screen's close button,
 * top bar, course name, play label and watch-time text. Each public accessor casts its receiver to
 * AndroidExtensions. It then passes that same object both as the receiver and as the first
 * argument of findViewByIdCached, together with the layout id and the expected view class.
 */
package app.ui.courseplay

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

/** 关闭按钮 */
fun Activity.findClose(): ImageView {
    // The cast is unchecked at compile time, so an Activity that does not implement
    // AndroidExtensions throws ClassCastException here, before any lookup runs.
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.iv_close, ImageView::class.java)
}
/**
 * Fragment counterpart of the accessor above: it resolves the same R.id.iv_close under the same
 * cast rule, so the Fragment itself must implement AndroidExtensions.
 */
fun Fragment.findClose(): ImageView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.iv_close, ImageView::class.java)
}
/**
 * Private form for a receiver already typed as AndroidExtensions, so no cast is needed; it is
 * reachable only within this file.
 */
private fun AndroidExtensions.findClose(): ImageView = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/** 顶部部分 */
fun Activity.findTopLayout(): RelativeLayout {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.rl_top, RelativeLayout::class.java)
}
/**
 * The Fragment form repeats the Activity cast, so a Fragment without AndroidExtensions fails the
 * same way.
 */
fun Fragment.findTopLayout(): RelativeLayout {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.rl_top, RelativeLayout::class.java)
}
private fun AndroidExtensions.findTopLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_top, RelativeLayout::class.java)

/** 课程的名字 */
fun Activity.findCourseName(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_course_name, TextView::class.java)
}
fun Fragment.findCourseName(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_course_name, TextView::class.java)
}
private fun AndroidExtensions.findCourseName(): TextView = findViewByIdCached(this, R.id.tv_course_name, TextView::class.java)

/** 播放 */
fun Activity.findPlay(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_play, TextView::class.java)
}
fun Fragment.findPlay(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_play, TextView::class.java)
}
private fun AndroidExtensions.findPlay(): TextView = findViewByIdCached(this, R.id.tv_play, TextView::class.java)

/** 观看时间 */
fun Activity.findWatchTime(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_watch_time, TextView::class.java)
}
fun Fragment.findWatchTime(): TextView {
    val extensions = this as AndroidExtensions
    return extensions.findViewByIdCached(extensions, R.id.tv_watch_time, TextView::class.java)
}
private fun AndroidExtensions.findWatchTime(): TextView = findViewByIdCached(this, R.id.tv_watch_time, TextView::class.java)

/*
 * Gives Activity and Fragment hosts typed access to the views of a course list item, each accessor
 * asking the host for one fixed lorlevia ID and view class. Every view has three accessors that
 * differ only by receiver. The public Activity and Fragment forms cast the host and pass it both
 * as cache owner and as the first argument, and the private form does the same with an already
 * typed receiver. Nothing is stored here; any caching belongs to the host object passed as owner.
 */
package view.course

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Lookups go through the host's view cache; the host must implement AndroidExtensionsBase.

fun Activity.findDicShortText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_dicshort, TextView::class.java)

/**
 * The JVM name matches the Kotlin name, so Java sees a static findDicShortText taking a Fragment,
 * kept apart from the Activity form by its parameter type.
 */
@JvmName(name = "findDicShortText")
fun Fragment.findDicShortText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_dicshort, TextView::class.java)

/**
 * This private overload uses the host directly as the cache owner, with no cast. Here the compiler
 * checks AndroidExtensionsBase, not the runtime.
 */
@JvmName(name = "findDicShortText")
private fun AndroidExtensionsBase.findDicShortText(): TextView =
    findViewByIdCached(this, LorleViaIds.item_course_list_dicshort, TextView::class.java)

/**
 * Every lookup in this file uses lorlevia IDs. The host's layout must be the course list item
 * layout or include those IDs.
 */
fun Activity.findCourseImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_img, SimpleDraweeView::class.java)

/**
 * For a Fragment host, the fragment is both the cast cache owner and the host argument, so
 * findCourseImage() asks that fragment for item_course_list_img typed as SimpleDraweeView.
 */
@JvmName(name = "findCourseImage")
fun Fragment.findCourseImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_img, SimpleDraweeView::class.java)

@JvmName(name = "findCourseImage")
private fun AndroidExtensionsBase.findCourseImage(): SimpleDraweeView =
    findViewByIdCached(this, LorleViaIds.item_course_list_img, SimpleDraweeView::class.java)

/**
 * The class argument fixes the declared result: item_course_list_progress is requested and
 * returned as TextView.
 */
fun Activity.findProgressText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_progress, TextView::class.java)

@JvmName(name = "findProgressText")
fun Fragment.findProgressText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_progress, TextView::class.java)

@JvmName(name = "findProgressText")
private fun AndroidExtensionsBase.findProgressText(): TextView =
    findViewByIdCached(this, LorleViaIds.item_course_list_progress, TextView::class.java)

fun Activity.findCourseTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_title, TextView::class.java)

@JvmName(name = "findCourseTitle")
fun Fragment.findCourseTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_course_list_title, TextView::class.java)

@JvmName(name = "findCourseTitle")
private fun AndroidExtensionsBase.findCourseTitle(): TextView =
    findViewByIdCached(this, LorleViaIds.item_course_list_title, TextView::class.java)

/**
 * The bottom line is requested as plain View, the widest type, so whatever widget carries
 * item_linebootom fits the return type.
 */
fun Activity.findBottomLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_linebootom, View::class.java)

@JvmName(name = "findBottomLine")
fun Fragment.findBottomLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_linebootom, View::class.java)

@JvmName(name = "findBottomLine")
private fun AndroidExtensionsBase.findBottomLine(): View = findViewByIdCached(this, LorleViaIds.item_linebootom, View::class.java)

/**
 * item_progress_title lacks the item_course_list_ prefix that the other IDs here share, yet it
 * comes from the same lorlevia R.id class.
 */
fun Activity.findProgressTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_progress_title, TextView::class.java)

@JvmName(name = "findProgressTitle")
fun Fragment.findProgressTitle(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.item_progress_title, TextView::class.java)

/**
 * The one receiver fills both roles that the public forms fill with the cast host and the uncast
 * host.
 */
@JvmName(name = "findProgressTitle")
private fun AndroidExtensionsBase.findProgressTitle(): TextView =
    findViewByIdCached(this, LorleViaIds.item_progress_title, TextView::class.java)

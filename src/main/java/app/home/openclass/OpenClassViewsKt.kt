/*
 * Exposes the views of the home open-class layout as typed extension properties on Activity and
 * Fragment. Each access casts the host to AndroidExtensionsBase, then calls findViewByIdCached
 * with that same object as both caller and first argument, along with a layout id and the expected
 * view class. The result comes back typed as that class. The properties keep no state of their
 * own, so any reuse of earlier lookups depends on findViewByIdCached. All ids come from
 * com.evdanix.lorlevia.R except v_line.
 */
package app.home.openclass

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This id is resolved through com.evdanix_mock.R, not this module's R, unlike every other id in this
 * file. Changing the import or the layout must keep v_line reachable under that class.
 */
val Activity.lineView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_line, View::class.java) }

/**
 * The Fragment getter resolves v_line through the same com.evdanix_mock.R class as the Activity
 * one, so both must change together if that id moves.
 */
val Fragment.lineView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_line, View::class.java) }

/**
 * This form is private to this file and skips the cast because its receiver is already
 * AndroidExtensionsBase; the public getters repeat the lookup inline instead of delegating to it.
 */
private val AndroidExtensionsBase.lineView: View get() = findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)

/**
 * Each Activity and Fragment getter casts its receiver to AndroidExtensionsBase first. A host that does not
 * implement AndroidExtensionsBase fails with ClassCastException before any lookup runs. The class argument must
 * match the view type declared in the layout.
 */
val Activity.leftView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_left, View::class.java) }

/**
 * With a Fragment receiver, the Fragment object itself is cast, not its Activity or its root view,
 * so a Fragment that does not implement AndroidExtensionsBase throws even when its Activity does.
 */
val Fragment.leftView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_left, View::class.java) }

private val AndroidExtensionsBase.leftView: View get() = findViewByIdCached(this, R.id.view_left, View::class.java)

/**
 * view_right and view_left are requested as plain View, so callers get no widget-specific API
 * without a further cast.
 */
val Activity.rightView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_right, View::class.java) }

val Fragment.rightView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_right, View::class.java) }

private val AndroidExtensionsBase.rightView: View get() = findViewByIdCached(this, R.id.view_right, View::class.java)

/**
 * The getters come in threes per id: Activity, Fragment and a private AndroidExtensionsBase form. Adding a view
 * means adding all three with the same id and class.
 */
val Activity.openClassLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ctl_home_openclass, ConstraintLayout::class.java) }

val Fragment.openClassLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ctl_home_openclass, ConstraintLayout::class.java) }

private val AndroidExtensionsBase.openClassLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ctl_home_openclass, ConstraintLayout::class.java)

/**
 * This getter returns Fresco's SimpleDraweeView, so callers can set an image URI on it directly;
 * drawee_openclass and drawee_openclass_living are separate ids and must not be swapped.
 */
val Activity.openClassDrawee: SimpleDraweeView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.drawee_openclass, SimpleDraweeView::class.java) }

val Fragment.openClassDrawee: SimpleDraweeView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.drawee_openclass, SimpleDraweeView::class.java) }

private val AndroidExtensionsBase.openClassDrawee: SimpleDraweeView get() = findViewByIdCached(this, R.id.drawee_openclass, SimpleDraweeView::class.java)

val Activity.openClassLivingDrawee: SimpleDraweeView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.drawee_openclass_living, SimpleDraweeView::class.java) }

val Fragment.openClassLivingDrawee: SimpleDraweeView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.drawee_openclass_living, SimpleDraweeView::class.java) }

private val AndroidExtensionsBase.openClassLivingDrawee: SimpleDraweeView get() = findViewByIdCached(this, R.id.drawee_openclass_living, SimpleDraweeView::class.java)

val Activity.openClassLivingFrame: FrameLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fl_openclass_living, FrameLayout::class.java) }

val Fragment.openClassLivingFrame: FrameLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fl_openclass_living, FrameLayout::class.java) }

private val AndroidExtensionsBase.openClassLivingFrame: FrameLayout get() = findViewByIdCached(this, R.id.fl_openclass_living, FrameLayout::class.java)

/**
 * These properties are get-only with no backing field, so every access runs the lookup call again
 * rather than reading a stored view.
 */
val Activity.openClassContent: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_content, TextView::class.java) }

val Fragment.openClassContent: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_content, TextView::class.java) }

private val AndroidExtensionsBase.openClassContent: TextView get() = findViewByIdCached(this, R.id.tv_openclass_content, TextView::class.java)

/**
 * The property name openClassStatus maps to the id tv_openclass_statue, and renaming either side
 * on its own breaks the link between getter and layout.
 */
val Activity.openClassStatus: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_statue, TextView::class.java) }

val Fragment.openClassStatus: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_statue, TextView::class.java) }

private val AndroidExtensionsBase.openClassStatus: TextView get() = findViewByIdCached(this, R.id.tv_openclass_statue, TextView::class.java)

val Activity.openClassTime: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_time, TextView::class.java) }

val Fragment.openClassTime: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_openclass_time, TextView::class.java) }

private val AndroidExtensionsBase.openClassTime: TextView get() = findViewByIdCached(this, R.id.tv_openclass_time, TextView::class.java)

val Activity.subscribeNumber: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_subscribe_number, TextView::class.java) }

val Fragment.subscribeNumber: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_subscribe_number, TextView::class.java) }

private val AndroidExtensionsBase.subscribeNumber: TextView get() = findViewByIdCached(this, R.id.tv_subscribe_number, TextView::class.java)

/**
 * Like v_line, v_content_replace is requested as plain View, the broadest class, so whatever
 * widget the layout declares for this id is a subclass of the requested type.
 */
val Activity.contentReplaceView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_content_replace, View::class.java) }

val Fragment.contentReplaceView: View get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_content_replace, View::class.java) }

private val AndroidExtensionsBase.contentReplaceView: View get() = findViewByIdCached(this, R.id.v_content_replace, View::class.java)

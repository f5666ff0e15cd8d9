/*
 * Exposes the action-bar views of a layout as read-only, typed extension properties on Activity
 * and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with that receiver as owner, a resource id and the view class to return. The
 * lookup is therefore delegated to the receiver's own cache. The same seven ids appear again in
 * file-private AndroidExtensionsBase forms, so all three receiver forms must be kept in step.
 */
package app.ui.actionbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// ---------------------------------------------------------------------------
// Activity context (the activity must implement the cached-lookup owner)
// ---------------------------------------------------------------------------

@get:JvmName("findActionLeftText")
val Activity.actionLeftText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * JvmName gives the getter the Java name findActionRightText. The Fragment form has the same name,
 * which does not clash on the JVM because the receiver becomes a parameter of a different type.
 */
@get:JvmName("findActionRightText")
val Activity.actionRightText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

/**
 * Typed TextView and requests TextView for tv_content, while the app.ui.contentview package maps
 * the same id to AlignTextView. The two packages therefore give different static types for one id.
 */
@get:JvmName("findContentText")
val Activity.contentText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast.
 */
@get:JvmName("findDefView")
val Activity.defView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_def, View::class.java)

@get:JvmName("findLineView")
val Activity.lineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * Uses v_line_two, an id separate from v_line above; swapping the two ids would make these getters
 * return each other's view.
 */
@get:JvmName("findLineTwoView")
val Activity.lineTwoView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_two, View::class.java)

@get:JvmName("findReplaceView")
val Activity.replaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

/**
 * The Fragment is cast to AndroidExtensionsBase and used as its own cache owner. It throws ClassCastException if the
 * Fragment does not implement AndroidExtensionsBase.
 */
@get:JvmName("findActionLeftText")
val Fragment.actionLeftText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * Shares the Java name findActionRightText with the Activity form, and Java callers pick between
 * them by passing an Activity or a Fragment.
 */
@get:JvmName("findActionRightText")
val Fragment.actionRightText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

@get:JvmName("findContentText")
val Fragment.contentText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

@get:JvmName("findDefView")
val Fragment.defView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_def, View::class.java)

@get:JvmName("findLineView")
val Fragment.lineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

@get:JvmName("findLineTwoView")
val Fragment.lineTwoView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_two, View::class.java)

/**
 * The Fragment is passed as owner, so the lookup for v_replace is scoped to that Fragment rather
 * than to its host Activity.
 */
@get:JvmName("findReplaceView")
val Fragment.replaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

// ---------------------------------------------------------------------------
// Cached-lookup owner context
// ---------------------------------------------------------------------------

private val AndroidExtensionsBase.actionLeftText: TextView
    get() = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * The private variants need no cast, since the receiver already is AndroidExtensionsBase. They are visible only
 * inside this file.
 */
private val AndroidExtensionsBase.actionRightText: TextView
    get() = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

private val AndroidExtensionsBase.contentText: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.defView: View
    get() = findViewByIdCached(this, R.id.v_def, View::class.java)

private val AndroidExtensionsBase.lineView: View
    get() = findViewByIdCached(this, R.id.v_line, View::class.java)

private val AndroidExtensionsBase.lineTwoView: View
    get() = findViewByIdCached(this, R.id.v_line_two, View::class.java)

/**
 * Keep these ids equal to the public forms above, or the file-private getter would resolve a
 * different view than the Activity or Fragment getter of the same name.
 */
private val AndroidExtensionsBase.replaceView: View
    get() = findViewByIdCached(this, R.id.v_replace, View::class.java)

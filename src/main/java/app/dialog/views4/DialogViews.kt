/*
 * Adds typed, non-null view properties to activities and fragments for the ids rl_content_layout,
 * tv_cancel, tv_ok, tv_title and view_middle_line. For each id, a private inline function asks the
 * owner's findViewByIdCached for that id and class. Paired Activity and Fragment getters cast the
 * receiver and delegate to that function. Being computed properties, they look the view up again
 * on every read.
 */
package app.dialog.views4

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View accessors that look the views up through the owner's view cache.
 */
public val Activity.rlContentLayout: RelativeLayout
    get() = rlContentLayout(this as AndroidExtensionsBase)

/**
 * Inlined into both getters, so the id and class for the two receivers are kept in one place.
 */
private inline fun rlContentLayout(owner: AndroidExtensionsBase): RelativeLayout =
    owner.findViewByIdCached(owner, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * The cast to AndroidExtensionsBase is unchecked here; a Fragment that is not an AndroidExtensionsBase throws ClassCastException on the
 * first read, before any lookup.
 */
public val Fragment.rlContentLayout: RelativeLayout
    get() = rlContentLayout(this as AndroidExtensionsBase)

public val Activity.tvCancel: TextView
    get() = tvCancel(this as AndroidExtensionsBase)

private inline fun tvCancel(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_cancel,
    TextView::class.java)

public val Fragment.tvCancel: TextView
    get() = tvCancel(this as AndroidExtensionsBase)

public val Activity.tvOk: TextView
    get() = tvOk(this as AndroidExtensionsBase)

private inline fun tvOk(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_ok,
    TextView::class.java)

public val Fragment.tvOk: TextView
    get() = tvOk(this as AndroidExtensionsBase)

public val Activity.tvTitle: TextView
    get() = tvTitle(this as AndroidExtensionsBase)

/**
 * Uses the same id as tvTitle in the action sheet views package, so the import a caller uses
 * decides which extension applies.
 */
private inline fun tvTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_title,
    TextView::class.java)

public val Fragment.tvTitle: TextView
    get() = tvTitle(this as AndroidExtensionsBase)

public val Activity.viewMiddleLine: View
    get() = viewMiddleLine(this as AndroidExtensionsBase)

private inline fun viewMiddleLine(owner: AndroidExtensionsBase): View =
    owner.findViewByIdCached(owner, R.id.view_middle_line, View::class.java)

public val Fragment.viewMiddleLine: View
    get() = viewMiddleLine(this as AndroidExtensionsBase)

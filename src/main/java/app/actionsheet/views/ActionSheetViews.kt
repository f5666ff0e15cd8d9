/*
 * Gives activities and fragments typed, non-null properties for the views with ids iv_close,
 * iv_up, tv_action, tv_content, tv_title, v_line, v_place and view. Each id has one private inline
 * function that calls findViewByIdCached on the owner with the id and the expected class. An
 * Activity getter and a Fragment getter both cast the receiver and delegate to that function, so
 * the two receivers resolve an id the same way. The getters have no backing field, so each read
 * repeats the call.
 */
package app.actionsheet.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View accessors that look the views up through the owner's view cache.
 */
public val Activity.ivClose: ImageView
    get() = ivClose(this as AndroidExtensionsBase)

/**
 * Each accessor here casts the receiver to AndroidExtensionsBase with an unchecked cast, so reading any property
 * from an Activity or Fragment that is not an AndroidExtensionsBase throws ClassCastException.
 */
private inline fun ivClose(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_close,
    ImageView::class.java)

/**
 * Shares the private ivClose function with the Activity getter above, so a change to the id or
 * class there applies to both receivers.
 */
public val Fragment.ivClose: ImageView
    get() = ivClose(this as AndroidExtensionsBase)

public val Activity.ivUp: ImageView
    get() = ivUp(this as AndroidExtensionsBase)

private inline fun ivUp(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_up,
    ImageView::class.java)

public val Fragment.ivUp: ImageView
    get() = ivUp(this as AndroidExtensionsBase)

public val Activity.tvAction: TextView
    get() = tvAction(this as AndroidExtensionsBase)

/**
 * Passing TextView::class.java sets the type the call returns, and that type must match the
 * property's declared type.
 */
private inline fun tvAction(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_action,
    TextView::class.java)

public val Fragment.tvAction: TextView
    get() = tvAction(this as AndroidExtensionsBase)

public val Activity.tvContent: TextView
    get() = tvContent(this as AndroidExtensionsBase)

private inline fun tvContent(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_content,
    TextView::class.java)

public val Fragment.tvContent: TextView
    get() = tvContent(this as AndroidExtensionsBase)

public val Activity.tvTitle: TextView
    get() = tvTitle(this as AndroidExtensionsBase)

/**
 * The dialog views package also declares tvTitle for the same R.id.tv_title, so the import a
 * caller uses decides which extension applies.
 */
private inline fun tvTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_title,
    TextView::class.java)

public val Fragment.tvTitle: TextView
    get() = tvTitle(this as AndroidExtensionsBase)

public val Activity.vLine: View
    get() = vLine(this as AndroidExtensionsBase)

private inline fun vLine(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.v_line, View::class.java)

public val Fragment.vLine: View
    get() = vLine(this as AndroidExtensionsBase)

public val Activity.vPlace: View
    get() = vPlace(this as AndroidExtensionsBase)

private inline fun vPlace(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.v_place,
    View::class.java)

public val Fragment.vPlace: View
    get() = vPlace(this as AndroidExtensionsBase)

public val Activity.view: View
    get() = view(this as AndroidExtensionsBase)

private inline fun view(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.view, View::class.java)

public val Fragment.view: View
    get() = view(this as AndroidExtensionsBase)

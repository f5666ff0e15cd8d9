/*
 * Exposes the living SDK layout's bottom bar and header views as extension properties keyed by ids
 * from duia.living.sdk.R. Each id gets three getters: Activity and Fragment ones that cast the
 * receiver before calling findViewByIdCached, and a private AndroidExtensionsBase one that only
 * this file can call. Every getter passes its id together with the class its declared type names,
 * so the two must change together. The getters are inline, so each call site holds its own copy of
 * the call, and callers must be recompiled when an id or type changes here.
 */
package app.living.views2

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

// Views are looked up through the view cache; the receiver must implement AndroidExtensionsBase.

public inline val Activity.bottomCenterLine: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_center_line, View::class.java)

/**
 * Same id as the Activity version. It is looked up in whatever the Fragment's AndroidExtensionsBase implementation
 * searches.
 */
public inline val Fragment.bottomCenterLine: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_center_line, View::class.java)

/**
 * No cast here, because the receiver is already statically an AndroidExtensionsBase.
 */
private inline val AndroidExtensionsBase.bottomCenterLine: View
  get() = findViewByIdCached(this, R.id.bottom_center_line, View::class.java)

/**
 * Typed as plain View, so any widget class under bottom_line satisfies the class argument.
 */
public inline val Activity.bottomLine: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_line, View::class.java)

public inline val Fragment.bottomLine: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_line, View::class.java)

private inline val AndroidExtensionsBase.bottomLine: View
  get() = findViewByIdCached(this, R.id.bottom_line, View::class.java)

/**
 * Typed as LinearLayout, so callers can use LinearLayout members without casting the result.
 */
public inline val Activity.bottomLl: LinearLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_ll, LinearLayout::class.java)

public inline val Fragment.bottomLl: LinearLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_ll, LinearLayout::class.java)

private inline val AndroidExtensionsBase.bottomLl: LinearLayout
  get() = findViewByIdCached(this, R.id.bottom_ll, LinearLayout::class.java)

/**
 * public_content, public_left_btn, public_right_btn and public_title all resolve as TextView, so
 * the two button ids are returned as TextView rather than Button.
 */
public inline val Activity.publicContent: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_content, TextView::class.java)

public inline val Fragment.publicContent: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_content, TextView::class.java)

private inline val AndroidExtensionsBase.publicContent: TextView
  get() = findViewByIdCached(this, R.id.public_content, TextView::class.java)

/**
 * The left and right button getters differ only in their id, so swapping the ids swaps which view
 * each one returns.
 */
public inline val Activity.publicLeftBtn: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_left_btn, TextView::class.java)

public inline val Fragment.publicLeftBtn: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_left_btn, TextView::class.java)

private inline val AndroidExtensionsBase.publicLeftBtn: TextView
  get() = findViewByIdCached(this, R.id.public_left_btn, TextView::class.java)

public inline val Activity.publicRightBtn: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_right_btn, TextView::class.java)

public inline val Fragment.publicRightBtn: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_right_btn, TextView::class.java)

private inline val AndroidExtensionsBase.publicRightBtn: TextView
  get() = findViewByIdCached(this, R.id.public_right_btn, TextView::class.java)

/**
 * The title lookup follows the same cast-then-find path as the other public getters.
 */
public inline val Activity.publicTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_title, TextView::class.java)

public inline val Fragment.publicTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_title, TextView::class.java)

/**
 * Callable only from this file, with a receiver statically typed as AndroidExtensionsBase.
 */
private inline val AndroidExtensionsBase.publicTitle: TextView
  get() = findViewByIdCached(this, R.id.public_title, TextView::class.java)

/*
 * Provides nullable Activity and Fragment extension properties for four views: three TextViews and
 * one plain View. Every getter follows the same path. It casts the receiver to
 * AndroidExtensionsBase, and then a private inline property hands the receiver, an id and a class
 * to findViewByIdCached.
 */
package record.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast fails when this Activity is not an AndroidExtensionsBase. A null result must be handled by the caller.
 */
val Activity.dgNoText: TextView?
  get() {
    return (this as AndroidExtensionsBase).dgNoText
  }

val Fragment.dgNoText: TextView?
  get() {
    return (this as AndroidExtensionsBase).dgNoText
  }

private inline val AndroidExtensionsBase.dgNoText: TextView?
  get() {
    // Because this property is private and inline, the lookup is written into both public getters
    // above.
    return findViewByIdCached(this, R.id.tv_dg_no, TextView::class.java)
  }

val Activity.recordDgItemTimeText: TextView?
  get() {
    return (this as AndroidExtensionsBase).recordDgItemTimeText
  }

val Fragment.recordDgItemTimeText: TextView?
  get() {
    return (this as AndroidExtensionsBase).recordDgItemTimeText
  }

private inline val AndroidExtensionsBase.recordDgItemTimeText: TextView?
  get() {
    return findViewByIdCached(this, R.id.tv_record_dg_item_time, TextView::class.java)
  }

val Activity.recordDgItemTitleText: TextView?
  get() {
    return (this as AndroidExtensionsBase).recordDgItemTitleText
  }

val Fragment.recordDgItemTitleText: TextView?
  get() {
    return (this as AndroidExtensionsBase).recordDgItemTitleText
  }

private inline val AndroidExtensionsBase.recordDgItemTitleText: TextView?
  get() {
    return findViewByIdCached(this, R.id.tv_record_dg_item_title, TextView::class.java)
  }

val Activity.cutlineView: View?
  get() {
    return (this as AndroidExtensionsBase).cutlineView
  }

val Fragment.cutlineView: View?
  get() {
    return (this as AndroidExtensionsBase).cutlineView
  }

private inline val AndroidExtensionsBase.cutlineView: View?
  get() {
    // View::class.java is the widest class used here. Any widget with id R.id.v_cutline matches,
    // but callers get only the View API without a further cast.
    return findViewByIdCached(this, R.id.v_cutline, View::class.java)
  }

package app.community.views4

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the view cache; the receiver must implement AndroidExtensionsBase.

public inline val Activity.progressBar: ProgressBar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressBar2, ProgressBar::class.java)

/**
 * The Fragment itself must implement AndroidExtensionsBase, not its host Activity. Otherwise the cast throws
 * ClassCastException on first access.
 */
public inline val Fragment.progressBar: ProgressBar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progressBar2, ProgressBar::class.java)

/**
 * Private overload for receivers already typed as AndroidExtensionsBase, so it needs no cast.
 */
private inline val AndroidExtensionsBase.progressBar: ProgressBar
  get() = findViewByIdCached(this, R.id.progressBar2, ProgressBar::class.java)

/**
 * The property name differs from the resource: textView reads R.id.textView15, and progressBar
 * reads R.id.progressBar2.
 */
public inline val Activity.textView: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView15, TextView::class.java)

public inline val Fragment.textView: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView15, TextView::class.java)

private inline val AndroidExtensionsBase.textView: TextView
  get() = findViewByIdCached(this, R.id.textView15, TextView::class.java)

public inline val Activity.view10: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view10, View::class.java)

public inline val Fragment.view10: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view10, View::class.java)

private inline val AndroidExtensionsBase.view10: View
  get() = findViewByIdCached(this, R.id.view10, View::class.java)

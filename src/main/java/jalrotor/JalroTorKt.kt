package jalrotor

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the view cache; the receiver must implement AndroidExtensionsBase.

public inline val Activity.ivIntgNum: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_intg_num, ImageView::class.java)

/**
 * The Fragment must implement AndroidExtensionsBase itself. A host Activity implementing it does not prevent
 * ClassCastException.
 */
public inline val Fragment.ivIntgNum: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_intg_num, ImageView::class.java)

private inline val AndroidExtensionsBase.ivIntgNum: ImageView
  get() = findViewByIdCached(this, R.id.iv_intg_num, ImageView::class.java)

/**
 * tvIntgNum and ivIntgNum are distinct ids of different types, TextView and ImageView. Swapping
 * the ids would fail the typed lookup.
 */
public inline val Activity.tvIntgNum: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_intg_num, TextView::class.java)

public inline val Fragment.tvIntgNum: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_intg_num, TextView::class.java)

private inline val AndroidExtensionsBase.tvIntgNum: TextView
  get() = findViewByIdCached(this, R.id.tv_intg_num, TextView::class.java)

/**
 * Uses R from com.evdanix.integral, the same package as IntegralViewsKt, so ids must not collide with
 * its names.
 */
public inline val Activity.tvIntgTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_intg_title, TextView::class.java)

public inline val Fragment.tvIntgTitle: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_intg_title, TextView::class.java)

private inline val AndroidExtensionsBase.tvIntgTitle: TextView
  get() = findViewByIdCached(this, R.id.tv_intg_title, TextView::class.java)

package app.integral.views2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the view cache; the receiver must implement AndroidExtensionsBase.

public inline val Activity.ivClose: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * The Fragment must implement AndroidExtensionsBase itself, or the cast throws ClassCastException.
 */
public inline val Fragment.ivClose: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val AndroidExtensionsBase.ivClose: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * R is com.evdanix.integral, so tv_share resolves in the integral module's resources.
 */
public inline val Activity.tvShare: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

public inline val Fragment.tvShare: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

private inline val AndroidExtensionsBase.tvShare: TextView
  get() = findViewByIdCached(this, R.id.tv_share, TextView::class.java)

package app.integral.views2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

// Views are looked up through the view cache; the receiver must implement b_2.

public inline val Activity.ivClose: ImageView
  get() = (this as b_2).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * The Fragment must implement b_2 itself, or the cast throws ClassCastException.
 */
public inline val Fragment.ivClose: ImageView
  get() = (this as b_2).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val b_2.ivClose: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * R is com.evdanix.integral, so tv_share resolves in the integral module's resources.
 */
public inline val Activity.tvShare: TextView
  get() = (this as b_2).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

public inline val Fragment.tvShare: TextView
  get() = (this as b_2).findViewByIdCached(this, R.id.tv_share, TextView::class.java)

private inline val b_2.tvShare: TextView
  get() = findViewByIdCached(this, R.id.tv_share, TextView::class.java)

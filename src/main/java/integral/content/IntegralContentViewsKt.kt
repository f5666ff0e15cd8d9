package integral.content

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Throws ClassCastException unless the Activity implements AndroidExtensionsBase; the result is typed FrameLayout,
 * so the view with fl_intg_content must be one.
 */
fun Activity.findIntegralContent(): FrameLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_intg_content,
      FrameLayout::class.java)
}

fun Fragment.findIntegralContent(): FrameLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_intg_content,
      FrameLayout::class.java)
}

private fun AndroidExtensionsBase.findIntegralContent(): FrameLayout {
  return findViewByIdCached(this, R.id.fl_intg_content, FrameLayout::class.java)
}

package integral.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: activities and fragments are cast to the cache owner, which resolves views by id once.

fun Activity.getSwitchBackgroundView(): SimpleDraweeView {
   // The cast throws ClassCastException when this activity does not implement AndroidExtensionsBase, so only
   // activities that own a view cache may call these getters.
   return (this as AndroidExtensionsBase).getSwitchBackgroundView()
}

fun Fragment.getSwitchBackgroundView(): SimpleDraweeView {
   // Fragments need the same AndroidExtensionsBase cast, so a plain Fragment fails here at runtime rather than at
   // compile time.
   return (this as AndroidExtensionsBase).getSwitchBackgroundView()
}

private fun AndroidExtensionsBase.getSwitchBackgroundView(): SimpleDraweeView {
   // The class argument must match the view declared for this id.
   return findViewByIdCached(this, R.id.iv_intg_sw_bg, SimpleDraweeView::class.java)
}

fun Activity.getExecuteTimeView(): TextView {
   return (this as AndroidExtensionsBase).getExecuteTimeView()
}

fun Fragment.getExecuteTimeView(): TextView {
   return (this as AndroidExtensionsBase).getExecuteTimeView()
}

private fun AndroidExtensionsBase.getExecuteTimeView(): TextView {
   return findViewByIdCached(this, R.id.tv_executeTime, TextView::class.java)
}

fun Activity.getSwitchNameView(): TextView {
   return (this as AndroidExtensionsBase).getSwitchNameView()
}

fun Fragment.getSwitchNameView(): TextView {
   return (this as AndroidExtensionsBase).getSwitchNameView()
}

private fun AndroidExtensionsBase.getSwitchNameView(): TextView {
   return findViewByIdCached(this, R.id.tv_intg_sw_name, TextView::class.java)
}

package pay.views2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast means this only works on an Activity that also implements AndroidExtensionsBase; any other
 * Activity throws ClassCastException here rather than returning null.
 */
fun Activity.findGoWechatTv(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.go_wechat_tv,
      TextView::class.java)
}

/**
 * Same rule for fragments: the Fragment must implement AndroidExtensionsBase, and the cached lookup is keyed on this
 * fragment, not its host activity.
 */
fun Fragment.findGoWechatTv(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.go_wechat_tv,
      TextView::class.java)
}

/**
 * Private and shadowed by the public Activity and Fragment overloads for their receivers, so
 * nothing in this file calls it.
 */
private fun AndroidExtensionsBase.findGoWechatTv(): TextView {
  return findViewByIdCached(this, R.id.go_wechat_tv,
      TextView::class.java)
}

fun Activity.findCloseIcon(): ImageView {
  // The id comes from pay.clientZfb.R rather than this module's R, so the view must come from a
  // layout that declares that id.
  return (this as AndroidExtensionsBase).findViewByIdCached(this, pay.clientZfb.R.id.iv_close, ImageView::class.java)
}

fun Fragment.findCloseIcon(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, pay.clientZfb.R.id.iv_close, ImageView::class.java)
}

private fun AndroidExtensionsBase.findCloseIcon(): ImageView {
  return findViewByIdCached(this, pay.clientZfb.R.id.iv_close, ImageView::class.java)
}

fun Activity.findTopLinearLayout(): LinearLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_top,
      LinearLayout::class.java)
}

fun Fragment.findTopLinearLayout(): LinearLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_top,
      LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findTopLinearLayout(): LinearLayout {
  return findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)
}

fun Activity.findLineView(): View {
  // v_line is resolved from com.evdanix_mock.R; the inflated layout has to contain a view with that
  // id.
  return (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)
}

fun Fragment.findLineView(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)
}

private fun AndroidExtensionsBase.findLineView(): View {
  return findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)
}

/*
 * Extension functions on View that return the notice popup's close and up icons, its action,
 * content and title texts and three plain views, each through kace's ViewFinder.findView with the
 * receiver, a com.evdanix.cyleria R.id and the expected class.
 */
package popup.notice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** 通知弹窗中的控件，通过 kace 查找 */

fun View.findCloseIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_close, ImageView::class.java)
}

fun View.findUpIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_up, ImageView::class.java)
}

fun View.findActionText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_action, TextView::class.java)
}

fun View.findContentText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_content, TextView::class.java)
}

fun View.findTitleText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_title, TextView::class.java)
}

fun View.findLine(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_line, View::class.java)
}

fun View.findPlaceView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_place, View::class.java)
}

/**
 * The fully qualified three-argument ViewFinder.findView call below cannot resolve to this
 * zero-argument extension, so the function does not call itself.
 */
fun View.findView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.view, View::class.java)
}

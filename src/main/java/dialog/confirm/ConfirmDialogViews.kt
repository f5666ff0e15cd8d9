/*
 * Extension functions on View that return the confirm dialog's content layout, cancel and OK
 * texts, title and middle divider line, each by handing the receiver, a com.evdanix.cyleria R.id
 * and the expected class to kace's ViewFinder.findView.
 */
package dialog.confirm

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

/** 确认对话框中的控件，通过 kace 查找 */

fun View.findContentLayout(): RelativeLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.rl_content_layout, RelativeLayout::class.java)
}

fun View.findCancelText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_cancel, TextView::class.java)
}

fun View.findOkText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_ok, TextView::class.java)
}

/**
 * popup.notice has a findTitleText for the same tv_title id, and the import decides which one is
 * called.
 */
fun View.findTitleText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_title, TextView::class.java)
}

fun View.findMiddleLine(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.view_middle_line, View::class.java)
}

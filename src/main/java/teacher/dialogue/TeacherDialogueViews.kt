/*
 * Extension functions on View that return the widgets of a teacher-dialogue item, from its root
 * ConstraintLayout down to the avatar, icons, course-ware image, texts and helper views. Each one
 * hands the receiver, a com.evdanix.cyleria R.id and the expected class to kace's
 * ViewFinder.findView. All ids but the root's carry the td_ infix.
 */
package teacher.dialogue

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.view.NoSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView

/** 老师对话条目中的控件，通过 kace 查找 */

fun View.findTeacherDialogueLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.cl_item_teacher_dialogue, ConstraintLayout::class.java)
}

fun View.findTeacherAvatar(): SimpleDraweeView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.dv_td_teacher, SimpleDraweeView::class.java)
}

fun View.findCourseTypeIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_td_course_type, ImageView::class.java)
}

fun View.findRedEnvelopeIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_td_red_envelope, ImageView::class.java)
}

/**
 * The id starts with iv_ like the ImageView ids around it, yet the result is a SimpleDraweeView.
 * The class argument and the return type set the returned type, not the id prefix.
 */
fun View.findStateImage(): SimpleDraweeView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_td_state, SimpleDraweeView::class.java)
}

fun View.findTeacherReplaceIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_td_teacher_replace, ImageView::class.java)
}

fun View.findTipIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_td_tip, ImageView::class.java)
}

fun View.findCourseWareImage(): SimpleDraweeView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.sdv_td_course_ware, SimpleDraweeView::class.java)
}

/**
 * Course name, sub number and time come back as NoSpaceTextView from tool_core rather than
 * TextView. In each finder the class argument and the declared return type name the same class.
 */
fun View.findCourseNameText(): NoSpaceTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_td_course_name, NoSpaceTextView::class.java)
}

fun View.findMoreText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_td_more, TextView::class.java)
}

fun View.findSubNumText(): NoSpaceTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_td_sub_num, NoSpaceTextView::class.java)
}

fun View.findTimeText(): NoSpaceTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_td_time, NoSpaceTextView::class.java)
}

/**
 * The findTitleText functions in dialog.confirm and popup.notice look up tv_title, while this one
 * looks up tv_td_title, so the imported package decides which title a call finds.
 */
fun View.findTitleText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_td_title, TextView::class.java)
}

fun View.findAssistCursorView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_td_assist_cursor, View::class.java)
}

fun View.findContentView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_td_content, View::class.java)
}

/**
 * This finder returns a RelativeLayout even though its id uses the v_ prefix that the plain View
 * ids in this file also use.
 */
fun View.findCourseWareLayout(): RelativeLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_td_course_ware, RelativeLayout::class.java)
}

fun View.findMoreClickView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_td_more_click, View::class.java)
}

fun View.findUpView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_td_up, View::class.java)
}

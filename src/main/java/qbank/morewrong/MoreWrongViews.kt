/*
 * Extension functions on View that return the widgets of the qbank more-wrong layout: the clear,
 * export and right-remove ConstraintLayouts, the right-remove state icon, and two image views and
 * three text views with generic ids. A caller gets a widget by calling the matching finder on a
 * view that holds these ids.
 */
package qbank.morewrong

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** 更多错题相关的控件，通过 kace 查找 */

fun View.findImageView(): ImageView {
  // Every finder here passes its receiver, an R.id from com.evdanix.cyleria and the expected class,
  // and returns that class as a non-null type.
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.imageView, ImageView::class.java)
}

/**
 * imageView and imageView2 are separate ids, so findImageView and findImageView2 look up two
 * different entries.
 */
fun View.findImageView2(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.imageView2, ImageView::class.java)
}

fun View.findMoreWrongClearLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.qbank_cl_more_wrong_clear, ConstraintLayout::class.java)
}

fun View.findMoreWrongExportLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.qbank_cl_more_wrong_export, ConstraintLayout::class.java)
}

fun View.findMoreWrongRightRemoveLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.qbank_cl_more_wrong_right_remove, ConstraintLayout::class.java)
}

fun View.findMoreWrongRightRemoveStateIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.qbank_iv_more_wrong_right_remove_state, ImageView::class.java)
}

fun View.findTextView(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.textView, TextView::class.java)
}

/**
 * textView, textView1 and textView2 are three distinct ids. The number in each function name
 * matches the suffix of the id it looks up, and findTextView takes the id with no suffix.
 */
fun View.findTextView1(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.textView1, TextView::class.java)
}

fun View.findTextView2(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.textView2, TextView::class.java)
}

/*
 * Extension lookups for one question list item. Each function finds a single child of the receiver
 * view by its resource id through ViewFinder and returns it as the named widget type. The children
 * are the button, content text, avatar, name, divider line and top constraint layout.
 */
package ixrivia

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findQuestionButton(): Button = ViewFinder.findView(this, R.id.item_question_btn, Button::class.java)

fun View.findQuestionContent(): TextView = ViewFinder.findView(this, R.id.item_question_content, TextView::class.java)

/**
 * The avatar is returned as Fresco's SimpleDraweeView, not a plain ImageView, so image loading
 * goes through that type.
 */
fun View.findQuestionAvatar(): SimpleDraweeView = ViewFinder.findView(this, R.id.item_question_iv, SimpleDraweeView::class.java)

fun View.findQuestionName(): TextView = ViewFinder.findView(this, R.id.item_question_name, TextView::class.java)

fun View.findQuestionDivider(): View = ViewFinder.findView(this, R.id.item_question_segmenting_line, View::class.java)

fun View.findTopConstraint(): ConstraintLayout = ViewFinder.findView(this, R.id.top_constraint, ConstraintLayout::class.java)

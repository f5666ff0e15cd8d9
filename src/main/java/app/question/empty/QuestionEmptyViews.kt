/*
 * Extension functions that fetch the empty-question image and text from a root view, each giving
 * ViewFinder a living id and class.
 */
package app.question.empty

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R.id as LivingIds

fun View.findQuestionEmptyImage(): ImageView = ViewFinder.findView(this, LivingIds.question_empty_iv, ImageView::class.java)

fun View.findQuestionEmptyText(): TextView = ViewFinder.findView(this, LivingIds.question_empty_tv, TextView::class.java)

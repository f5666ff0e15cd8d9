/*
 * Extensions on View that look up the resume screen's children by id under whichever view they are
 * called on. Each passes ViewFinder.findView the id and the class the result is typed as. None
 * keeps state, so the receiver must be a view whose subtree holds that id.
 */
package app.recruit.resume

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.getArrow() = ViewFinder.findView(this, R.id.iv_arrow, ImageView::class.java)

fun View.getTitlePopRedIcon() = ViewFinder.findView(this, R.id.iv_title_pop_red, ImageView::class.java)

fun View.getJobRecommendLayout() = ViewFinder.findView(this, R.id.ll_job_recommend, LinearLayout::class.java)

fun View.getRecordLayout() = ViewFinder.findView(this, R.id.ll_record, LinearLayout::class.java)

fun View.getResumeLayout() = ViewFinder.findView(this, R.id.ll_resume, LinearLayout::class.java)

fun View.getResumeTitle() = ViewFinder.findView(this, R.id.tv_recruit_resume_title, TextView::class.java)

/**
 * Typed as plain View, so callers that need a subclass must cast the result themselves.
 */
fun View.getContentView() = ViewFinder.findView(this, R.id.v_content, View::class.java)

fun View.getLineView() = ViewFinder.findView(this, R.id.v_line, View::class.java)

fun View.getLineView1() = ViewFinder.findView(this, R.id.v_line1, View::class.java)

fun View.getReplaceView() = ViewFinder.findView(this, R.id.v_replace, View::class.java)

/*
 * Typed lookups for a resume tip layout, searched from the receiver view through ViewFinder using
 * com.evdanix.recruit.R ids.
 */
package app.resume.tip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.findBackgroundImage(): ImageView = ViewFinder.findView(this, R.id.iv_bg, ImageView::class.java)

fun View.findCloseImage(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findResumeImage(): ImageView = ViewFinder.findView(this, R.id.iv_to_resume, ImageView::class.java)

fun View.findNoTipText(): TextView = ViewFinder.findView(this, R.id.tv_no_tip, TextView::class.java)

/**
 * Returned as plain View; nothing narrower is requested for the v_line id.
 */
fun View.findLine(): View = ViewFinder.findView(this, R.id.v_line, View::class.java)

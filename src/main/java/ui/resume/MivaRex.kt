/*
 * Lookups for a close image and two text actions. Each resolves its id with ViewFinder.findView
 * and returns the class passed in.
 */
package ui.resume

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findIvClose(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findTvCallLater(): TextView = ViewFinder.findView(this, R.id.tv_call_later, TextView::class.java)

fun View.findTvEditResume(): TextView = ViewFinder.findView(this, R.id.tv_edit_resume, TextView::class.java)

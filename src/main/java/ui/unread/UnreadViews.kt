/*
 * Lookups for an arrow image, two LinearLayout sections and three plain views, each fetched by id
 * through ViewFinder.findView.
 */
package ui.unread

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findIvArrow(): ImageView = ViewFinder.findView(this, R.id.iv_arrow, ImageView::class.java)

/**
 * Although the id starts with tv_, both this lookup and the one for tv_text_unread request a
 * LinearLayout, not a TextView, so callers get layout methods only.
 */
fun View.findTvTextHasread(): LinearLayout = ViewFinder.findView(this, R.id.tv_text_hasread, LinearLayout::class.java)

fun View.findTvTextUnread(): LinearLayout = ViewFinder.findView(this, R.id.tv_text_unread, LinearLayout::class.java)

fun View.findVContent(): View = ViewFinder.findView(this, R.id.v_content, View::class.java)

fun View.findVLine(): View = ViewFinder.findView(this, R.id.v_line, View::class.java)

fun View.findVReplace(): View = ViewFinder.findView(this, R.id.v_replace, View::class.java)

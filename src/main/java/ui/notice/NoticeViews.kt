/*
 * Lookups for the notice layout's close button, background image, title texts and content views.
 * Each is resolved by id through ViewFinder.findView and returned as the class given in the call.
 */
package ui.notice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import duia.lorlevia.core.view.AlignTextView
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findIvClose(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findIvNoticeBg(): ImageView = ViewFinder.findView(this, R.id.iv_notice_bg, ImageView::class.java)

fun View.findTvBt(): TextView = ViewFinder.findView(this, R.id.tv_bt, TextView::class.java)

/**
 * Shares its name with the TextView lookup in ui.action but returns AlignTextView for the same
 * tv_content id, so which one applies depends on the package imported.
 */
fun View.findTvContent(): AlignTextView = ViewFinder.findView(this, R.id.tv_content, AlignTextView::class.java)

fun View.findTvContentReplace(): TextView = ViewFinder.findView(this, R.id.tv_content_replace, TextView::class.java)

fun View.findTvTitle(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

fun View.findTvTitleSecondData(): TextView = ViewFinder.findView(this, R.id.tv_title_second_data, TextView::class.java)

fun View.findTvTitleSecondName(): TextView = ViewFinder.findView(this, R.id.tv_title_second_name, TextView::class.java)

fun View.findTvTitleSecondTime(): TextView = ViewFinder.findView(this, R.id.tv_title_second_time, TextView::class.java)

fun View.findVContentReplace(): View = ViewFinder.findView(this, R.id.v_content_replace, View::class.java)

/**
 * Same name and v_line id as findVLine in ui.action and ui.unread; the import picks which one is
 * called.
 */
fun View.findVLine(): View = ViewFinder.findView(this, R.id.v_line, View::class.java)

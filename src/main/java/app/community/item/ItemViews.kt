/*
 * Resolves twelve views by id from the community R class, each inside the receiver View, and
 * returns them as Button, SimpleDraweeView, TextView or plain View. Every function passes its
 * receiver, an id and a class token to ViewFinder.findView and returns that result directly, and
 * nothing is kept between calls here.
 */
package app.community.item

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Each lookup passes this View and a class token to ViewFinder.findView; no cast of the receiver is made.
 */
fun View.findBtEdit(): Button = ViewFinder.findView(this, R.id.bt_edit, Button::class.java)

fun View.findSdvIcon(): SimpleDraweeView = ViewFinder.findView(this, R.id.sdv_icon, SimpleDraweeView::class.java)

fun View.findTvCreatTime(): TextView = ViewFinder.findView(this, R.id.tv_creattime, TextView::class.java)

fun View.findTvSameQuestion(): TextView = ViewFinder.findView(this, R.id.tv_samequestion, TextView::class.java)

fun View.findTvSource(): TextView = ViewFinder.findView(this, R.id.tv_source, TextView::class.java)

fun View.findTvTitle(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

fun View.findTvUsername(): TextView = ViewFinder.findView(this, R.id.tv_username, TextView::class.java)

/**
 * view11, the three dividers and view_top are requested as plain View, so callers get only the
 * base View methods unless they cast.
 */
fun View.findView11(): View = ViewFinder.findView(this, R.id.view11, View::class.java)

fun View.findViewDivider1(): View = ViewFinder.findView(this, R.id.view_divider1, View::class.java)

fun View.findViewDivider2(): View = ViewFinder.findView(this, R.id.view_divider2, View::class.java)

fun View.findViewDivider3(): View = ViewFinder.findView(this, R.id.view_divider3, View::class.java)

fun View.findViewTop(): View = ViewFinder.findView(this, R.id.view_top, View::class.java)

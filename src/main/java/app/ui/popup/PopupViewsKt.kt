/*
 * Typed lookups for a popup's close icon, action texts, content, title and marker views. Each
 * forwards the receiver View, an id and the class to ViewFinder.findView. Only iv_close uses the
 * imported pay.clientZfb.R; every other id is qualified with another module's R.
 */
package app.ui.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import pay.clientZfb.R

internal fun View.findCloseImage() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
/**
 * Both action texts take their ids from com.evdanix.lorlevia.R.
 */
internal fun View.findActionDownText() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.tv_action_down, TextView::class.java)
internal fun View.findActionUpText() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.tv_action_up, TextView::class.java)
/**
 * tv_content is taken from com.evdanix_mock.R, not the imported R.
 */
internal fun View.findContentText() = ViewFinder.findView(this, com.evdanix_mock.R.id.tv_content, TextView::class.java)
/**
 * tv_title is resolved through com.evdanix.qbank.R.
 */
internal fun View.findTitleText() = ViewFinder.findView(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)
/**
 * v_buttom comes from com.evdanix.lorlevia.R, while v_close and v_def below use
 * com.evdanix_mock.R.
 */
internal fun View.findBottomView() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.v_buttom, View::class.java)
internal fun View.findCloseView() = ViewFinder.findView(this, com.evdanix_mock.R.id.v_close, View::class.java)
internal fun View.findDefaultView() = ViewFinder.findView(this, com.evdanix_mock.R.id.v_def, View::class.java)

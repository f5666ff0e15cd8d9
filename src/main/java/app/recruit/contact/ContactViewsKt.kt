/*
 * Gives a View receiver typed access to twelve widgets. Each accessor makes one
 * ViewFinder.findView call with an id from com.evdanix.recruit.R and the class the caller gets
 * back.
 */
package app.recruit.contact

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findNameEdit(): EditText = ViewFinder.findView(this, R.id.et_name, EditText::class.java)

fun View.findQqImage(): ImageView = ViewFinder.findView(this, R.id.iv_qq, ImageView::class.java)

/**
 * iv_tip is an ImageView here, while findTipText below reads tv_tip, a separate TextView id.
 */
fun View.findTipImage(): ImageView = ViewFinder.findView(this, R.id.iv_tip, ImageView::class.java)

fun View.findWechatImage(): ImageView = ViewFinder.findView(this, R.id.iv_wechat, ImageView::class.java)

fun View.findCancelText(): TextView = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

fun View.findDownTipText(): TextView = ViewFinder.findView(this, R.id.tv_down_tip, TextView::class.java)

fun View.findQqText(): TextView = ViewFinder.findView(this, R.id.tv_qq, TextView::class.java)

fun View.findTipText(): TextView = ViewFinder.findView(this, R.id.tv_tip, TextView::class.java)

fun View.findWechatText(): TextView = ViewFinder.findView(this, R.id.tv_wechat, TextView::class.java)

/**
 * This has the same name and id as findReplaceView in the banner package, kept apart only by
 * package. It returns plain View, so widget-specific calls need a cast.
 */
fun View.findReplaceView(): View = ViewFinder.findView(this, R.id.v_replace, View::class.java)

/**
 * The share views are returned as plain View, so v_share_left and v_share_right may be any View
 * type in the layout.
 */
fun View.findShareLeftView(): View = ViewFinder.findView(this, R.id.v_share_left, View::class.java)

fun View.findShareRightView(): View = ViewFinder.findView(this, R.id.v_share_right, View::class.java)

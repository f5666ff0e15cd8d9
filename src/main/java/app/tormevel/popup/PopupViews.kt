/*
 * Lookups for a popup's close icon, action texts, title, content and plain marker views, each
 * fetched by cyleria R id through ViewFinder.findView.
 */
package app.tormevel.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存视图的扩展（关闭、操作按钮与文案）。
 */
fun View.findCloseIcon(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findActionDownText(): TextView = ViewFinder.findView(this, R.id.tv_action_down, TextView::class.java)

fun View.findActionUpText(): TextView = ViewFinder.findView(this, R.id.tv_action_up, TextView::class.java)

fun View.findContentText(): TextView = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

fun View.findTitleText(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

/**
 * The id v_buttom is used as spelled; renaming it here alone would break the lookup unless the
 * layout id is renamed too.
 */
fun View.findBottomView(): View = ViewFinder.findView(this, R.id.v_buttom, View::class.java)

fun View.findCloseView(): View = ViewFinder.findView(this, R.id.v_close, View::class.java)

fun View.findDefaultView(): View = ViewFinder.findView(this, R.id.v_def, View::class.java)

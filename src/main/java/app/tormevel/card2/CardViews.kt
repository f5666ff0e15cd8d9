package app.tormevel.card2

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存视图的扩展（根布局、背景图与关闭按钮）。
 */
fun View.findRootLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_root, ConstraintLayout::class.java)

fun View.findBackgroundImage(): ImageView = ViewFinder.findView(this, R.id.iv_bg, ImageView::class.java)

/**
 * Same name as findCloseImage in app.tormevel.wechat, so a file importing both needs an alias.
 */
fun View.findCloseImage(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

/**
 * Returns a plain View, so only View members are reachable without a cast.
 */
fun View.findClickView(): View = ViewFinder.findView(this, R.id.v_click, View::class.java)

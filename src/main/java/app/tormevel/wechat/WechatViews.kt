/*
 * Lookups for a WeChat prompt's text, close image, top row and divider by cyleria R ids.
 */
package app.tormevel.wechat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存微信相关视图的扩展。
 */
fun View.findGoWechatText(): TextView = ViewFinder.findView(this, R.id.go_wechat_tv, TextView::class.java)

fun View.findCloseImage(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

fun View.findTopLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_top, LinearLayout::class.java)

/**
 * v_line is fetched as a plain View, so only View members are available without a cast.
 */
fun View.findLineView(): View = ViewFinder.findView(this, R.id.v_line, View::class.java)

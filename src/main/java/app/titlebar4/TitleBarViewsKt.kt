package app.titlebar4

import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * The declared return type is non-null, so callers use the result without a null check.
 */
fun android.view.View.findIvTitleShare(): android.widget.ImageView = ViewFinder.findView(this, R.id.iv_title_share, android.widget.ImageView::class.java)

fun android.view.View.findLine(): android.view.View = ViewFinder.findView(this, R.id.line, android.view.View::class.java)

fun android.view.View.findRlBack(): android.widget.RelativeLayout = ViewFinder.findView(this, R.id.rl_back, android.widget.RelativeLayout::class.java)

fun android.view.View.findRlContent(): android.widget.RelativeLayout = ViewFinder.findView(this, R.id.rl_content, android.widget.RelativeLayout::class.java)

/**
 * This id comes from pay.clientZfb.R, not the imported R. Changing it to R.id.rl_content_layout
 * would point at a different resource or fail to compile.
 */
fun android.view.View.findRlContentLayout(): android.widget.RelativeLayout = ViewFinder.findView(this, pay.clientZfb.R.id.rl_content_layout, android.widget.RelativeLayout::class.java)

fun android.view.View.findRlTitleLayout(): android.widget.RelativeLayout = ViewFinder.findView(this, R.id.rl_title_layout, android.widget.RelativeLayout::class.java)

fun android.view.View.findTvJpushZx(): android.widget.TextView = ViewFinder.findView(this, R.id.tv_jpush_zx, android.widget.TextView::class.java)

/**
 * The id comes from com.evdanix.qbank.R, unlike the rest of this file. Keep the qualified name if the
 * imports change.
 */
fun android.view.View.findTvTitle(): android.widget.TextView = ViewFinder.findView(this, com.evdanix.qbank.R.id.tv_title, android.widget.TextView::class.java)

/**
 * This is also qualified with pay.clientZfb.R. Its title view siblings use the imported
 * com.evdanix_mock.R.
 */
fun android.view.View.findTvTitleRight(): android.widget.TextView = ViewFinder.findView(this, pay.clientZfb.R.id.tv_title_right, android.widget.TextView::class.java)

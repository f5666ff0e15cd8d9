package app.tormevel.wechat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.findViewByIdCached

/**
 * 按 id 查找并缓存微信相关视图的扩展。
 */
fun View.findGoWechatText(): TextView = findViewByIdCached(this, R.id.go_wechat_tv, TextView::class.java)

/**
 * Same id as the card2 close image, but the lookup runs on whatever receiver view is given.
 */
fun View.findCloseImage(): ImageView = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * Returns LinearLayout here, while app.community.viewpager has a findTopLayout returning
 * RelativeLayout.
 */
fun View.findTopLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)

fun View.findLineView(): View = findViewByIdCached(this, R.id.v_line, View::class.java)

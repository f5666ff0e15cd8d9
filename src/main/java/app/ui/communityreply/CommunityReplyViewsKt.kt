package app.ui.communityreply

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

/**
 * Unlike the Activity and Fragment helpers, these search from any View through findViewByIdCached, so they work
 * on item or dialog roots without an AndroidExtensionsBase cast.
 */
internal fun View.findBottomDivider() = findViewByIdCached(this, R.id.bottomdivider, View::class.java)
internal fun View.findRedDotImage() = findViewByIdCached(this, R.id.iv_reddot, ImageView::class.java)
internal fun View.findConTitleLayout() = findViewByIdCached(this, R.id.rl_constitle, LinearLayout::class.java)
/**
 * Both drawee lookups expect SimpleDraweeView; a plain ImageView under simpleDraweeView2 or
 * sv_delete would not match the requested class.
 */
internal fun View.findDraweeView() = findViewByIdCached(this, R.id.simpleDraweeView2, SimpleDraweeView::class.java)
internal fun View.findDeleteDraweeView() = findViewByIdCached(this, R.id.sv_delete, SimpleDraweeView::class.java)
/**
 * All four text finders below assume TextView at their ids.
 */
internal fun View.findAnswerText() = findViewByIdCached(this, R.id.tv_answer, TextView::class.java)
internal fun View.findContentText() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)
internal fun View.findReplyNumText() = findViewByIdCached(this, R.id.tv_replynum, TextView::class.java)
internal fun View.findReplyTitleText() = findViewByIdCached(this, R.id.tv_replytitle, TextView::class.java)
internal fun View.findTimeText() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

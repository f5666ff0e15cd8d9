package community.elite

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

/**
 * Each read goes through ViewFinder.findView with this view as root, so the id must sit inside this view's
 * hierarchy, not the activity's.
 */
@get:JvmName("getEliteImageView")
val View.eliteImageView: ImageView get() = ViewFinder.findView(this, R.id.iv_elite_jinghua, ImageView::class.java)

@get:JvmName("getEliteItemLayout")
val View.eliteItemLayout: LinearLayout get() = ViewFinder.findView(this, R.id.ll_elite_item_layout, LinearLayout::class.java)

/**
 * Exposed as LinearLayout, so the layout's topinvitation_all element must be that type or the
 * typed lookup fails.
 */
@get:JvmName("getTopInvitationLayout")
val View.topInvitationLayout: LinearLayout get() = ViewFinder.findView(this, R.id.topinvitation_all, LinearLayout::class.java)

@get:JvmName("getEliteTitleView")
val View.eliteTitleView: TextView get() = ViewFinder.findView(this, R.id.tv_elite_title, TextView::class.java)

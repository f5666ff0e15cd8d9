/*
 * Extension getters on View fetch image, layout, drawee and text views by aliased community ids.
 * Each read calls ViewFinder.findView with the receiver, the id and the expected class.
 */
package view.finder.voice

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.iv_left get() = ViewFinder.findView(this, CommunityIds.iv_left, ImageView::class.java)
val View.iv_right get() = ViewFinder.findView(this, CommunityIds.iv_right, ImageView::class.java)
val View.iv_voicebg get() = ViewFinder.findView(this, CommunityIds.iv_voicebg, ImageView::class.java)
val View.ll_time get() = ViewFinder.findView(this, CommunityIds.ll_time, LinearLayout::class.java)
/**
 * The expected class is Fresco's SimpleDraweeView, not ImageView like the three iv_ getters above.
 */
val View.sdv_voice get() = ViewFinder.findView(this, CommunityIds.sdv_voice, SimpleDraweeView::class.java)
val View.tv_pushtotalk get() = ViewFinder.findView(this, CommunityIds.tv_pushtotalk, TextView::class.java)
/**
 * The text view tv_time differs from ll_time, which is the LinearLayout.
 */
val View.tv_time get() = ViewFinder.findView(this, CommunityIds.tv_time, TextView::class.java)

/*
 * Typed View lookups for the emoji panel. Each one passes the receiver, an id from
 * duia.living.sdk.R and the expected class to ViewFinder.findView, then returns the result as that
 * class.
 */
package app.emoji.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.viewpager.widget.ViewPager

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

fun View.findEmojiDelete(): ImageView {
    return ViewFinder.findView(this, R.id.iv_emoji_delete, ImageView::class.java)
}
fun View.findEmojiLayout(): LinearLayout {
    return ViewFinder.findView(this, R.id.ll_emoji_layout, LinearLayout::class.java)
}
fun View.findEmojiSelector(): RadioGroup {
    return ViewFinder.findView(this, R.id.rg_emoji_selector, RadioGroup::class.java)
}
/**
 * The result is cast to the androidx ViewPager class, so the element behind this id must be a
 * ViewPager or a subclass of it.
 */
fun View.findEmojiViewPager(): ViewPager {
    return ViewFinder.findView(this, R.id.vp_emoji_selector, ViewPager::class.java)
}

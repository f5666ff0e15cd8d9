/*
 * Extension getters that fetch one child each from an inflated View by a community R id, through
 * kace's findViewByIdCached with the class the result is returned as.
 */
package app.community.imageviews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

fun View.findTitleImage(): ImageView = findViewByIdCached(CommunityIds.iv_img_title, ImageView::class.java)

/**
 * Returned as Fresco's SimpleDraweeView rather than ImageView, so callers get its image-loading
 * API.
 */
fun View.findImageDraweeView(): SimpleDraweeView = findViewByIdCached(CommunityIds.sd_img_img, SimpleDraweeView::class.java)

fun View.findImageTitleView(): TextView = findViewByIdCached(CommunityIds.tv_img_title, TextView::class.java)

fun View.findImageTopicsView(): TextView = findViewByIdCached(CommunityIds.tv_img_topics, TextView::class.java)

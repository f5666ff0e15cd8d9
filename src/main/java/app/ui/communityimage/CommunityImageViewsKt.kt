/*
 * Looks up the image post's views by id: a title ImageView, a SimpleDraweeView for the picture,
 * and the title and topics TextViews. Each view can be reached from an Activity, a Fragment or an
 * AndroidExtensionsBase receiver. The public forms cast the host to AndroidExtensionsBase and pass
 * it as owner to findViewByIdCached, along with the id and the expected class. The private forms
 * skip that cast.
 */
package app.ui.communityimage

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// 布局 View

fun Activity.findTitleImageView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_img_title, ImageView::class.java)

/**
 * A Fragment caller must implement AndroidExtensionsBase, or this throws ClassCastException.
 */
fun Fragment.findTitleImageView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_img_title, ImageView::class.java)

/**
 * The receiver is already AndroidExtensionsBase, so this form has no cast that could fail.
 */
private fun AndroidExtensionsBase.findTitleImageView() = findViewByIdCached(this, R.id.iv_img_title, ImageView::class.java)

/**
 * The picture view is requested as Fresco's SimpleDraweeView, whose class comes from
 * com.facebook.drawee.
 */
fun Activity.findImageDraweeView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_img_img, SimpleDraweeView::class.java)

fun Fragment.findImageDraweeView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sd_img_img, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findImageDraweeView() = findViewByIdCached(this, R.id.sd_img_img, SimpleDraweeView::class.java)

/**
 * tv_img_title is a separate id from iv_img_title, so the title text and the title image are two
 * distinct views.
 */
fun Activity.findTitleTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_img_title, TextView::class.java)

fun Fragment.findTitleTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_img_title, TextView::class.java)

private fun AndroidExtensionsBase.findTitleTextView() = findViewByIdCached(this, R.id.tv_img_title, TextView::class.java)

/**
 * The topics text uses its own id, tv_img_topics, with the same AndroidExtensionsBase cast rule.
 */
fun Activity.findTopicsTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_img_topics, TextView::class.java)

fun Fragment.findTopicsTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_img_topics, TextView::class.java)

private fun AndroidExtensionsBase.findTopicsTextView() = findViewByIdCached(this, R.id.tv_img_topics, TextView::class.java)

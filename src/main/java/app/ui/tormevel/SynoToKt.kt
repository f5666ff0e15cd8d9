/*
 * Looks up views of one layout by id: an arrow ImageView, the read and unread rows, and plain
 * content, line and replace Views. Each one is offered for an Activity, a Fragment and an
 * AndroidExtensionsBase receiver. The Activity and Fragment forms cast the host to
 * AndroidExtensionsBase and hand it to findViewByIdCached as the owner. Only hosts that implement
 * that interface can use them.
 */
package app.ui.tormevel

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// 布局 View
fun Activity.findArrowView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

/**
 * The cast throws ClassCastException unless this Fragment also implements AndroidExtensionsBase, so only Fragments
 * that implement it can call these lookups.
 */
fun Fragment.findArrowView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

/**
 * This private form needs no cast because the receiver is already AndroidExtensionsBase, and it passes itself as the
 * owner argument.
 */
private fun AndroidExtensionsBase.findArrowView() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

/**
 * The tv_text_hasread id is requested as a LinearLayout, not a TextView, so callers get a result
 * typed as LinearLayout.
 */
fun Activity.findReadTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_text_hasread, LinearLayout::class.java)

fun Fragment.findReadTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_text_hasread, LinearLayout::class.java)

private fun AndroidExtensionsBase.findReadTextView() = findViewByIdCached(this, R.id.tv_text_hasread, LinearLayout::class.java)

/**
 * tv_text_unread is also requested as a LinearLayout, matching the read variant, so both rows
 * share one type.
 */
fun Activity.findUnreadTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_text_unread, LinearLayout::class.java)

fun Fragment.findUnreadTextView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_text_unread, LinearLayout::class.java)

private fun AndroidExtensionsBase.findUnreadTextView() = findViewByIdCached(this, R.id.tv_text_unread, LinearLayout::class.java)

/**
 * v_content, v_line and v_replace are requested as plain View, so callers get no widget-specific
 * methods without a cast of their own.
 */
fun Activity.findContentView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

fun Fragment.findContentView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

private fun AndroidExtensionsBase.findContentView() = findViewByIdCached(this, R.id.v_content, View::class.java)

fun Activity.findLineView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

fun Fragment.findLineView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

private fun AndroidExtensionsBase.findLineView() = findViewByIdCached(this, R.id.v_line, View::class.java)

fun Activity.findReplaceView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

fun Fragment.findReplaceView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

private fun AndroidExtensionsBase.findReplaceView() = findViewByIdCached(this, R.id.v_replace, View::class.java)

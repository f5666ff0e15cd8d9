/*
 * Gives the integral header screen typed, cached access to its views: a text date, name and
 * earned-integral label, an image, top and middle RelativeLayouts, and two bottom views. Each view
 * id gets three lookups: an Activity one, a Fragment one and a private one on
 * AndroidExtensionsBase. All of them call findViewByIdCached with the receiver as the owner, an id
 * from com.evdanix.integral.R and the expected class. No lookup shares state with another beyond
 * whatever that owner caches.
 */
package integral.header

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every header lookup needs the receiver to implement AndroidExtensionsBase; a plain Activity or Fragment fails at
 * the cast before any view search.
 */
fun Activity.findImageView(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageview, ImageView::class.java)
}

/**
 * The fragment passes itself as the owner, so the lookup is keyed on the fragment rather than on
 * its host activity.
 */
fun Fragment.findImageView(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageview, ImageView::class.java)
}

/**
 * Here the receiver is already AndroidExtensionsBase, so there is no cast and the call cannot fail
 * on one.
 */
private fun AndroidExtensionsBase.findImageView(): ImageView {
  return findViewByIdCached(this, R.id.imageview, ImageView::class.java)
}

/**
 * The requested class is RelativeLayout, so the layout's rl_middle_layout view is expected to be a
 * RelativeLayout.
 */
fun Activity.findMiddleLayout(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_middle_layout,
      RelativeLayout::class.java)
}

fun Fragment.findMiddleLayout(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_middle_layout,
      RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findMiddleLayout(): RelativeLayout {
  return findViewByIdCached(this, R.id.rl_middle_layout, RelativeLayout::class.java)
}

/**
 * Same cached lookup as findMiddleLayout, using the rl_top_layout id from com.evdanix.integral.R.
 */
fun Activity.findTopLayout(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout,
      RelativeLayout::class.java)
}

fun Fragment.findTopLayout(): RelativeLayout {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout,
      RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findTopLayout(): RelativeLayout {
  return findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)
}

/**
 * tv_data is fetched as a TextView, the same typed lookup the name and earn-integral labels use.
 */
fun Activity.findDataText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_data,
      TextView::class.java)
}

fun Fragment.findDataText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_data,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findDataText(): TextView {
  return findViewByIdCached(this, R.id.tv_data, TextView::class.java)
}

fun Activity.findEarnIntegralText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_earn_integral,
      TextView::class.java)
}

fun Fragment.findEarnIntegralText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_earn_integral,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findEarnIntegralText(): TextView {
  return findViewByIdCached(this, R.id.tv_earn_integral, TextView::class.java)
}

/**
 * tv_name follows the same three-way pattern; only the id and the TextView class argument differ.
 */
fun Activity.findNameText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_name,
      TextView::class.java)
}

fun Fragment.findNameText(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_name,
      TextView::class.java)
}

private fun AndroidExtensionsBase.findNameText(): TextView {
  return findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

/**
 * Requesting View::class.java accepts any widget under view_bottom_bg, so this lookup places no
 * constraint on its concrete type.
 */
fun Activity.findBottomBgView(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_bg, View::class.java)
}

fun Fragment.findBottomBgView(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_bg, View::class.java)
}

private fun AndroidExtensionsBase.findBottomBgView(): View {
  return findViewByIdCached(this, R.id.view_bottom_bg, View::class.java)
}

/**
 * view_bottom_line is also requested as a plain View, so a caller gets no subclass API without its
 * own cast.
 */
fun Activity.findBottomLineView(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line,
      View::class.java)
}

fun Fragment.findBottomLineView(): View {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line,
      View::class.java)
}

private fun AndroidExtensionsBase.findBottomLineView(): View {
  return findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
}

/*
 * Gives Activity and Fragment receivers typed lookups for views in the community layouts. Each
 * view has a private inline helper on AndroidExtensionsBase that passes the view's R id and
 * expected class to findViewByIdCached. Each view also has public Activity and Fragment wrappers
 * that cast their receiver to AndroidExtensionsBase and call that helper. A receiver that does not
 * implement AndroidExtensionsBase throws ClassCastException at the cast, before any lookup runs.
 * Because the helper is inline, each wrapper's body reduces to a single findViewByIdCached call.
 */
package view.finders.community

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The public wrappers for divider1 sit at the end of the file. Kotlin resolves top-level functions
 * regardless of declaration order, so they still reach this helper.
 */
private inline fun AndroidExtensionsBase.findDivider1(): View {
  return findViewByIdCached(this, R.id.view_divider1, View::class.java)
}

/**
 * The cast is what makes the call resolve to the private AndroidExtensionsBase overload. Without
 * it, the receiver stays an Activity and the function would call itself endlessly.
 */
fun Activity.findDivider2(): View = (this as AndroidExtensionsBase).findDivider2()

private inline fun AndroidExtensionsBase.findDivider2(): View {
  return findViewByIdCached(this, R.id.view_divider2, View::class.java)
}

/**
 * The androidx Fragment subclass in use must itself implement AndroidExtensionsBase, or this cast
 * throws.
 */
fun androidx.fragment.app.Fragment.findDivider2(): View = (this as AndroidExtensionsBase).findDivider2()

fun Activity.findDivider3(): View = (this as AndroidExtensionsBase).findDivider3()

private inline fun AndroidExtensionsBase.findDivider3(): View {
  return findViewByIdCached(this, R.id.view_divider3, View::class.java)
}

fun androidx.fragment.app.Fragment.findDivider3(): View = (this as AndroidExtensionsBase).findDivider3()

fun Activity.findTopView(): View = (this as AndroidExtensionsBase).findTopView()

private inline fun AndroidExtensionsBase.findTopView(): View {
  return findViewByIdCached(this, R.id.view_top, View::class.java)
}

fun androidx.fragment.app.Fragment.findTopView(): View = (this as AndroidExtensionsBase).findTopView()

fun Activity.findEditButton(): Button = (this as AndroidExtensionsBase).findEditButton()

private inline fun AndroidExtensionsBase.findEditButton(): Button {
  return findViewByIdCached(this, R.id.bt_edit, Button::class.java)
}

fun androidx.fragment.app.Fragment.findEditButton(): Button = (this as AndroidExtensionsBase).findEditButton()

fun Activity.findIconView(): SimpleDraweeView = (this as AndroidExtensionsBase).findIconView()

/**
 * Passing SimpleDraweeView as the class gives callers an already typed image view for the sdv_icon
 * id.
 */
private inline fun AndroidExtensionsBase.findIconView(): SimpleDraweeView {
  return findViewByIdCached(this, R.id.sdv_icon, SimpleDraweeView::class.java)
}

fun androidx.fragment.app.Fragment.findIconView(): SimpleDraweeView = (this as AndroidExtensionsBase).findIconView()

fun Activity.findCreateTimeText(): TextView = (this as AndroidExtensionsBase).findCreateTimeText()

private inline fun AndroidExtensionsBase.findCreateTimeText(): TextView {
  // The resource id is spelled tv_creattime, so renaming this function leaves the layout reference
  // untouched.
  return findViewByIdCached(this, R.id.tv_creattime, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findCreateTimeText(): TextView =
    (this as AndroidExtensionsBase).findCreateTimeText()

fun Activity.findSameQuestionText(): TextView = (this as AndroidExtensionsBase).findSameQuestionText()

private inline fun AndroidExtensionsBase.findSameQuestionText(): TextView {
  return findViewByIdCached(this, R.id.tv_samequestion, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findSameQuestionText(): TextView =
    (this as AndroidExtensionsBase).findSameQuestionText()

fun Activity.findSourceText(): TextView = (this as AndroidExtensionsBase).findSourceText()

private inline fun AndroidExtensionsBase.findSourceText(): TextView {
  return findViewByIdCached(this, R.id.tv_source, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findSourceText(): TextView = (this as AndroidExtensionsBase).findSourceText()

fun Activity.findTitleText(): TextView = (this as AndroidExtensionsBase).findTitleText()

private inline fun AndroidExtensionsBase.findTitleText(): TextView {
  return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findTitleText(): TextView = (this as AndroidExtensionsBase).findTitleText()

fun Activity.findUsernameText(): TextView = (this as AndroidExtensionsBase).findUsernameText()

private inline fun AndroidExtensionsBase.findUsernameText(): TextView {
  return findViewByIdCached(this, R.id.tv_username, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findUsernameText(): TextView = (this as AndroidExtensionsBase).findUsernameText()

fun Activity.findView11(): View = (this as AndroidExtensionsBase).findView11()

private inline fun AndroidExtensionsBase.findView11(): View {
  return findViewByIdCached(this, R.id.view11, View::class.java)
}

fun androidx.fragment.app.Fragment.findView11(): View = (this as AndroidExtensionsBase).findView11()

/**
 * These wrappers use the same cast-then-lookup step as every other view here and call the helper
 * declared at the top.
 */
fun Activity.findDivider1(): View = (this as AndroidExtensionsBase).findDivider1()

fun androidx.fragment.app.Fragment.findDivider1(): View = (this as AndroidExtensionsBase).findDivider1()

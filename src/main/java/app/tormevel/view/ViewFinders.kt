/*
 * Gives Activities and Fragments typed accessors for views in a layout, each one delegating to
 * findViewByIdCached with the receiver itself, a resource id and the expected view class. Each id
 * has an Activity entry point and a Fragment entry point with the same body. Every id also has a
 * private variant whose receiver is already AndroidExtensionsBase, so it skips the cast. The class
 * argument fixes the return type, so ImageView and LinearLayout results need no further cast at
 * the call site.
 */
package app.tormevel.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 布局控件的查找扩展，通过 findViewByIdCached 缓存查找结果
 * Activity 和 Fragment 必须实现 AndroidExtensionsBase，否则强转失败
 */
private fun AndroidExtensionsBase.contentView(): View =
    findViewByIdCached(this, R.id.v_content, View::class.java)

/**
 * The cast runs on every call before the lookup, so a receiver that does not implement the
 * interface fails only at run time. The Activity itself is passed to findViewByIdCached as the
 * owner.
 */
fun Activity.line0View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line0, View::class.java)

/**
 * Only the receiver type differs from the Activity version. The Fragment instance, not its host
 * Activity, is passed to findViewByIdCached as the owner.
 */
fun Fragment.line0View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line0, View::class.java)

/**
 * No cast is needed here because the receiver is already AndroidExtensionsBase, and being private
 * it can only be called from this file.
 */
private fun AndroidExtensionsBase.line0View(): View =
    findViewByIdCached(this, R.id.v_line0, View::class.java)

/**
 * v_line0 through v_line4 repeat one pattern with only the id changing, so adding another line
 * view means copying all three variants with the new id.
 */
fun Activity.line1View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line1, View::class.java)

fun Fragment.line1View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line1, View::class.java)

private fun AndroidExtensionsBase.line1View(): View =
    findViewByIdCached(this, R.id.v_line1, View::class.java)

fun Activity.line2View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line2, View::class.java)

fun Fragment.line2View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line2, View::class.java)

private fun AndroidExtensionsBase.line2View(): View =
    findViewByIdCached(this, R.id.v_line2, View::class.java)

fun Activity.line3View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line3, View::class.java)

fun Fragment.line3View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line3, View::class.java)

private fun AndroidExtensionsBase.line3View(): View =
    findViewByIdCached(this, R.id.v_line3, View::class.java)

fun Activity.line4View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line4, View::class.java)

fun Fragment.line4View(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line4, View::class.java)

private fun AndroidExtensionsBase.line4View(): View =
    findViewByIdCached(this, R.id.v_line4, View::class.java)

/**
 * ImageView::class.java makes findViewByIdCached return an ImageView, so the declared return type
 * and the class argument must name the same type.
 */
fun Activity.arrowImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

fun Fragment.arrowImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private fun AndroidExtensionsBase.arrowImage(): ImageView =
    findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

fun Activity.titlePopRedImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

fun Fragment.titlePopRedImage(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

private fun AndroidExtensionsBase.titlePopRedImage(): ImageView =
    findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

/**
 * The LinearLayout accessors follow the same three-variant pattern. The class argument and the
 * return type both name LinearLayout, so a change to either has to be made to the other as well.
 */
fun Activity.adminLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_admin, LinearLayout::class.java)

fun Fragment.adminLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_admin, LinearLayout::class.java)

private fun AndroidExtensionsBase.adminLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_admin, LinearLayout::class.java)

fun Activity.classActivityLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_class_activity, LinearLayout::class.java)

fun Fragment.classActivityLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_class_activity, LinearLayout::class.java)

private fun AndroidExtensionsBase.classActivityLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_class_activity, LinearLayout::class.java)

fun Activity.classCourseLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_class_course, LinearLayout::class.java)

fun Fragment.classCourseLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_class_course, LinearLayout::class.java)

private fun AndroidExtensionsBase.classCourseLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_class_course, LinearLayout::class.java)

fun Activity.guideLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_guide, LinearLayout::class.java)

fun Fragment.guideLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_guide, LinearLayout::class.java)

private fun AndroidExtensionsBase.guideLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_guide, LinearLayout::class.java)

fun Activity.messageLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_message, LinearLayout::class.java)

fun Fragment.messageLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_message, LinearLayout::class.java)

private fun AndroidExtensionsBase.messageLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_message, LinearLayout::class.java)

fun Activity.zhengshuLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_zhengshu, LinearLayout::class.java)

fun Fragment.zhengshuLayout(): LinearLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_zhengshu, LinearLayout::class.java)

/**
 * This is the private counterpart of the ll_zhengshu accessors, kept next to its public pair like
 * every other id here.
 */
private fun AndroidExtensionsBase.zhengshuLayout(): LinearLayout =
    findViewByIdCached(this, R.id.ll_zhengshu, LinearLayout::class.java)

/**
 * v_content is exposed as a property, so callers write contentView without parentheses. The getter
 * repeats the cast and the lookup on every read.
 */
val Activity.contentView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

/**
 * This is the Fragment form of the property. It uses the same v_content id as the private
 * contentView() function above, which is called on an AndroidExtensionsBase receiver instead.
 */
val Fragment.contentView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

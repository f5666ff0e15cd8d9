/*
 * Gives typed access to the layout's arrow and icon images, its row containers and its content and
 * divider views through View extension properties. No property stores a result: each read calls
 * ViewFinder.findView again with the receiver, an R.id and a widget class.
 */
package ui.menu

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Like the other files, each getter here takes its id from com.evdanix.cyleria.R. Renaming an id in
 * the layout means updating the matching R.id reference below.
 */
val View.ivArrow: ImageView
    get() = ViewFinder.findView(this, R.id.iv_arrow, ImageView::class.java)

val View.ivTitlePopRed: ImageView
    get() = ViewFinder.findView(this, R.id.iv_title_pop_red, ImageView::class.java)

/**
 * Every ll property is declared as a LinearLayout, so the layout must give each of these ids a
 * LinearLayout or a subclass of it.
 */
val View.llAdmin: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_admin, LinearLayout::class.java)

val View.llClassActivity: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_class_activity, LinearLayout::class.java)

val View.llClassCourse: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_class_course, LinearLayout::class.java)

val View.llGuide: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_guide, LinearLayout::class.java)

val View.llMessage: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_message, LinearLayout::class.java)

val View.llZhengshu: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_zhengshu, LinearLayout::class.java)

/**
 * vContent and the vLine properties are typed as plain View, so callers get only View members from
 * them without a cast.
 */
val View.vContent: View
    get() = ViewFinder.findView(this, R.id.v_content, View::class.java)

val View.vLine0: View
    get() = ViewFinder.findView(this, R.id.v_line0, View::class.java)

val View.vLine1: View
    get() = ViewFinder.findView(this, R.id.v_line1, View::class.java)

val View.vLine2: View
    get() = ViewFinder.findView(this, R.id.v_line2, View::class.java)

val View.vLine3: View
    get() = ViewFinder.findView(this, R.id.v_line3, View::class.java)

val View.vLine4: View
    get() = ViewFinder.findView(this, R.id.v_line4, View::class.java)

/*
 * Gives any Activity or Fragment typed properties for the views of a course home screen, looked up
 * through the AndroidExtensionsBase interface. Each view name has a private inline
 * AndroidExtensionsBase property that calls findViewByIdCached with the receiver, the view's R.id
 * and the view class. It also has public Activity and Fragment getters that cast the receiver and
 * then read that private property. Control goes from a public getter, through the cast, into the
 * inlined lookup. No view is stored in this file, so any reuse of found views is up to
 * findViewByIdCached. Kotlin ignores declaration order among top-level properties, so the shuffled
 * order of these declarations has no effect.
 */
package app.coursehome.views

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.course_home.other.CourseHomeLeftView
import com.evdanix.tool_core.view.collapslayout.DuiaCollapsingToolbarLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView

// Cached view accessors; the Activity or Fragment receiver is expected to implement AndroidExtensionsBase.
private inline val AndroidExtensionsBase.ctbl_course_home: DuiaCollapsingToolbarLayout  get() = findViewByIdCached(this, R.id.ctbl_course_home, DuiaCollapsingToolbarLayout::class.java)

/**
 * Each public accessor casts its receiver to AndroidExtensionsBase and throws ClassCastException when the Activity
 * does not implement it. The cast is unchecked, so a wrong receiver fails at the first access, not
 * at compile time.
 */
val Activity.tv_title_anchor_1: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_1

/**
 * Fragment accessors go through the same cast as the Activity ones. The Fragment itself must
 * implement AndroidExtensionsBase; its host Activity implementing it is not enough.
 */
val Fragment.v_replace_unbind_bt: View get() = (this as AndroidExtensionsBase).v_replace_unbind_bt

/**
 * After the cast the receiver's static type is AndroidExtensionsBase, so the name gl_left on the
 * right binds to the private extension and not to this getter. Without the cast, the getter would
 * call itself until the stack overflows.
 */
val Activity.gl_left: Guideline get() = (this as AndroidExtensionsBase).gl_left

/**
 * One name can serve both Activity and Fragment because the receiver types differ. Activity and
 * Fragment are unrelated classes and no object is both, so a call never matches two getters.
 */
val Fragment.tv_title_anchor_1: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_1

/**
 * This private AndroidExtensionsBase extension is what both the Activity and the Fragment tv_title_anchor_1
 * accessors resolve to. Being inline, its lookup code is copied into each public getter.
 */
private inline val AndroidExtensionsBase.tv_title_anchor_1: TextView  get() = findViewByIdCached(this, R.id.tv_title_anchor_1, TextView::class.java)

/**
 * The class argument passed to findViewByIdCached is the same as the declared property type here
 * and in every other lookup in this file. If you change either one, change the other to match.
 */
private inline val AndroidExtensionsBase.v_replace_unbind_bt: View  get() = findViewByIdCached(this, R.id.v_replace_unbind_bt, View::class.java)

/**
 * A Guideline is placed only through setGuidelineBegin, setGuidelineEnd or setGuidelinePercent, or
 * through its ConstraintLayout.LayoutParams. This getter returns the view and changes none of
 * that.
 */
val Fragment.gl_left: Guideline get() = (this as AndroidExtensionsBase).gl_left

/**
 * Because the lookup is private, the AndroidExtensionsBase-typed name can only be used in this
 * file. Code elsewhere reaches the view only through the Activity or Fragment getters and their
 * casts.
 */
private inline val AndroidExtensionsBase.gl_left: Guideline  get() = findViewByIdCached(this, R.id.gl_left, Guideline::class.java)

val Activity.v_replace_unbind_close: View get() = (this as AndroidExtensionsBase).v_replace_unbind_close

val Activity.tv_title_anchor_2: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_2

val Fragment.v_replace_unbind_close: View get() = (this as AndroidExtensionsBase).v_replace_unbind_close

val Activity.gl_mid: Guideline get() = (this as AndroidExtensionsBase).gl_mid

val Fragment.tv_title_anchor_2: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_2

/**
 * The tv_title_anchor_1 to tv_title_anchor_4 lookups differ only in their R.id. A wrong number in
 * the id still compiles and quietly returns a different view.
 */
private inline val AndroidExtensionsBase.tv_title_anchor_2: TextView  get() = findViewByIdCached(this, R.id.tv_title_anchor_2, TextView::class.java)

private inline val AndroidExtensionsBase.v_replace_unbind_close: View  get() = findViewByIdCached(this, R.id.v_replace_unbind_close, View::class.java)

val Fragment.gl_mid: Guideline get() = (this as AndroidExtensionsBase).gl_mid

private inline val AndroidExtensionsBase.gl_mid: Guideline  get() = findViewByIdCached(this, R.id.gl_mid, Guideline::class.java)

/**
 * The numbered names, such as tv_title_anchor_1 to _4 and v_anchor_cursor_1 to _4, are separate
 * ids with separate accessors. Nothing here indexes them, so code that walks a series has to name
 * each member.
 */
val Activity.tv_title_anchor_3: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_3

val Activity.v_replace_vx_dialog: View get() = (this as AndroidExtensionsBase).v_replace_vx_dialog

val Activity.gl_right: Guideline get() = (this as AndroidExtensionsBase).gl_right

val Fragment.tv_title_anchor_3: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_3

val Fragment.v_replace_vx_dialog: View get() = (this as AndroidExtensionsBase).v_replace_vx_dialog

private inline val AndroidExtensionsBase.tv_title_anchor_3: TextView  get() = findViewByIdCached(this, R.id.tv_title_anchor_3, TextView::class.java)

/**
 * The lookup requests View::class.java, and every widget is a View, so any widget class under this
 * id fits the declared type.
 */
private inline val AndroidExtensionsBase.v_replace_vx_dialog: View  get() = findViewByIdCached(this, R.id.v_replace_vx_dialog, View::class.java)

val Fragment.gl_right: Guideline get() = (this as AndroidExtensionsBase).gl_right

private inline val AndroidExtensionsBase.gl_right: Guideline  get() = findViewByIdCached(this, R.id.gl_right, Guideline::class.java)

val Activity.tv_title_anchor_4: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_4

/**
 * This is declared as plain View, so callers see only View members here. Anything more specific
 * needs their own cast.
 */
val Activity.v_title_anchor: View get() = (this as AndroidExtensionsBase).v_title_anchor

val Fragment.v_title_anchor: View get() = (this as AndroidExtensionsBase).v_title_anchor

private inline val AndroidExtensionsBase.v_title_anchor: View  get() = findViewByIdCached(this, R.id.v_title_anchor, View::class.java)

val Activity.iv_bind_wx_bg: ImageView get() = (this as AndroidExtensionsBase).iv_bind_wx_bg

val Fragment.tv_title_anchor_4: TextView get() = (this as AndroidExtensionsBase).tv_title_anchor_4

val Fragment.iv_bind_wx_bg: ImageView get() = (this as AndroidExtensionsBase).iv_bind_wx_bg

private inline val AndroidExtensionsBase.tv_title_anchor_4: TextView  get() = findViewByIdCached(this, R.id.tv_title_anchor_4, TextView::class.java)

/**
 * The type is androidx.viewpager.widget.ViewPager, not ViewPager2, so the adapter it takes must be
 * a PagerAdapter.
 */
val Activity.viewPager_middle: ViewPager get() = (this as AndroidExtensionsBase).viewPager_middle

private inline val AndroidExtensionsBase.iv_bind_wx_bg: ImageView  get() = findViewByIdCached(this, R.id.iv_bind_wx_bg, ImageView::class.java)

/**
 * tv_title_name and tv_title_name_fl are two ids that differ only by a suffix. Picking the wrong
 * one compiles without complaint, so check the id before using it.
 */
val Activity.tv_title_name: TextView get() = (this as AndroidExtensionsBase).tv_title_name

val Fragment.viewPager_middle: ViewPager get() = (this as AndroidExtensionsBase).viewPager_middle

/**
 * iv_title_back_black and iv_title_back_white are two separate ImageView ids. Showing one does not
 * hide the other, so callers switch their visibility themselves.
 */
val Activity.iv_title_back_black: ImageView get() = (this as AndroidExtensionsBase).iv_title_back_black

val Fragment.tv_title_name: TextView get() = (this as AndroidExtensionsBase).tv_title_name

private inline val AndroidExtensionsBase.viewPager_middle: ViewPager  get() = findViewByIdCached(this, R.id.viewPager_middle, ViewPager::class.java)

val Fragment.iv_title_back_black: ImageView get() = (this as AndroidExtensionsBase).iv_title_back_black

private inline val AndroidExtensionsBase.tv_title_name: TextView  get() = findViewByIdCached(this, R.id.tv_title_name, TextView::class.java)

val Activity.view_bottom_line: View get() = (this as AndroidExtensionsBase).view_bottom_line

private inline val AndroidExtensionsBase.iv_title_back_black: ImageView  get() = findViewByIdCached(this, R.id.iv_title_back_black, ImageView::class.java)

val Activity.tv_title_name_fl: TextView get() = (this as AndroidExtensionsBase).tv_title_name_fl

val Fragment.view_bottom_line: View get() = (this as AndroidExtensionsBase).view_bottom_line

private inline val AndroidExtensionsBase.view_bottom_line: View  get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

val Activity.iv_title_back_white: ImageView get() = (this as AndroidExtensionsBase).iv_title_back_white

val Fragment.tv_title_name_fl: TextView get() = (this as AndroidExtensionsBase).tv_title_name_fl

private inline val AndroidExtensionsBase.tv_title_name_fl: TextView  get() = findViewByIdCached(this, R.id.tv_title_name_fl, TextView::class.java)

val Fragment.iv_title_back_white: ImageView get() = (this as AndroidExtensionsBase).iv_title_back_white

/**
 * FixedIndicatorView is both the declared type and the class argument. If the layout uses a
 * different widget class under this id, update both in this accessor and in the private lookup
 * below.
 */
val Activity.view_indicator: FixedIndicatorView get() = (this as AndroidExtensionsBase).view_indicator

private inline val AndroidExtensionsBase.iv_title_back_white: ImageView  get() = findViewByIdCached(this, R.id.iv_title_back_white, ImageView::class.java)

val Activity.tv_title_num: TextView get() = (this as AndroidExtensionsBase).tv_title_num

val Fragment.view_indicator: FixedIndicatorView get() = (this as AndroidExtensionsBase).view_indicator

/**
 * Despite its prefix, this is declared as View, not ImageView. Code that wants image methods on it
 * must cast the result itself.
 */
val Activity.iv_title_bg: View get() = (this as AndroidExtensionsBase).iv_title_bg

val Fragment.tv_title_num: TextView get() = (this as AndroidExtensionsBase).tv_title_num

private inline val AndroidExtensionsBase.view_indicator: FixedIndicatorView  get() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)

val Fragment.iv_title_bg: View get() = (this as AndroidExtensionsBase).iv_title_bg

private inline val AndroidExtensionsBase.tv_title_num: TextView  get() = findViewByIdCached(this, R.id.tv_title_num, TextView::class.java)

private inline val AndroidExtensionsBase.iv_title_bg: View  get() = findViewByIdCached(this, R.id.iv_title_bg, View::class.java)

val Activity.tv_title_tip: TextView get() = (this as AndroidExtensionsBase).tv_title_tip

/**
 * CourseHomeLeftView is the only type here that comes from this app's own packages. Moving or
 * renaming that class means updating the import as well as both getters and the lookup.
 */
val Activity.iv_title_left_bg: CourseHomeLeftView get() = (this as AndroidExtensionsBase).iv_title_left_bg

val Fragment.tv_title_tip: TextView get() = (this as AndroidExtensionsBase).tv_title_tip

val Fragment.iv_title_left_bg: CourseHomeLeftView get() = (this as AndroidExtensionsBase).iv_title_left_bg

private inline val AndroidExtensionsBase.tv_title_tip: TextView  get() = findViewByIdCached(this, R.id.tv_title_tip, TextView::class.java)

private inline val AndroidExtensionsBase.iv_title_left_bg: CourseHomeLeftView  get() = findViewByIdCached(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)

/**
 * The v_anchor_cursor_1 to _4 getters return plain Views. Each one is looked up by its own id, so
 * moving one never moves the others.
 */
val Activity.v_anchor_cursor_1: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_1

val Activity.iv_title_tip: ImageView get() = (this as AndroidExtensionsBase).iv_title_tip

val Fragment.v_anchor_cursor_1: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_1

/**
 * AppBarLayout provides addOnOffsetChangedListener. Code that reacts to the bar's offset registers
 * on the view returned here.
 */
val Activity.abl_course_home: AppBarLayout get() = (this as AndroidExtensionsBase).abl_course_home

val Fragment.iv_title_tip: ImageView get() = (this as AndroidExtensionsBase).iv_title_tip

val Fragment.abl_course_home: AppBarLayout get() = (this as AndroidExtensionsBase).abl_course_home

private inline val AndroidExtensionsBase.v_anchor_cursor_1: View  get() = findViewByIdCached(this, R.id.v_anchor_cursor_1, View::class.java)

private inline val AndroidExtensionsBase.iv_title_tip: ImageView  get() = findViewByIdCached(this, R.id.iv_title_tip, ImageView::class.java)

private inline val AndroidExtensionsBase.abl_course_home: AppBarLayout  get() = findViewByIdCached(this, R.id.abl_course_home, AppBarLayout::class.java)

val Activity.v_anchor_cursor_2: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_2

val Activity.iv_unbind_wx_bg: ImageView get() = (this as AndroidExtensionsBase).iv_unbind_wx_bg

val Fragment.v_anchor_cursor_2: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_2

/**
 * The prefix cl does not mark one layout type. cl_course_home is a CoordinatorLayout,
 * cl_course_home_nest and cl_course_home_title are ConstraintLayouts, and cl_course_home_root is a
 * FrameLayout, so trust the declared type and not the prefix.
 */
val Activity.cl_course_home: CoordinatorLayout get() = (this as AndroidExtensionsBase).cl_course_home

val Fragment.iv_unbind_wx_bg: ImageView get() = (this as AndroidExtensionsBase).iv_unbind_wx_bg

private inline val AndroidExtensionsBase.v_anchor_cursor_2: View  get() = findViewByIdCached(this, R.id.v_anchor_cursor_2, View::class.java)

val Fragment.cl_course_home: CoordinatorLayout get() = (this as AndroidExtensionsBase).cl_course_home

private inline val AndroidExtensionsBase.cl_course_home: CoordinatorLayout  get() = findViewByIdCached(this, R.id.cl_course_home, CoordinatorLayout::class.java)

private inline val AndroidExtensionsBase.iv_unbind_wx_bg: ImageView  get() = findViewByIdCached(this, R.id.iv_unbind_wx_bg, ImageView::class.java)

val Activity.v_anchor_cursor_3: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_3

val Activity.iv_wx_bdc: ImageView get() = (this as AndroidExtensionsBase).iv_wx_bdc

val Fragment.v_anchor_cursor_3: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_3

/**
 * Since this is declared as ConstraintLayout, a caller can apply a ConstraintSet to it without a
 * cast.
 */
val Activity.cl_course_home_nest: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_course_home_nest

val Fragment.iv_wx_bdc: ImageView get() = (this as AndroidExtensionsBase).iv_wx_bdc

private inline val AndroidExtensionsBase.v_anchor_cursor_3: View  get() = findViewByIdCached(this, R.id.v_anchor_cursor_3, View::class.java)

val Fragment.cl_course_home_nest: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_course_home_nest

private inline val AndroidExtensionsBase.cl_course_home_nest: ConstraintLayout  get() = findViewByIdCached(this, R.id.cl_course_home_nest, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.iv_wx_bdc: ImageView  get() = findViewByIdCached(this, R.id.iv_wx_bdc, ImageView::class.java)

val Activity.v_anchor_cursor_4: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_4

val Activity.rl_other_layout: RelativeLayout get() = (this as AndroidExtensionsBase).rl_other_layout

val Fragment.v_anchor_cursor_4: View get() = (this as AndroidExtensionsBase).v_anchor_cursor_4

val Activity.cl_course_home_root: FrameLayout get() = (this as AndroidExtensionsBase).cl_course_home_root

val Fragment.rl_other_layout: RelativeLayout get() = (this as AndroidExtensionsBase).rl_other_layout

private inline val AndroidExtensionsBase.v_anchor_cursor_4: View  get() = findViewByIdCached(this, R.id.v_anchor_cursor_4, View::class.java)

private inline val AndroidExtensionsBase.rl_other_layout: RelativeLayout  get() = findViewByIdCached(this, R.id.rl_other_layout, RelativeLayout::class.java)

val Activity.v_other_shadow: View get() = (this as AndroidExtensionsBase).v_other_shadow

/**
 * A RecyclerView lays out no items until it has a LayoutManager and an adapter. This getter only
 * finds the view and sets neither.
 */
val Activity.rlv_course_home: RecyclerView get() = (this as AndroidExtensionsBase).rlv_course_home

val Fragment.cl_course_home_root: FrameLayout get() = (this as AndroidExtensionsBase).cl_course_home_root

/**
 * cl_course_home_root is declared as FrameLayout even though it starts with cl. Any LayoutParams
 * built for its children must be FrameLayout.LayoutParams.
 */
private inline val AndroidExtensionsBase.cl_course_home_root: FrameLayout  get() = findViewByIdCached(this, R.id.cl_course_home_root, FrameLayout::class.java)

val Activity.cl_course_home_title: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_course_home_title

val Fragment.v_other_shadow: View get() = (this as AndroidExtensionsBase).v_other_shadow

val Fragment.rlv_course_home: RecyclerView get() = (this as AndroidExtensionsBase).rlv_course_home

val Fragment.cl_course_home_title: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_course_home_title

private inline val AndroidExtensionsBase.v_other_shadow: View  get() = findViewByIdCached(this, R.id.v_other_shadow, View::class.java)

private inline val AndroidExtensionsBase.rlv_course_home: RecyclerView  get() = findViewByIdCached(this, R.id.rlv_course_home, RecyclerView::class.java)

val Activity.v_replace_bind_close: View get() = (this as AndroidExtensionsBase).v_replace_bind_close

/**
 * SimpleDraweeView comes from Fresco. Fresco must be initialized before a layout containing it is
 * inflated, and images are usually set with setImageURI.
 */
val Activity.sdv_bind_face: SimpleDraweeView get() = (this as AndroidExtensionsBase).sdv_bind_face

val Activity.cl_title_toolbar: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_title_toolbar

val Fragment.v_replace_bind_close: View get() = (this as AndroidExtensionsBase).v_replace_bind_close

val Fragment.sdv_bind_face: SimpleDraweeView get() = (this as AndroidExtensionsBase).sdv_bind_face

val Fragment.cl_title_toolbar: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_title_toolbar

private inline val AndroidExtensionsBase.cl_course_home_title: ConstraintLayout  get() = findViewByIdCached(this, R.id.cl_course_home_title, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.v_replace_bind_close: View  get() = findViewByIdCached(this, R.id.v_replace_bind_close, View::class.java)

private inline val AndroidExtensionsBase.sdv_bind_face: SimpleDraweeView  get() = findViewByIdCached(this, R.id.sdv_bind_face, SimpleDraweeView::class.java)

private inline val AndroidExtensionsBase.cl_title_toolbar: ConstraintLayout  get() = findViewByIdCached(this, R.id.cl_title_toolbar, ConstraintLayout::class.java)

/**
 * v_replace_bind_first, v_replace_bind_second and v_replace_bind_three are separate ids. Adding
 * another one in the same style needs its own Activity getter, Fragment getter and private lookup.
 */
val Activity.v_replace_bind_first: View get() = (this as AndroidExtensionsBase).v_replace_bind_first

/**
 * This uses the same Fresco type as sdv_bind_face but a different id. Setting an image on one
 * leaves the other as it was.
 */
val Activity.sdv_unbind_face: SimpleDraweeView get() = (this as AndroidExtensionsBase).sdv_unbind_face

val Fragment.v_replace_bind_first: View get() = (this as AndroidExtensionsBase).v_replace_bind_first

val Activity.cl_unbind: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_unbind

val Fragment.sdv_unbind_face: SimpleDraweeView get() = (this as AndroidExtensionsBase).sdv_unbind_face

val Fragment.cl_unbind: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_unbind

private inline val AndroidExtensionsBase.cl_unbind: ConstraintLayout  get() = findViewByIdCached(this, R.id.cl_unbind, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.v_replace_bind_first: View  get() = findViewByIdCached(this, R.id.v_replace_bind_first, View::class.java)

private inline val AndroidExtensionsBase.sdv_unbind_face: SimpleDraweeView  get() = findViewByIdCached(this, R.id.sdv_unbind_face, SimpleDraweeView::class.java)

val Activity.v_replace_bind_second: View get() = (this as AndroidExtensionsBase).v_replace_bind_second

/**
 * This is androidx.appcompat.widget.Toolbar, the type that AppCompatActivity.setSupportActionBar
 * accepts. An android.widget.Toolbar in the layout is a different class from the one requested
 * here.
 */
val Activity.tb_course_home_title: Toolbar get() = (this as AndroidExtensionsBase).tb_course_home_title

val Fragment.v_replace_bind_second: View get() = (this as AndroidExtensionsBase).v_replace_bind_second

val Activity.cl_wx_bind: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_wx_bind

val Fragment.tb_course_home_title: Toolbar get() = (this as AndroidExtensionsBase).tb_course_home_title

private inline val AndroidExtensionsBase.v_replace_bind_second: View  get() = findViewByIdCached(this, R.id.v_replace_bind_second, View::class.java)

val Fragment.cl_wx_bind: ConstraintLayout get() = (this as AndroidExtensionsBase).cl_wx_bind

private inline val AndroidExtensionsBase.tb_course_home_title: Toolbar  get() = findViewByIdCached(this, R.id.tb_course_home_title, Toolbar::class.java)

val Activity.v_replace_bind_three: View get() = (this as AndroidExtensionsBase).v_replace_bind_three

val Activity.tv_cancel: TextView get() = (this as AndroidExtensionsBase).tv_cancel

val Fragment.v_replace_bind_three: View get() = (this as AndroidExtensionsBase).v_replace_bind_three

private inline val AndroidExtensionsBase.cl_wx_bind: ConstraintLayout  get() = findViewByIdCached(this, R.id.cl_wx_bind, ConstraintLayout::class.java)

/**
 * The private AndroidExtensionsBase accessor for ctbl_course_home is declared at the top of the file. This public
 * getter and the Fragment one below both resolve through it.
 */
val Activity.ctbl_course_home: DuiaCollapsingToolbarLayout get() = (this as AndroidExtensionsBase).ctbl_course_home

/**
 * For a Fragment, the object handed to findViewByIdCached is the Fragment itself, so the lookup
 * depends on the Fragment's own AndroidExtensionsBase support.
 */
val Fragment.tv_cancel: TextView get() = (this as AndroidExtensionsBase).tv_cancel

private inline val AndroidExtensionsBase.v_replace_bind_three: View  get() = findViewByIdCached(this, R.id.v_replace_bind_three, View::class.java)

/**
 * The ctbl_course_home lookup sits at the top of the file, far from this getter. Name binding does
 * not depend on position, so this getter still finds it.
 */
val Fragment.ctbl_course_home: DuiaCollapsingToolbarLayout get() = (this as AndroidExtensionsBase).ctbl_course_home

/**
 * Like every private lookup here, this is an inline property with only a getter. It has no backing
 * field, so each read of a public getter asks findViewByIdCached again.
 */
private inline val AndroidExtensionsBase.tv_cancel: TextView  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * Each view name has a pair of public accessors, one for Activity and one for Fragment, plus one
 * private AndroidExtensionsBase lookup. A new view needs all three, or one of the receiver types will lack the
 * accessor.
 */
val Activity.v_replace_unbind_bt: View get() = (this as AndroidExtensionsBase).v_replace_unbind_bt

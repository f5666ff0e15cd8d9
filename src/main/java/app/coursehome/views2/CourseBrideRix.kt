/*
 * Gives a course-home View typed access, by id, to that screen's widgets. These include a title
 * bar with four anchor labels and four cursor views, and a collapsing header made of a
 * CoordinatorLayout, an AppBarLayout and a DuiaCollapsingToolbarLayout. The rest are bind and
 * unbind panels with face images, a middle ViewPager with an indicator, and the course
 * RecyclerView. Each getter is a stateless call to ViewFinder.findView with one id and one widget
 * class, so every read repeats the lookup, and callers that touch a view often can hold it in a
 * local.
 */
package app.coursehome.views2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.course_home.other.CourseHomeLeftView
import com.evdanix.tool_core.view.collapslayout.DuiaCollapsingToolbarLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * All getters here use com.evdanix.cyleria.R and search below the receiver View, so call them on a
 * view that inflated the course-home layout.
 */
val View.titleAnchor1View: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_anchor_1, TextView::class.java)

/**
 * The anchor labels 1 to 4 share their numbering with anchorCursor1View to anchorCursor4View
 * below, and each label and cursor has its own id, so an extra anchor needs two new getters.
 */
val View.titleAnchor2View: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_anchor_2, TextView::class.java)

val View.titleAnchor3View: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_anchor_3, TextView::class.java)

val View.titleAnchor4View: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_anchor_4, TextView::class.java)

val View.titleNameView: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_name, TextView::class.java)

/**
 * titleNameView and titleNameFlView read two different ids, tv_title_name and tv_title_name_fl, so
 * setting text on one leaves the other unchanged.
 */
val View.titleNameFlView: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_name_fl, TextView::class.java)

val View.titleNumView: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_num, TextView::class.java)

val View.titleTipView: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_tip, TextView::class.java)

/**
 * The cursors are typed as plain View, so only View members such as visibility or translation are
 * available without a cast.
 */
val View.anchorCursor1View: View
    get() = ViewFinder.findView(this, R.id.v_anchor_cursor_1, View::class.java)

val View.anchorCursor2View: View
    get() = ViewFinder.findView(this, R.id.v_anchor_cursor_2, View::class.java)

val View.anchorCursor3View: View
    get() = ViewFinder.findView(this, R.id.v_anchor_cursor_3, View::class.java)

val View.anchorCursor4View: View
    get() = ViewFinder.findView(this, R.id.v_anchor_cursor_4, View::class.java)

val View.otherShadowView: View
    get() = ViewFinder.findView(this, R.id.v_other_shadow, View::class.java)

/**
 * The replace getters cover a bind group (close, first, second, three), an unbind group (button,
 * close) and replaceVxDialogView, all typed as plain View.
 */
val View.replaceBindCloseView: View
    get() = ViewFinder.findView(this, R.id.v_replace_bind_close, View::class.java)

val View.replaceBindFirstView: View
    get() = ViewFinder.findView(this, R.id.v_replace_bind_first, View::class.java)

val View.replaceBindSecondView: View
    get() = ViewFinder.findView(this, R.id.v_replace_bind_second, View::class.java)

val View.replaceBindThreeView: View
    get() = ViewFinder.findView(this, R.id.v_replace_bind_three, View::class.java)

val View.replaceUnbindBtView: View
    get() = ViewFinder.findView(this, R.id.v_replace_unbind_bt, View::class.java)

val View.replaceUnbindCloseView: View
    get() = ViewFinder.findView(this, R.id.v_replace_unbind_close, View::class.java)

val View.replaceVxDialogView: View
    get() = ViewFinder.findView(this, R.id.v_replace_vx_dialog, View::class.java)

val View.titleAnchorView: View
    get() = ViewFinder.findView(this, R.id.v_title_anchor, View::class.java)

/**
 * This is the androidx.viewpager ViewPager, so adapters set on it must be PagerAdapter subclasses.
 */
val View.middleViewPager: ViewPager
    get() = ViewFinder.findView(this, R.id.viewPager_middle, ViewPager::class.java)

val View.bottomLineView: View
    get() = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)

val View.indicatorView: FixedIndicatorView
    get() = ViewFinder.findView(this, R.id.view_indicator, FixedIndicatorView::class.java)

/**
 * The AppBarLayout, the CoordinatorLayout and the collapsing toolbar are read separately, and
 * Material's AppBarLayout scroll behaviour only works when it is a direct child of a
 * CoordinatorLayout.
 */
val View.courseHomeAppBar: AppBarLayout
    get() = ViewFinder.findView(this, R.id.abl_course_home, AppBarLayout::class.java)

val View.courseHomeCoordinator: CoordinatorLayout
    get() = ViewFinder.findView(this, R.id.cl_course_home, CoordinatorLayout::class.java)

val View.courseHomeNestLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_course_home_nest, ConstraintLayout::class.java)

/**
 * It is declared as FrameLayout despite the cl_ id prefix, so the view at cl_course_home_root must
 * be a FrameLayout or a subclass for this typed getter to return it.
 */
val View.courseHomeRootLayout: FrameLayout
    get() = ViewFinder.findView(this, R.id.cl_course_home_root, FrameLayout::class.java)

val View.courseHomeTitleLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_course_home_title, ConstraintLayout::class.java)

val View.titleToolbarLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_title_toolbar, ConstraintLayout::class.java)

val View.unbindLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_unbind, ConstraintLayout::class.java)

val View.wxBindLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_wx_bind, ConstraintLayout::class.java)

val View.courseHomeCollapsingToolbar: DuiaCollapsingToolbarLayout
    get() = ViewFinder.findView(this, R.id.ctbl_course_home, DuiaCollapsingToolbarLayout::class.java)

/**
 * The three Guideline getters let callers move the guides at runtime, for example with
 * setGuidelinePercent, instead of editing the XML.
 */
val View.leftGuideline: Guideline
    get() = ViewFinder.findView(this, R.id.gl_left, Guideline::class.java)

val View.midGuideline: Guideline
    get() = ViewFinder.findView(this, R.id.gl_mid, Guideline::class.java)

val View.rightGuideline: Guideline
    get() = ViewFinder.findView(this, R.id.gl_right, Guideline::class.java)

val View.bindWxBgImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_bind_wx_bg, ImageView::class.java)

val View.titleBackBlackImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_title_back_black, ImageView::class.java)

val View.titleBackWhiteImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_title_back_white, ImageView::class.java)

/**
 * titleBgView is typed as plain View even though its id has the iv_ prefix, while titleLeftBgView
 * is the custom CourseHomeLeftView, so calling ImageView methods on titleBgView needs a cast.
 */
val View.titleBgView: View
    get() = ViewFinder.findView(this, R.id.iv_title_bg, View::class.java)

val View.titleLeftBgView: CourseHomeLeftView
    get() = ViewFinder.findView(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)

val View.titleTipImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_title_tip, ImageView::class.java)

val View.unbindWxBgImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_unbind_wx_bg, ImageView::class.java)

val View.wxBdcImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_wx_bdc, ImageView::class.java)

val View.otherLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_other_layout, RelativeLayout::class.java)

val View.courseHomeList: RecyclerView
    get() = ViewFinder.findView(this, R.id.rlv_course_home, RecyclerView::class.java)

/**
 * Both face images are Fresco SimpleDraweeView, so callers can load them with setImageURI.
 */
val View.bindFaceImage: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_bind_face, SimpleDraweeView::class.java)

val View.unbindFaceImage: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_unbind_face, SimpleDraweeView::class.java)

/**
 * This is the androidx.appcompat Toolbar, so it can be passed to
 * AppCompatActivity.setSupportActionBar.
 */
val View.courseHomeToolbar: Toolbar
    get() = ViewFinder.findView(this, R.id.tb_course_home_title, Toolbar::class.java)

/**
 * tv_cancel carries no course-home prefix, so if the receiver's tree holds more than one view with
 * this id, the lookup returns only one of them.
 */
val View.cancelView: TextView
    get() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

/*
 * Maps the report screen's layout ids to typed view getters, each exposed as an extension property
 * on Activity, on Fragment and, privately, on AndroidExtensionsBase. Every getter calls
 * findViewByIdCached with three arguments: the receiver as owner, an R.id constant and the Java
 * class of the expected view. The public forms reach that method by casting the receiver, while
 * the private inline forms call it directly. No state is held here, because extension properties
 * have no backing field, so each read calls findViewByIdCached again and any reuse of views
 * happens inside that method.
 */
package reportview

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.report.view.MyScrollIndicatorView
import com.evdanix.cyleria.view.CircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This receiver form needs no cast, so it serves code that already holds the receiver as AndroidExtensionsBase. The
 * Activity and Fragment forms of backImage appear near the end of the file.
 */
private inline val AndroidExtensionsBase.backImage: ImageView get() = findViewByIdCached(this, R.id.ai_report_img_back, ImageView::class.java)

/**
 * Every Activity accessor casts the Activity to AndroidExtensionsBase first. An Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException on first access, before any lookup happens.
 */
val Activity.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_title, TextView::class.java)
/**
 * The cast result is used only as the call target. The owner argument is the uncast this, typed as
 * Activity, so findViewByIdCached receives the same object under two static types.
 */
val Activity.lineRecordImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_linerecord, ImageView::class.java)
/**
 * Fragment accessors use the same cast, so the Fragment itself must implement AndroidExtensionsBase. The hosting
 * Activity does not count. The Fragment passes itself as the owner, so its lookups are kept apart
 * from the Activity's.
 */
val Fragment.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_title, TextView::class.java)
/**
 * Each public name is declared twice, with bodies that differ only in receiver type. Kotlin picks
 * the form from the static type of the receiver at the call site, so a Fragment reference gets
 * this getter even when the code runs inside an Activity.
 */
val Fragment.lineRecordImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_linerecord, ImageView::class.java)
/**
 * The private AndroidExtensionsBase forms repeat the public id and type pairs. When an id or view type changes,
 * update all three forms of the property together, or they will resolve different views.
 */
private inline val AndroidExtensionsBase.titleText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_title, TextView::class.java)
/**
 * Being inline, this getter's call to findViewByIdCached is copied into each caller within this
 * file. With no cast in the path, a receiver that is not an AndroidExtensionsBase is rejected at
 * compile time rather than at run time.
 */
private inline val AndroidExtensionsBase.lineRecordImage: ImageView get() = findViewByIdCached(this, R.id.ai_report_img_linerecord, ImageView::class.java)
/**
 * From here on, each group of six lines covers two names: their Activity forms, then their
 * Fragment forms, then their private forms, in the same order. Keeping that grouping makes it easy
 * to check that a name has all three forms with one id.
 */
val Activity.totalTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_totaltime, TextView::class.java)
/**
 * The getter returns whatever findViewByIdCached gives for the ImageView class with no check of
 * its own, so the declared type and the class argument must name the same view class.
 */
val Activity.lineTimeImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_linetime, ImageView::class.java)
/**
 * The receiver is the androidx Fragment imported above, so framework android.app.Fragment
 * instances do not get any of these Fragment properties.
 */
val Fragment.totalTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_totaltime, TextView::class.java)
val Fragment.lineTimeImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_linetime, ImageView::class.java)
/**
 * Inside this file, a receiver whose static type is both an Activity and an AndroidExtensionsBase
 * matches two extensions, and neither receiver type is more specific, so Kotlin would report the
 * call as ambiguous. Code outside the file sees only the public forms.
 */
private inline val AndroidExtensionsBase.totalTimeText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_totaltime, TextView::class.java)
private inline val AndroidExtensionsBase.lineTimeImage: ImageView get() = findViewByIdCached(this, R.id.ai_report_img_linetime, ImageView::class.java)
/**
 * totalTimeUText and totalTimeText differ only by a trailing u in the id constant. Swapping them
 * still compiles, because both resolve to TextView.
 */
val Activity.totalTimeUText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_totaltimeu, TextView::class.java)
/**
 * rankImage and rankText are separate views: an ImageView under ai_report_img_rank and a TextView
 * under ai_Report_tv_rank.
 */
val Activity.rankImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_rank, ImageView::class.java)
val Fragment.totalTimeUText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_totaltimeu, TextView::class.java)
val Fragment.rankImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_rank, ImageView::class.java)
private inline val AndroidExtensionsBase.totalTimeUText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_totaltimeu, TextView::class.java)
private inline val AndroidExtensionsBase.rankImage: ImageView get() = findViewByIdCached(this, R.id.ai_report_img_rank, ImageView::class.java)
/**
 * wxpText and wxptText follow the same pairing as bjpText and bjptText and as skpText and skptText
 * further down: one name and a second name with t added, each bound to its own id.
 */
val Activity.wxpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_wxp, TextView::class.java)
val Activity.shareImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_share, ImageView::class.java)
val Fragment.wxpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_wxp, TextView::class.java)
val Fragment.shareImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_share, ImageView::class.java)
private inline val AndroidExtensionsBase.wxpText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_wxp, TextView::class.java)
private inline val AndroidExtensionsBase.shareImage: ImageView get() = findViewByIdCached(this, R.id.ai_report_img_share, ImageView::class.java)
val Activity.wxptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_wxpt, TextView::class.java)
/**
 * The declared type and class argument name the app's MyScrollIndicatorView rather than a
 * framework base class. The layout element under this id must therefore be that class for the
 * returned value to have the declared type.
 */
val Activity.moreTabIndicator: MyScrollIndicatorView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_moretab_indicator, MyScrollIndicatorView::class.java)
val Fragment.wxptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_wxpt, TextView::class.java)
val Fragment.moreTabIndicator: MyScrollIndicatorView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_moretab_indicator, MyScrollIndicatorView::class.java)
private inline val AndroidExtensionsBase.wxptText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_wxpt, TextView::class.java)
private inline val AndroidExtensionsBase.moreTabIndicator: MyScrollIndicatorView get() = findViewByIdCached(this, R.id.ai_report_moretab_indicator, MyScrollIndicatorView::class.java)
/**
 * The name begins with a capital letter, unlike its neighbours, and its id uses an ai_sdv_ prefix
 * instead of ai_report_. Callers must use the name exactly as written. SimpleDraweeView is
 * Fresco's image view.
 */
val Activity.RLevelBiaoshi: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_sdv_rlevel_biaoshi, SimpleDraweeView::class.java)
/**
 * This is the androidx ViewPager from the viewpager artifact, not ViewPager2. Like
 * moreTabIndicator, this getter looks up only its own id.
 */
val Activity.moreTabViewPager: ViewPager get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_moretab_viewPager, ViewPager::class.java)
val Fragment.RLevelBiaoshi: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_sdv_rlevel_biaoshi, SimpleDraweeView::class.java)
/**
 * The AndroidExtensionsBase form of RLevelBiaoshi has no neighbouring Activity or Fragment pair in this block. Its
 * public forms are the two properties just above.
 */
private inline val AndroidExtensionsBase.RLevelBiaoshi: SimpleDraweeView get() = findViewByIdCached(this, R.id.ai_sdv_rlevel_biaoshi, SimpleDraweeView::class.java)
val Fragment.moreTabViewPager: ViewPager get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_moretab_viewPager, ViewPager::class.java)
private inline val AndroidExtensionsBase.moreTabViewPager: ViewPager get() = findViewByIdCached(this, R.id.ai_report_moretab_viewPager, ViewPager::class.java)
/**
 * The id cl_03 does not follow the ai_report_ naming of its neighbours, so a search for the report
 * prefix will not find this view. Only the property name ties the id to its role here.
 */
val Activity.contentLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_03, ConstraintLayout::class.java)
/**
 * The declared type here is RelativeLayout, while the other container getters in this file use
 * ConstraintLayout, AppBarLayout or CoordinatorLayout. A layout change to this element needs the
 * type updated in all three forms.
 */
val Activity.indicatorLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_rl_indicator, RelativeLayout::class.java)
val Fragment.contentLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_03, ConstraintLayout::class.java)
val Fragment.indicatorLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_rl_indicator, RelativeLayout::class.java)
private inline val AndroidExtensionsBase.contentLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.cl_03, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.indicatorLayout: RelativeLayout get() = findViewByIdCached(this, R.id.ai_report_rl_indicator, RelativeLayout::class.java)
/**
 * This RecyclerView's id rlv_num_info also falls outside the ai_report_ prefix. The getter sets no
 * adapter or layout manager; it only returns the view found under the id.
 */
val Activity.numInfoList: RecyclerView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_num_info, RecyclerView::class.java)
/**
 * headImage and RLevelBiaoshi are the two SimpleDraweeView getters, each bound to its own id.
 */
val Activity.headImage: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_sd_head, SimpleDraweeView::class.java)
val Fragment.numInfoList: RecyclerView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_num_info, RecyclerView::class.java)
val Fragment.headImage: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_sd_head, SimpleDraweeView::class.java)
private inline val AndroidExtensionsBase.numInfoList: RecyclerView get() = findViewByIdCached(this, R.id.rlv_num_info, RecyclerView::class.java)
private inline val AndroidExtensionsBase.headImage: SimpleDraweeView get() = findViewByIdCached(this, R.id.ai_report_sd_head, SimpleDraweeView::class.java)
val Activity.bjpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_bjp, TextView::class.java)
/**
 * The id constant is ai_Report_tv_rank, with a capital R. R.id names are case-sensitive, so
 * renaming it to match the others needs the same change in the layout resource.
 */
val Activity.rankText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_Report_tv_rank, TextView::class.java)
val Fragment.bjpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_bjp, TextView::class.java)
val Fragment.rankText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_Report_tv_rank, TextView::class.java)
private inline val AndroidExtensionsBase.bjpText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_bjp, TextView::class.java)
private inline val AndroidExtensionsBase.rankText: TextView get() = findViewByIdCached(this, R.id.ai_Report_tv_rank, TextView::class.java)
val Activity.bjptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_bjpt, TextView::class.java)
/**
 * studyAppBar and studyCoordinator come from the Material and androidx coordinator libraries. Each
 * getter returns its own view and does not tie the app bar to the coordinator.
 */
val Activity.studyAppBar: AppBarLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_al_study, AppBarLayout::class.java)
val Fragment.bjptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_bjpt, TextView::class.java)
val Fragment.studyAppBar: AppBarLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_al_study, AppBarLayout::class.java)
private inline val AndroidExtensionsBase.bjptText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_bjpt, TextView::class.java)
private inline val AndroidExtensionsBase.studyAppBar: AppBarLayout get() = findViewByIdCached(this, R.id.ai_report_al_study, AppBarLayout::class.java)
val Activity.nameText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_name, TextView::class.java)
/**
 * progressLayout is the ConstraintLayout under ai_report_cl_progress, and progressView is the
 * CircularProgressView under ai_report_cp_progress. The two names differ only in the cl and cp
 * parts of their ids.
 */
val Activity.progressLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_progress, ConstraintLayout::class.java)
val Fragment.nameText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_name, TextView::class.java)
val Fragment.progressLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_progress, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.nameText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_name, TextView::class.java)
private inline val AndroidExtensionsBase.progressLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ai_report_cl_progress, ConstraintLayout::class.java)
/**
 * rankNumText is a fourth rank-related getter, next to rankText, rankImage and rankLayout. Each
 * has a different id, so updating one does not affect the others.
 */
val Activity.rankNumText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_ranknum, TextView::class.java)
val Activity.rankLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_rank, ConstraintLayout::class.java)
val Fragment.rankNumText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_ranknum, TextView::class.java)
val Fragment.rankLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_rank, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.rankNumText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_ranknum, TextView::class.java)
private inline val AndroidExtensionsBase.rankLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ai_report_cl_rank, ConstraintLayout::class.java)
val Activity.skpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_skp, TextView::class.java)
/**
 * The Activity and Fragment forms of studyCoordinator both cast to AndroidExtensionsBase, so the
 * CoordinatorLayout is reachable only through a receiver that implements it.
 */
val Activity.studyCoordinator: CoordinatorLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java)
val Fragment.skpText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_skp, TextView::class.java)
val Fragment.studyCoordinator: CoordinatorLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java)
private inline val AndroidExtensionsBase.skpText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_skp, TextView::class.java)
private inline val AndroidExtensionsBase.studyCoordinator: CoordinatorLayout get() = findViewByIdCached(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java)
val Activity.skptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_skpt, TextView::class.java)
/**
 * titleLayout is the ConstraintLayout under ai_report_cl_title and is separate from titleText,
 * which is a TextView under ai_report_tv_title.
 */
val Activity.titleLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_title, ConstraintLayout::class.java)
val Fragment.skptText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_skpt, TextView::class.java)
val Fragment.titleLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_title, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.skptText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_skpt, TextView::class.java)
private inline val AndroidExtensionsBase.titleLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ai_report_cl_title, ConstraintLayout::class.java)
val Activity.studyRecordText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_studyrecord, TextView::class.java)
/**
 * userInfoLayout, contentLayout, progressLayout, rankLayout and titleLayout all pass
 * ConstraintLayout as their class argument but use different ids.
 */
val Activity.userInfoLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_userinfo, ConstraintLayout::class.java)
val Fragment.studyRecordText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_studyrecord, TextView::class.java)
val Fragment.userInfoLayout: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cl_userinfo, ConstraintLayout::class.java)
private inline val AndroidExtensionsBase.studyRecordText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_studyrecord, TextView::class.java)
private inline val AndroidExtensionsBase.userInfoLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ai_report_cl_userinfo, ConstraintLayout::class.java)
/**
 * studyTimeText, totalTimeText, totalTimeUText and timeText are four separate TextView getters.
 * Only the id constant tells them apart.
 */
val Activity.studyTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_studytime, TextView::class.java)
/**
 * The class argument is the app's CircularProgressView, so this getter returns that subclass and
 * not a plain View.
 */
val Activity.progressView: CircularProgressView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cp_progress, CircularProgressView::class.java)
val Fragment.studyTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_studytime, TextView::class.java)
val Fragment.progressView: CircularProgressView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_cp_progress, CircularProgressView::class.java)
private inline val AndroidExtensionsBase.studyTimeText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_studytime, TextView::class.java)
private inline val AndroidExtensionsBase.progressView: CircularProgressView get() = findViewByIdCached(this, R.id.ai_report_cp_progress, CircularProgressView::class.java)
/**
 * In this final block the grouping changes: the Activity timeText is followed by backImage's
 * Activity form, while backImage's private form sits at the top of the file.
 */
val Activity.timeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_time, TextView::class.java)
/**
 * These are the public counterparts of the private AndroidExtensionsBase backImage defined at the top of the file.
 * All of them share the same id and type.
 */
val Activity.backImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_back, ImageView::class.java)
val Fragment.timeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_time, TextView::class.java)
/**
 * This form has the same id as the Activity backImage. When a Fragment and its hosting Activity
 * both read backImage, findViewByIdCached receives a different owner object in each call.
 */
val Fragment.backImage: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_img_back, ImageView::class.java)
/**
 * This is the last of the AndroidExtensionsBase forms. Each public timeText property above resolves the same id
 * through the cast path.
 */
private inline val AndroidExtensionsBase.timeText: TextView get() = findViewByIdCached(this, R.id.ai_report_tv_time, TextView::class.java)

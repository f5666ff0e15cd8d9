/*
 * Typed view accessors for a report screen: each extension takes a root View, passes it to
 * ViewFinder.findView together with one layout id and one view class, and returns the result as
 * that class. The functions keep no state of their own and need no call order; any caching lives
 * in ViewFinder, keyed on the receiver. Call them on the root whose inflated subtree holds these
 * ids.
 */
package app.report

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.report.view.MyScrollIndicatorView
import com.evdanix.cyleria.view.CircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.ViewFinder

// Cached view lookups by id on a root view.

fun View.reportConstraintLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_03, ConstraintLayout::class.java)

fun View.reportIndicatorLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.ai_report_rl_indicator, RelativeLayout::class.java)

fun View.reportTitleLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.ai_report_cl_title, ConstraintLayout::class.java)

fun View.reportProgressLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.ai_report_cl_progress, ConstraintLayout::class.java)

fun View.reportUserInfoLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.ai_report_cl_userinfo, ConstraintLayout::class.java)

fun View.reportRankLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.ai_report_cl_rank, ConstraintLayout::class.java)

/**
 * The class argument, not the id's prefix, sets the result type: this id looks like the
 * ConstraintLayout ids above but is requested as a CoordinatorLayout, so the layout must declare
 * that type under this id.
 */
fun View.reportStudyLayout(): CoordinatorLayout =
    ViewFinder.findView(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java)

fun View.reportStudyAppBar(): AppBarLayout =
    ViewFinder.findView(this, R.id.ai_report_al_study, AppBarLayout::class.java)

fun View.reportMoreTabPager(): ViewPager =
    ViewFinder.findView(this, R.id.ai_report_moretab_viewPager, ViewPager::class.java)

fun View.reportMoreTabIndicator(): MyScrollIndicatorView =
    ViewFinder.findView(this, R.id.ai_report_moretab_indicator, MyScrollIndicatorView::class.java)

fun View.reportNumInfoList(): RecyclerView =
    ViewFinder.findView(this, R.id.rlv_num_info, RecyclerView::class.java)

fun View.reportBackImage(): ImageView =
    ViewFinder.findView(this, R.id.ai_report_img_back, ImageView::class.java)

/**
 * The total time value and its unit come from two separate ids, so the number and the unit text
 * are set through two separate accessors.
 */
fun View.reportTotalTimeText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_totaltime, TextView::class.java)

fun View.reportTotalTimeUnitText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_totaltimeu, TextView::class.java)

/**
 * Wxp, Skp and Bjp each have a value accessor and a matching title accessor whose id adds a
 * trailing t, so renaming one id means checking its partner.
 */
fun View.reportWxpText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_wxp, TextView::class.java)

fun View.reportWxpTitleText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_wxpt, TextView::class.java)

/**
 * This is typed as Fresco's SimpleDraweeView, so callers get its image-URI loading methods without
 * a cast. The same holds for reportHeadImage.
 */
fun View.reportLevelBadgeImage(): SimpleDraweeView =
    ViewFinder.findView(this, R.id.ai_sdv_rlevel_biaoshi, SimpleDraweeView::class.java)

fun View.reportProgressView(): CircularProgressView =
    ViewFinder.findView(this, R.id.ai_report_cp_progress, CircularProgressView::class.java)

fun View.reportLineRecordImage(): ImageView =
    ViewFinder.findView(this, R.id.ai_report_img_linerecord, ImageView::class.java)

fun View.reportLineTimeImage(): ImageView =
    ViewFinder.findView(this, R.id.ai_report_img_linetime, ImageView::class.java)

fun View.reportStudyTimeText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_studytime, TextView::class.java)

fun View.reportStudyRecordText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_studyrecord, TextView::class.java)

fun View.reportHeadImage(): SimpleDraweeView =
    ViewFinder.findView(this, R.id.ai_report_sd_head, SimpleDraweeView::class.java)

fun View.reportNameText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_name, TextView::class.java)

fun View.reportSkpText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_skp, TextView::class.java)

fun View.reportSkpTitleText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_skpt, TextView::class.java)

fun View.reportBjpText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_bjp, TextView::class.java)

fun View.reportBjpTitleText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_bjpt, TextView::class.java)

fun View.reportShareImage(): ImageView =
    ViewFinder.findView(this, R.id.ai_report_img_share, ImageView::class.java)

fun View.reportTimeText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_time, TextView::class.java)

fun View.reportRankImage(): ImageView =
    ViewFinder.findView(this, R.id.ai_report_img_rank, ImageView::class.java)

fun View.reportRankNumText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_ranknum, TextView::class.java)

/**
 * Unlike its neighbours, this id is spelled with an upper-case R in ai_Report. Resource ids are
 * case-sensitive, so the spelling here must match the layout exactly.
 */
fun View.reportRankText(): TextView =
    ViewFinder.findView(this, R.id.ai_Report_tv_rank, TextView::class.java)

/**
 * This is separate from reportTitleLayout, which returns the ConstraintLayout for the title area
 * under its own id. This one returns the TextView.
 */
fun View.reportTitleText(): TextView =
    ViewFinder.findView(this, R.id.ai_report_tv_title, TextView::class.java)

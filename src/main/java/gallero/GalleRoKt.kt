/*
 * Looks up views by resource id for Activity and Fragment receivers, each getter delegating to
 * AndroidExtensionsBase.findViewByIdCached with a fixed id and view class. For every id there is a
 * public Activity form, a public Fragment form and a private AndroidExtensionsBase form, all
 * passing the same id and class, so the three stay consistent only if edited together. The public
 * forms cast the receiver to AndroidExtensionsBase before the call, which ties them to receivers
 * implementing that type. No state is held here, and each getter returns the nullable lookup
 * result as it comes back.
 */
package gallero

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.CircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Private AndroidExtensionsBase receivers let code already typed as AndroidExtensionsBase skip the cast. Since private top-level
 * functions are file-scoped, they are reachable only from this file.
 */
private fun AndroidExtensionsBase.getBjpTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_bjp, TextView::class.java)

/**
 * Throws ClassCastException when this Activity does not implement AndroidExtensionsBase; the cast is unchecked at
 * compile time, so only the runtime type decides.
 */
public fun Activity.getBjpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_bjpt, TextView::class.java)

/**
 * Same cast as the Activity form, so a Fragment that does not implement AndroidExtensionsBase fails here at runtime
 * rather than returning null.
 */
public fun Fragment.getBjpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_bjpt, TextView::class.java)

/**
 * Private twin of the public getBjpTitleTextView forms above; it needs no cast because its
 * receiver is already AndroidExtensionsBase, and it uses the same R.id.ai_v_tv_bjpt.
 */
private fun AndroidExtensionsBase.getBjpTitleTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_bjpt, TextView::class.java)

/**
 * Each getter passes the receiver both as the AndroidExtensionsBase target and as the first argument, so the cache
 * is keyed on this same Activity or Fragment instance.
 */
public fun Activity.getNameTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)

/**
 * Passes the Fragment object itself, not its root view, as the first argument of the lookup.
 */
public fun Fragment.getNameTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)

/**
 * Unlike the public name getters, this form has no cast and so cannot throw ClassCastException
 * before the lookup runs.
 */
private fun AndroidExtensionsBase.getNameTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)

/**
 * The TextView? return type passes through whatever nullable result the lookup gives, so callers
 * need safe calls on it.
 */
public fun Activity.getRankTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)

public fun Fragment.getRankTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)

private fun AndroidExtensionsBase.getRankTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)

/**
 * Looks up R.id.ai_v_tv_ranknum, a separate id from R.id.ai_v_tv_rank used by getRankTextView.
 */
public fun Activity.getRankNumTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_ranknum, TextView::class.java)

public fun Fragment.getRankNumTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_ranknum, TextView::class.java)

private fun AndroidExtensionsBase.getRankNumTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_ranknum, TextView::class.java)

/**
 * Reads R.id.ai_v_tv_skp; the title getter below differs only by the trailing t in its id,
 * ai_v_tv_skpt.
 */
public fun Activity.getSkpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_skp, TextView::class.java)

public fun Fragment.getSkpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_skp, TextView::class.java)

private fun AndroidExtensionsBase.getSkpTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_skp, TextView::class.java)

/**
 * Title counterpart of getSkpTextView, using R.id.ai_v_tv_skpt.
 */
public fun Activity.getSkpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_skpt, TextView::class.java)

public fun Fragment.getSkpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_skpt, TextView::class.java)

private fun AndroidExtensionsBase.getSkpTitleTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_skpt, TextView::class.java)

/**
 * Reads R.id.ai_v_tv_studytime, an id distinct from both ai_v_tv_time and ai_v_tv_totaltime.
 */
public fun Activity.getStudyTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_studytime, TextView::class.java)

public fun Fragment.getStudyTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_studytime, TextView::class.java)

private fun AndroidExtensionsBase.getStudyTimeTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_studytime, TextView::class.java)

/**
 * Returns a TextView for R.id.ai_v_tv_time; getTimeLayout further down uses a different id,
 * R.id.view_lr_cl_time, and returns a ConstraintLayout.
 */
public fun Activity.getTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_time, TextView::class.java)

public fun Fragment.getTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_time, TextView::class.java)

private fun AndroidExtensionsBase.getTimeTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_time, TextView::class.java)

/**
 * Reads R.id.ai_v_tv_totaltime; the unit getter below uses ai_v_tv_totaltimeu, so the two values
 * sit in separate views.
 */
public fun Activity.getTotalTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_totaltime, TextView::class.java)

public fun Fragment.getTotalTimeTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_totaltime, TextView::class.java)

private fun AndroidExtensionsBase.getTotalTimeTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_totaltime, TextView::class.java)

/**
 * Requests ConstraintLayout::class.java for R.id.ai_report_share, so the result is typed as a
 * ConstraintLayout rather than a plain View.
 */
public fun Activity.getReportShareLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_share, ConstraintLayout::class.java)

public fun Fragment.getReportShareLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_share, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getReportShareLayout(): ConstraintLayout? =
    findViewByIdCached(this, R.id.ai_report_share, ConstraintLayout::class.java)

/**
 * Unit counterpart of getTotalTimeTextView, bound to R.id.ai_v_tv_totaltimeu.
 */
public fun Activity.getTotalTimeUnitTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_totaltimeu, TextView::class.java)

public fun Fragment.getTotalTimeUnitTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_totaltimeu, TextView::class.java)

private fun AndroidExtensionsBase.getTotalTimeUnitTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_totaltimeu, TextView::class.java)

/**
 * Returns the ConstraintLayout at R.id.ai_v_cl_progress; getProgressView uses a different id,
 * ai_v_cp_progress.
 */
public fun Activity.getProgressLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_progress, ConstraintLayout::class.java)

public fun Fragment.getProgressLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_progress, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getProgressLayout(): ConstraintLayout? =
    findViewByIdCached(this, R.id.ai_v_cl_progress, ConstraintLayout::class.java)

/**
 * Reads R.id.ai_v_tv_wxp; its title getter follows the same trailing t pattern as the Bjp and Skp
 * pairs.
 */
public fun Activity.getWxpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_wxp, TextView::class.java)

public fun Fragment.getWxpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_wxp, TextView::class.java)

private fun AndroidExtensionsBase.getWxpTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_wxp, TextView::class.java)

/**
 * Title counterpart of getWxpTextView, bound to R.id.ai_v_tv_wxpt.
 */
public fun Activity.getWxpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_wxpt, TextView::class.java)

public fun Fragment.getWxpTitleTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_wxpt, TextView::class.java)

private fun AndroidExtensionsBase.getWxpTitleTextView(): TextView? =
    findViewByIdCached(this, R.id.ai_v_tv_wxpt, TextView::class.java)

/**
 * The rank layout, rank text, rank number and rank image each have their own id, so each one needs
 * its own getter call.
 */
public fun Activity.getRankLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_rank, ConstraintLayout::class.java)

public fun Fragment.getRankLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_rank, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getRankLayout(): ConstraintLayout? =
    findViewByIdCached(this, R.id.ai_v_cl_rank, ConstraintLayout::class.java)

/**
 * Returns the ConstraintLayout at R.id.ai_v_cl_userinfo.
 */
public fun Activity.getUserInfoLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_userinfo, ConstraintLayout::class.java)

public fun Fragment.getUserInfoLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_userinfo, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getUserInfoLayout(): ConstraintLayout? =
    findViewByIdCached(this, R.id.ai_v_cl_userinfo, ConstraintLayout::class.java)

/**
 * Requests RecyclerView::class.java for R.id.rlv_share_num_info, so the caller gets a typed
 * RecyclerView without its own cast.
 */
public fun Activity.getShareNumInfoRecyclerView(): RecyclerView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_share_num_info, RecyclerView::class.java)

public fun Fragment.getShareNumInfoRecyclerView(): RecyclerView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_share_num_info, RecyclerView::class.java)

private fun AndroidExtensionsBase.getShareNumInfoRecyclerView(): RecyclerView? =
    findViewByIdCached(this, R.id.rlv_share_num_info, RecyclerView::class.java)

/**
 * Passes the project type CircularProgressView::class.java, so the result is typed to that class
 * rather than to a framework view.
 */
public fun Activity.getProgressView(): CircularProgressView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cp_progress, CircularProgressView::class.java)

public fun Fragment.getProgressView(): CircularProgressView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cp_progress, CircularProgressView::class.java)

private fun AndroidExtensionsBase.getProgressView(): CircularProgressView? =
    findViewByIdCached(this, R.id.ai_v_cp_progress, CircularProgressView::class.java)

/**
 * The only getter here whose id begins with view_lr rather than ai_v, ai_report or rlv.
 */
public fun Activity.getTimeLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_lr_cl_time, ConstraintLayout::class.java)

public fun Fragment.getTimeLayout(): ConstraintLayout? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_lr_cl_time, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getTimeLayout(): ConstraintLayout? =
    findViewByIdCached(this, R.id.view_lr_cl_time, ConstraintLayout::class.java)

/**
 * Returns an ImageView for R.id.ai_v_img_linetime.
 */
public fun Activity.getLineTimeImageView(): ImageView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_img_linetime, ImageView::class.java)

public fun Fragment.getLineTimeImageView(): ImageView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_img_linetime, ImageView::class.java)

private fun AndroidExtensionsBase.getLineTimeImageView(): ImageView? =
    findViewByIdCached(this, R.id.ai_v_img_linetime, ImageView::class.java)

/**
 * Image counterpart of the rank text views, using R.id.ai_v_img_rank.
 */
public fun Activity.getRankImageView(): ImageView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_img_rank, ImageView::class.java)

public fun Fragment.getRankImageView(): ImageView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_img_rank, ImageView::class.java)

private fun AndroidExtensionsBase.getRankImageView(): ImageView? =
    findViewByIdCached(this, R.id.ai_v_img_rank, ImageView::class.java)

/**
 * Types the result as Fresco's SimpleDraweeView, looked up under R.id.ai_v_sd_head1.
 */
public fun Activity.getHeadImageView(): SimpleDraweeView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_sd_head1, SimpleDraweeView::class.java)

public fun Fragment.getHeadImageView(): SimpleDraweeView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_sd_head1, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.getHeadImageView(): SimpleDraweeView? =
    findViewByIdCached(this, R.id.ai_v_sd_head1, SimpleDraweeView::class.java)

/**
 * Public Activity form of getBjpTextView, whose private counterpart is at the top of the file;
 * both use R.id.ai_v_tv_bjp.
 */
public fun Activity.getBjpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_bjp, TextView::class.java)

/**
 * Completes the Bjp set; if that id or class changes, this getter, the Activity form above and the
 * private form at the top must all change together.
 */
public fun Fragment.getBjpTextView(): TextView? =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_bjp, TextView::class.java)

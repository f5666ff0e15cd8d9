/*
 * Binds the widgets of a report layout to View extension properties: constraint containers, image
 * and text views, a Fresco SimpleDraweeView, a RecyclerView and one custom progress view. Every
 * getter looks up its view through ViewFinder.findView with the receiver, an id and a class, so
 * each property's declared type is the only thing tying it to the kind of widget in the layout. No
 * result is kept between reads.
 */
package ui.report

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.CircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * The container comes back typed as a ConstraintLayout, so callers can use ConstraintLayout
 * members without a cast.
 */
val View.aiReportShare: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ai_report_share, ConstraintLayout::class.java)

val View.aiVClProgress: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ai_v_cl_progress, ConstraintLayout::class.java)

val View.aiVClRank: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ai_v_cl_rank, ConstraintLayout::class.java)

val View.aiVClUserinfo: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ai_v_cl_userinfo, ConstraintLayout::class.java)

/**
 * CircularProgressView lives in com.evdanix.cyleria.view. Its class is passed here so that callers
 * get that type rather than a plain View.
 */
val View.aiVCpProgress: CircularProgressView
    get() = ViewFinder.findView(this, R.id.ai_v_cp_progress, CircularProgressView::class.java)

val View.aiVImgLinetime: ImageView
    get() = ViewFinder.findView(this, R.id.ai_v_img_linetime, ImageView::class.java)

val View.aiVImgRank: ImageView
    get() = ViewFinder.findView(this, R.id.ai_v_img_rank, ImageView::class.java)

/**
 * The declared type gives callers Fresco's drawee API on this view without a cast.
 */
val View.aiVSdHead1: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.ai_v_sd_head1, SimpleDraweeView::class.java)

/**
 * Several ids differ only by a trailing letter, such as ai_v_tv_bjp and ai_v_tv_bjpt, so an edit
 * must change the intended one of each pair.
 */
val View.aiVTvBjp: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_bjp, TextView::class.java)

val View.aiVTvBjpt: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_bjpt, TextView::class.java)

val View.aiVTvName: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_name, TextView::class.java)

val View.aiVTvRank: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_rank, TextView::class.java)

val View.aiVTvRanknum: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_ranknum, TextView::class.java)

val View.aiVTvSkp: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_skp, TextView::class.java)

val View.aiVTvSkpt: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_skpt, TextView::class.java)

val View.aiVTvStudytime: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_studytime, TextView::class.java)

val View.aiVTvTime: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_time, TextView::class.java)

val View.aiVTvTotaltime: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_totaltime, TextView::class.java)

val View.aiVTvTotaltimeu: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_totaltimeu, TextView::class.java)

val View.aiVTvWxp: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_wxp, TextView::class.java)

val View.aiVTvWxpt: TextView
    get() = ViewFinder.findView(this, R.id.ai_v_tv_wxpt, TextView::class.java)

/**
 * This is the only RecyclerView in this file; nothing here sets its adapter or layout manager.
 */
val View.rlvShareNumInfo: RecyclerView
    get() = ViewFinder.findView(this, R.id.rlv_share_num_info, RecyclerView::class.java)

/**
 * This is also a ConstraintLayout, but its id uses the view_lr_ prefix instead of ai_v_.
 */
val View.viewLrClTime: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.view_lr_cl_time, ConstraintLayout::class.java)

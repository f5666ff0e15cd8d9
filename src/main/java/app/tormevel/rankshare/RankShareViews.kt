/*
 * Adds nullable View getters for ten ids from com.evdanix.cyleria.R, typed as TextView, ImageView,
 * ListView, ConstraintLayout or SimpleDraweeView, each resolved by ViewFinder from the receiver
 * view.
 */
package app.tormevel.rankshare

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.ai_rankshare_studytime: TextView?
    get() = ViewFinder.findView(this, R.id.ai_rankshare_studytime, TextView::class.java)

val View.ai_rankshare_zan: ImageView?
    get() = ViewFinder.findView(this, R.id.ai_rankshare_zan, ImageView::class.java)

val View.ai_rankshare_znum: TextView?
    get() = ViewFinder.findView(this, R.id.ai_rankshare_znum, TextView::class.java)

/**
 * Typed as Fresco's SimpleDraweeView, like ai_v_sd_head below, so callers can use its setImageURI
 * and controller methods directly.
 */
val View.ai_sdv_level_biaoshi: SimpleDraweeView?
    get() = ViewFinder.findView(this, R.id.ai_sdv_level_biaoshi, SimpleDraweeView::class.java)

val View.ai_v_cl_info: ConstraintLayout?
    get() = ViewFinder.findView(this, R.id.ai_v_cl_info, ConstraintLayout::class.java)

val View.ai_v_iv_bj: ImageView?
    get() = ViewFinder.findView(this, R.id.ai_v_iv_bj, ImageView::class.java)

/**
 * Declared as ListView, so the widget in the layout under this id must be a ListView for the
 * lookup to give a value of this type.
 */
val View.ai_v_rv_list: ListView?
    get() = ViewFinder.findView(this, R.id.ai_v_rv_list, ListView::class.java)

val View.ai_v_sd_head: SimpleDraweeView?
    get() = ViewFinder.findView(this, R.id.ai_v_sd_head, SimpleDraweeView::class.java)

val View.ai_v_tv_name: TextView?
    get() = ViewFinder.findView(this, R.id.ai_v_tv_name, TextView::class.java)

val View.ai_v_tv_rank: TextView?
    get() = ViewFinder.findView(this, R.id.ai_v_tv_rank, TextView::class.java)

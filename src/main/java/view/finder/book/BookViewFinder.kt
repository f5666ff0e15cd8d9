/*
 * Extension getters on View fetch the views of a layout whose ids come from the aliased integral R
 * class. Each getter passes the receiver, one id and the expected widget class to
 * ViewFinder.findView. No property has a backing field, so each read repeats the lookup against
 * the receiver's current hierarchy.
 */
package view.finder.book

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.imageview get() = ViewFinder.findView(this, IntegralIds.imageview, ImageView::class.java)
val View.imageview_ get() = ViewFinder.findView(this, IntegralIds.imageview_, ImageView::class.java)
val View.rl_read_book get() = ViewFinder.findView(this, IntegralIds.rl_read_book, RelativeLayout::class.java)
/**
 * rl_right and rl_right_ are separate ids, and both getters pass LinearLayout as the expected
 * class, not RelativeLayout as rl_read_book does.
 */
val View.rl_right get() = ViewFinder.findView(this, IntegralIds.rl_right, LinearLayout::class.java)
val View.rl_right_ get() = ViewFinder.findView(this, IntegralIds.rl_right_, LinearLayout::class.java)
val View.rl_top_layout get() = ViewFinder.findView(this, IntegralIds.rl_top_layout, RelativeLayout::class.java)
/**
 * The expected class is Fresco's SimpleDraweeView, so the view with this id must be of that type.
 */
val View.sdv_download_pdf get() = ViewFinder.findView(this, IntegralIds.sdv_download_pdf, SimpleDraweeView::class.java)
val View.tv_data get() = ViewFinder.findView(this, IntegralIds.tv_data, TextView::class.java)
val View.tv_earn_integral get() = ViewFinder.findView(this, IntegralIds.tv_earn_integral, TextView::class.java)
val View.tv_earn_integral_ get() = ViewFinder.findView(this, IntegralIds.tv_earn_integral_, TextView::class.java)
val View.tv_expire_time get() = ViewFinder.findView(this, IntegralIds.tv_expire_time, TextView::class.java)
val View.tv_name get() = ViewFinder.findView(this, IntegralIds.tv_name, TextView::class.java)
/**
 * The three view_bottom getters ask only for the base View class, so callers get no
 * widget-specific methods without a cast.
 */
val View.view_bottom_bg get() = ViewFinder.findView(this, IntegralIds.view_bottom_bg, View::class.java)
val View.view_bottom_blank get() = ViewFinder.findView(this, IntegralIds.view_bottom_blank, View::class.java)
val View.view_bottom_line get() = ViewFinder.findView(this, IntegralIds.view_bottom_line, View::class.java)

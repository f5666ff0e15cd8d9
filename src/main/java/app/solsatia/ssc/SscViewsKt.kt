/*
 * Extension functions on View that look up an image, time text, title text and divider line inside
 * the receiver's layout by resource id, each cast to its expected class through ViewFinder.
 */
package app.solsatia.ssc

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * The ids come from the duia.lorlevia.solsatia resources, so the receiver's layout must hold a
 * view with each id.
 */
fun View.findImage(): SimpleDraweeView = ViewFinder.findView(this, RemarkIds.wv_ssc_sdv_image, SimpleDraweeView::class.java)
fun View.findTime(): TextView = ViewFinder.findView(this, RemarkIds.wv_ssc_tv_time, TextView::class.java)
fun View.findTitle(): TextView = ViewFinder.findView(this, RemarkIds.wv_ssc_tv_title, TextView::class.java)
fun View.findLine(): View = ViewFinder.findView(this, RemarkIds.wv_ssc_v_line, View::class.java)

package app.integral.register

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Each call searches from this View through ViewFinder.findView with the integral module's ids. No Activity or
 * Fragment cast is involved, so it works on any inflated view.
 */
fun View.findSuccessImage(): ImageView = ViewFinder.findView(this, R.id.inte_register_suc_dialog_iv, ImageView::class.java)

fun View.findSuccessLayout(): LinearLayout = ViewFinder.findView(this, R.id.inte_register_suc_dialog_ll, LinearLayout::class.java)

fun View.findNumText(): TextView = ViewFinder.findView(this, R.id.inte_register_suc_dialog_num, TextView::class.java)

/**
 * Note the intg_ prefix here against inte_ above; the names must match the resources exactly.
 */
fun View.findCloseImage(): ImageView = ViewFinder.findView(this, R.id.intg_register_suc_dialog_close, ImageView::class.java)

fun View.findGoCenterView(): View = ViewFinder.findView(this, R.id.intg_register_suc_dialog_go_center, View::class.java)

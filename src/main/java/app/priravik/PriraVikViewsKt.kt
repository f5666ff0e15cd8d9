/*
 * Fourteen View extension functions, each resolving one id under the receiver through
 * ViewFinder.findView and returning it typed as the class literal it passes. They share no state
 * and can be called in any order, but each relies on the receiver's hierarchy containing that id.
 * Return types include ConstraintLayout and LinearLayout containers, ImageView, TextView,
 * RecyclerView and a plain View. To change a type, update the return type and the class literal
 * together.
 */
package app.priravik

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Every id in this file carries the class_qbank_list_ prefix from com.evdanix.cyleria.R. New entries
 * should follow it to avoid clashing with ids merged from other modules.
 */
fun android.view.View.findBottomButtonLayout(): androidx.constraintlayout.widget.ConstraintLayout = ViewFinder.findView(this, R.id.class_qbank_list_cl_bottom_btn, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The error image and error info text have their own finders below, so each is looked up directly
 * rather than through this layout.
 */
fun android.view.View.findErrorLayout(): androidx.constraintlayout.widget.ConstraintLayout = ViewFinder.findView(this, R.id.class_qbank_list_error, androidx.constraintlayout.widget.ConstraintLayout::class.java)

fun android.view.View.findErrorImage(): android.widget.ImageView = ViewFinder.findView(this, R.id.class_qbank_list_error_img, android.widget.ImageView::class.java)

fun android.view.View.findErrorInfo(): android.widget.TextView = ViewFinder.findView(this, R.id.class_qbank_list_error_info, android.widget.TextView::class.java)

fun android.view.View.findFinishImage(): android.widget.ImageView = ViewFinder.findView(this, R.id.class_qbank_list_finish, android.widget.ImageView::class.java)

fun android.view.View.findMoreImage(): android.widget.ImageView = ViewFinder.findView(this, R.id.class_qbank_list_iv_more, android.widget.ImageView::class.java)

fun android.view.View.findSelectAllIcon(): android.widget.ImageView = ViewFinder.findView(this, R.id.class_qbank_list_iv_select_all_icon, android.widget.ImageView::class.java)

/**
 * Select-all is split across three finders: this LinearLayout container, the icon above it and the
 * text at the end of the file. Each one is looked up on its own.
 */
fun android.view.View.findSelectAllLayout(): android.widget.LinearLayout = ViewFinder.findView(this, R.id.class_qbank_list_ll_select_all, android.widget.LinearLayout::class.java)

fun android.view.View.findRecyclerView(): androidx.recyclerview.widget.RecyclerView = ViewFinder.findView(this, R.id.class_qbank_list_recyclerview, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * The shade is returned as a plain View, so only base View methods are available without a cast.
 */
fun android.view.View.findShadeView(): android.view.View = ViewFinder.findView(this, R.id.class_qbank_list_shade, android.view.View::class.java)

fun android.view.View.findTitle(): android.widget.TextView = ViewFinder.findView(this, R.id.class_qbank_list_title, android.widget.TextView::class.java)

/**
 * Cancel and confirm export are two separate TextViews with distinct ids, each found
 * independently.
 */
fun android.view.View.findCancelExportText(): android.widget.TextView = ViewFinder.findView(this, R.id.class_qbank_list_tv_cancel_export, android.widget.TextView::class.java)

fun android.view.View.findConfirmExportText(): android.widget.TextView = ViewFinder.findView(this, R.id.class_qbank_list_tv_confirm_export, android.widget.TextView::class.java)

fun android.view.View.findSelectAllText(): android.widget.TextView = ViewFinder.findView(this, R.id.class_qbank_list_tv_select_all, android.widget.TextView::class.java)

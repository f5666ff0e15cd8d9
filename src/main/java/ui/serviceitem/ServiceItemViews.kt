/*
 * Extension getters on View that find the parts of a service item layout: its ConstraintLayout
 * root, left and right number icons and texts, and two Guideline views. Each one forwards the
 * receiver, an id and a class to ViewFinder.findView.
 */
package ui.serviceitem

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

fun View.getServiceItemRoot() = ViewFinder.findView(this, R.id.ctl_service_item_root, ConstraintLayout::class.java)

/**
 * Both number icons are requested as plain View.
 */
fun View.getNumLeftIcon() = ViewFinder.findView(this, R.id.iv_num_left, View::class.java)

fun View.getNumRightIcon() = ViewFinder.findView(this, R.id.iv_num_right, View::class.java)

fun View.getRpGuide01() = ViewFinder.findView(this, R.id.rp_gui01, Guideline::class.java)

fun View.getRpGuide02() = ViewFinder.findView(this, R.id.rp_gui02, Guideline::class.java)

fun View.getNumLeftText() = ViewFinder.findView(this, R.id.tv_num_left, TextView::class.java)

fun View.getNumRightText() = ViewFinder.findView(this, R.id.tv_num_right, TextView::class.java)

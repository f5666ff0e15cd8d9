/*
 * Extension functions on View fetch the widgets of one class action item, each turning an id from
 * com.evdanix.cyleria.R into a typed widget through ViewFinder.findView. The functions share no
 * state, so callers can use them in any order on the item's root view.
 */
package ui.classaction

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Every lookup here passes the receiver, an id from com.evdanix.cyleria.R and the expected widget
 * class to ViewFinder.findView. Changing a layout's widget type means changing the class argument here too.
 */
fun View.findClassActionLayout() = ViewFinder.findView(this, R.id.ctl_classaction_action, ConstraintLayout::class.java)

/**
 * The ad image is a Fresco SimpleDraweeView, not a plain ImageView, so images are set through
 * Fresco's calls.
 */
fun View.findAdImage() = ViewFinder.findView(this, R.id.iv_classaction_ad,SimpleDraweeView::class.java)

fun View.findStatusImage() = ViewFinder.findView(this, R.id.iv_classaction_status,ImageView::class.java)

/**
 * The id rl_aciton_view is used exactly as it is written in the layout; if the function is
 * renamed, this id stays the same.
 */
fun View.findActionRelativeLayout() = ViewFinder.findView(this, R.id.rl_aciton_view,RelativeLayout::class.java)

fun View.findJoinInfo() = ViewFinder.findView(this, R.id.tv_action_joininfo,TextView::class.java)

fun View.findShowInfo() = ViewFinder.findView(this, R.id.tv_classaction_showinfo,TextView::class.java)

fun View.findTime() = ViewFinder.findView(this, R.id.tv_classaction_time,TextView::class.java)

fun View.findTitle() = ViewFinder.findView(this, R.id.tv_classaction_title,TextView::class.java)

/**
 * The three bottom views are requested as plain View, so only View members can be used without a
 * further cast.
 */
fun View.findBottomView1() = ViewFinder.findView(this, R.id.v_classaction_bottom1,View::class.java)

fun View.findBottomView2() = ViewFinder.findView(this, R.id.v_classaction_bottom2,View::class.java)

fun View.findBottomView3() = ViewFinder.findView(this, R.id.v_classaction_bottom3,View::class.java)

package ui.classaction

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.g_2

/**
 * Every lookup here passes the receiver, an id from com.evdanix.cyleria.R and the expected widget
 * class to g_2.a. Changing a layout's widget type means changing the class argument here too.
 */
fun View.findClassActionLayout() = g_2.a(this, R.id.ctl_classaction_action, ConstraintLayout::class.java)

fun View.findAdImage() = g_2.a(this, R.id.iv_classaction_ad,SimpleDraweeView::class.java)

fun View.findStatusImage() = g_2.a(this, R.id.iv_classaction_status,ImageView::class.java)

/**
 * The id is spelled rl_aciton_view in the resources, and the lookup must keep that spelling.
 */
fun View.findActionRelativeLayout() = g_2.a(this, R.id.rl_aciton_view,RelativeLayout::class.java)

fun View.findJoinInfo() = g_2.a(this, R.id.tv_action_joininfo,TextView::class.java)

fun View.findShowInfo() = g_2.a(this, R.id.tv_classaction_showinfo,TextView::class.java)

fun View.findTime() = g_2.a(this, R.id.tv_classaction_time,TextView::class.java)

fun View.findTitle() = g_2.a(this, R.id.tv_classaction_title,TextView::class.java)

/**
 * The three bottom views use separate ids, so each must be looked up on its own.
 */
fun View.findBottomView1() = g_2.a(this, R.id.v_classaction_bottom1,View::class.java)

fun View.findBottomView2() = g_2.a(this, R.id.v_classaction_bottom2,View::class.java)

fun View.findBottomView3() = g_2.a(this, R.id.v_classaction_bottom3,View::class.java)

/*
 * View extensions fetch the widgets of a question input screen: a PasteEditText for the text, a
 * RecyclerView of images, the KPSwitch root and panel layouts, two SimpleDraweeView icons, the
 * title view and the count text. Each call gives the receiver, one id and the expected class to
 * ViewFinder.findView. The functions keep no state, so any of them can be called in any order on
 * the screen's root view.
 */
package ui.questioninput

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.community.view.PasteEditText
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Ids in this file come from com.evdanix.community.R, not com.evdanix.cyleria.R.
 */
fun View.findContentLayout() = ViewFinder.findView(this, R.id.cons_all,ConstraintLayout::class.java)

fun View.findQuestionEdit() = ViewFinder.findView(this, R.id.et_question,PasteEditText::class.java)

/**
 * The panel comes back as the keyboard panel library's KPSwitchPanelLinearLayout, not as a plain
 * LinearLayout.
 */
fun View.findPanelRoot() = ViewFinder.findView(this, R.id.panel_root,KPSwitchPanelLinearLayout::class.java)

fun View.findInputLayout() = ViewFinder.findView(this, R.id.rl_input,RelativeLayout::class.java)

fun View.findRootView() = ViewFinder.findView(this, R.id.rootView,KPSwitchRootLinearLayout::class.java)

fun View.findImageList() = ViewFinder.findView(this, R.id.rv_image,RecyclerView::class.java)

fun View.findKeyboardImage() = ViewFinder.findView(this, R.id.sdv_jianpan,SimpleDraweeView::class.java)

fun View.findMfkImage() = ViewFinder.findView(this, R.id.sdv_mfk,SimpleDraweeView::class.java)

fun View.findTitleView() = ViewFinder.findView(this, R.id.title_view,TitleView::class.java)

fun View.findNumText() = ViewFinder.findView(this, R.id.tv_num,TextView::class.java)

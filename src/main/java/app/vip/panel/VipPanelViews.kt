/*
 * Typed lookups for a VIP panel layout whose ids come from com.evdanix.lorlevia.R. Most views
 * repeat in numbered groups: for each index 1 to 4 there is a civ_func circle, an iv_func image,
 * an re_func container and a tv_func text, plus a matching level-icon circle and image. Every
 * function searches the receiver's hierarchy through ViewFinder with the class given, and none
 * keeps state.
 */
package app.vip.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

fun View.findUseNameText(): TextView = ViewFinder.findView(this, R.id.tv_use_name, TextView::class.java)

fun View.findVipNameText(): TextView = ViewFinder.findView(this, R.id.tv_vip_name, TextView::class.java)

/**
 * The civ_ views are requested as plain View, so any circle-specific methods need a cast by the
 * caller.
 */
fun View.findFunc1Circle(): View = ViewFinder.findView(this, R.id.civ_func_1, View::class.java)

fun View.findFunc2Circle(): View = ViewFinder.findView(this, R.id.civ_func_2, View::class.java)

fun View.findFunc3Circle(): View = ViewFinder.findView(this, R.id.civ_func_3, View::class.java)

fun View.findFunc4Circle(): View = ViewFinder.findView(this, R.id.civ_func_4, View::class.java)

fun View.findLevelIconCircle(): View = ViewFinder.findView(this, R.id.civ_level_icon, View::class.java)

/**
 * Returns the ConstraintLayout Guideline class; moving a guideline, for example by changing its
 * guide percent, shifts every view constrained to it.
 */
fun View.findLeftGuideline(): Guideline = ViewFinder.findView(this, R.id.guideline_left, Guideline::class.java)

fun View.findRightGuideline(): Guideline = ViewFinder.findView(this, R.id.guideline_right, Guideline::class.java)

fun View.findFunc1Image(): ImageView = ViewFinder.findView(this, R.id.iv_func_1, ImageView::class.java)

fun View.findFunc2Image(): ImageView = ViewFinder.findView(this, R.id.iv_func_2, ImageView::class.java)

fun View.findFunc3Image(): ImageView = ViewFinder.findView(this, R.id.iv_func_3, ImageView::class.java)

fun View.findFunc4Image(): ImageView = ViewFinder.findView(this, R.id.iv_func_4, ImageView::class.java)

fun View.findLevelIconImage(): ImageView = ViewFinder.findView(this, R.id.iv_level_icon, ImageView::class.java)

fun View.findLineImage(): ImageView = ViewFinder.findView(this, R.id.iv_line, ImageView::class.java)

fun View.findTip1Image(): ImageView = ViewFinder.findView(this, R.id.iv_tip_1, ImageView::class.java)

fun View.findTipLastLeftImage(): ImageView = ViewFinder.findView(this, R.id.iv_tip_last_left, ImageView::class.java)

fun View.findTipLastRightImage(): ImageView = ViewFinder.findView(this, R.id.iv_tip_last_right, ImageView::class.java)

/**
 * The re_func containers are typed as View too. Each index's container, circle, image and text are
 * separate lookups, so adding a fifth function means four new ids and four new functions.
 */
fun View.findFunc1Layout(): View = ViewFinder.findView(this, R.id.re_func_1, View::class.java)

fun View.findFunc2Layout(): View = ViewFinder.findView(this, R.id.re_func_2, View::class.java)

fun View.findFunc3Layout(): View = ViewFinder.findView(this, R.id.re_func_3, View::class.java)

fun View.findFunc4Layout(): View = ViewFinder.findView(this, R.id.re_func_4, View::class.java)

fun View.findFunc1Text(): TextView = ViewFinder.findView(this, R.id.tv_func_1, TextView::class.java)

fun View.findFunc2Text(): TextView = ViewFinder.findView(this, R.id.tv_func_2, TextView::class.java)

fun View.findFunc3Text(): TextView = ViewFinder.findView(this, R.id.tv_func_3, TextView::class.java)

fun View.findFunc4Text(): TextView = ViewFinder.findView(this, R.id.tv_func_4, TextView::class.java)

/**
 * The tip texts sit apart from the numbered groups; iv_tip_1 has no tv_tip_1 counterpart here.
 */
fun View.findTipText(): TextView = ViewFinder.findView(this, R.id.tv_tip, TextView::class.java)

fun View.findTipListText(): TextView = ViewFinder.findView(this, R.id.tv_tip_list, TextView::class.java)

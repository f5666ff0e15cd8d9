/*
 * Extension lookups for a layout with two judge options. An outer relative layout holds a first
 * and a second option, and each option has its own relative layout, image and text. Every function
 * finds one of these from the receiver view by resource id through ViewFinder and returns it as
 * its widget type.
 */
package lanvonia

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findJudgeImageOne(): ImageView = ViewFinder.findView(this, R.id.iv_stk_judge_one, ImageView::class.java)

fun View.findJudgeImageTwo(): ImageView = ViewFinder.findView(this, R.id.iv_stk_judge_two, ImageView::class.java)

fun View.findJudgeLayout(): RelativeLayout = ViewFinder.findView(this, R.id.r_judge, RelativeLayout::class.java)

fun View.findJudgeLayoutOne(): RelativeLayout = ViewFinder.findView(this, R.id.r_stk_judge_one, RelativeLayout::class.java)

fun View.findJudgeLayoutTwo(): RelativeLayout = ViewFinder.findView(this, R.id.r_stk_judge_two, RelativeLayout::class.java)

fun View.findJudgeTextOne(): TextView = ViewFinder.findView(this, R.id.tv_skt_judgetj_one, TextView::class.java)

fun View.findJudgeTextTwo(): TextView = ViewFinder.findView(this, R.id.tv_skt_judgetj_two, TextView::class.java)

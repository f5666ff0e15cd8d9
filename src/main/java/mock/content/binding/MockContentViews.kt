/*
 * Extension functions on View that each look up one child by an id from com.evdanix_mock.R through
 * ViewFinder.findView. Each passes the class that the function declares as its return type. Every
 * lookup starts from the receiver view, so the receiver has to be an inflated layout or view that
 * holds these ids. The functions share no state and can be called in any order.
 */
package mock.content.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.mock.view.DashLineView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * Typed as ConstraintLayout, so callers get ConstraintLayout-specific members without a cast.
 */
fun View.findClBottom(): ConstraintLayout = ViewFinder.findView(this, R.id.cl_bottom, ConstraintLayout::class.java)

/**
 * Despite the cl prefix, cl_mock_content is resolved and returned as a LinearLayout, not a
 * ConstraintLayout.
 */
fun View.findClMockContent(): LinearLayout = ViewFinder.findView(this, R.id.cl_mock_content, LinearLayout::class.java)

fun View.findClMockContentBottom(): ConstraintLayout = ViewFinder.findView(this, R.id.cl_mock_content_bottom, ConstraintLayout::class.java)

fun View.findClMockContentTop(): ConstraintLayout = ViewFinder.findView(this, R.id.cl_mock_content_top, ConstraintLayout::class.java)

fun View.findIvContentIcon(): ImageView = ViewFinder.findView(this, R.id.iv_content_icon, ImageView::class.java)

fun View.findLlMockPhb(): LinearLayout = ViewFinder.findView(this, R.id.ll_mock_phb, LinearLayout::class.java)

fun View.findLlMockYuyueCount(): LinearLayout = ViewFinder.findView(this, R.id.ll_mock_yuyue_count, LinearLayout::class.java)

/**
 * tv_mock_cost_time and tv_mock_living_cost_time are separate ids, each resolved by its own
 * function.
 */
fun View.findTvMockCostTime(): TextView = ViewFinder.findView(this, R.id.tv_mock_cost_time, TextView::class.java)

fun View.findTvMockLivingBtn(): TextView = ViewFinder.findView(this, R.id.tv_mock_living_btn, TextView::class.java)

fun View.findTvMockLivingCostTime(): TextView = ViewFinder.findView(this, R.id.tv_mock_living_cost_time, TextView::class.java)

fun View.findTvMockLivingDate(): TextView = ViewFinder.findView(this, R.id.tv_mock_living_date, TextView::class.java)

fun View.findTvMockPdfBtn(): TextView = ViewFinder.findView(this, R.id.tv_mock_pdf_btn, TextView::class.java)

fun View.findTvMockPhb(): TextView = ViewFinder.findView(this, R.id.tv_mock_phb, TextView::class.java)

fun View.findTvMockQbankBtn(): TextView = ViewFinder.findView(this, R.id.tv_mock_qbank_btn, TextView::class.java)

fun View.findTvMockStartDate(): TextView = ViewFinder.findView(this, R.id.tv_mock_start_date, TextView::class.java)

fun View.findTvMockTitle(): TextView = ViewFinder.findView(this, R.id.tv_mock_title, TextView::class.java)

fun View.findTvMockYuyueCount(): TextView = ViewFinder.findView(this, R.id.tv_mock_yuyue_count, TextView::class.java)

/**
 * The class argument is DashLineView, from com.evdanix.mock.view, not from the com.evdanix_mock package
 * that R belongs to.
 */
fun View.findVMockContentLine(): DashLineView = ViewFinder.findView(this, R.id.v_mock_content_line, DashLineView::class.java)

/**
 * v_mock_line is returned as plain View, so only base View members are available without casting.
 */
fun View.findVMockLine(): View = ViewFinder.findView(this, R.id.v_mock_line, View::class.java)

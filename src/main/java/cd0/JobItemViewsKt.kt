/*
 * Provides typed extension properties on View for one layout, each passing a view id from the
 * recruit module's R class and an expected widget class to ViewFinder.findView on the receiver.
 * The properties keep no state and need no call order, but the receiver must be a view whose
 * hierarchy contains these ids.
 */
package cd0

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

/**
 * Each property calls ViewFinder.findView again on every access, so read it once into a local when it is used
 * repeatedly in one bind pass.
 */
val View.rootLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_root, ConstraintLayout::class.java)

/**
 * This icon and readStatusText use separate ids, iv_readstatus and tv_readstatus, so they are two
 * views that may both need updating.
 */
val View.readStatusIcon: ImageView
    get() = ViewFinder.findView(this, R.id.iv_readstatus, ImageView::class.java)

val View.recordMsgLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_record_msg, LinearLayout::class.java)

val View.companyNameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_company_name, TextView::class.java)

val View.degreeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_degree, TextView::class.java)

val View.jobNameText: TextView
    get() = ViewFinder.findView(this, R.id.tv_job_name, TextView::class.java)

val View.moneyText: TextView
    get() = ViewFinder.findView(this, R.id.tv_money, TextView::class.java)

val View.placeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_place, TextView::class.java)

val View.readStatusText: TextView
    get() = ViewFinder.findView(this, R.id.tv_readstatus, TextView::class.java)

val View.yearsText: TextView
    get() = ViewFinder.findView(this, R.id.tv_years, TextView::class.java)

/**
 * Typed as plain View, so callers get only base View methods from this property.
 */
val View.replaceView: View
    get() = ViewFinder.findView(this, R.id.v_replace, View::class.java)

package app.integral.redeem

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Each getter passes its receiver to ViewFinder.findView, so call it on a view whose hierarchy holds the redeem
 * ids.
 */
val View.cancelView: TextView get() = ViewFinder.findView(this, R.id.intg_redeem_cancel, TextView::class.java)

val View.contentView: TextView get() = ViewFinder.findView(this, R.id.intg_redeem_content, TextView::class.java)

val View.hlineView: View get() = ViewFinder.findView(this, R.id.intg_redeem_hline, View::class.java)

val View.sureView: TextView get() = ViewFinder.findView(this, R.id.intg_redeem_sure, TextView::class.java)

val View.vlineView: View get() = ViewFinder.findView(this, R.id.intg_redeem_vline, View::class.java)

/**
 * The id is spelled intg_redeen_cl, unlike the other intg_redeem_ ids. Any layout rename must keep
 * these two in step.
 */
val View.redeemLayout: ConstraintLayout get() = ViewFinder.findView(this, R.id.intg_redeen_cl, ConstraintLayout::class.java)

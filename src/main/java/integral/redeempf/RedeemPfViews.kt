package integral.redeempf

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Each access runs a fresh lookup through ViewFinder.findView on this view, with no per-view cache here, so
 * holders that read these often may want to keep the result in a local.
 */
val View.redeemContainer get() = ViewFinder.findView(this, R.id.intg_redeempf_cl, ConstraintLayout::class.java)

val View.redeemTitle get() = ViewFinder.findView(this, R.id.intg_redeempf_title, TextView::class.java)

val View.redeemVline get() = ViewFinder.findView(this, R.id.intg_redeempf_vline, View::class.java)

val View.redeemHline get() = ViewFinder.findView(this, R.id.intg_redeempf_hline, View::class.java)

val View.redeemCancel get() = ViewFinder.findView(this, R.id.intg_redeempf_cancel, TextView::class.java)

val View.redeemSure get() = ViewFinder.findView(this, R.id.intg_redeempf_sure, TextView::class.java)

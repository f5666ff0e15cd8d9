package integral.redeempf

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.integral.R
import com.kanyun.kace.g_2

/**
 * Each access runs a fresh lookup through g_2.a on this view, with no per-view cache here, so
 * holders that read these often may want to keep the result in a local.
 */
val View.redeemContainer get() = g_2.a(this, R.id.intg_redeempf_cl, ConstraintLayout::class.java)

val View.redeemTitle get() = g_2.a(this, R.id.intg_redeempf_title, TextView::class.java)

val View.redeemVline get() = g_2.a(this, R.id.intg_redeempf_vline, View::class.java)

val View.redeemHline get() = g_2.a(this, R.id.intg_redeempf_hline, View::class.java)

val View.redeemCancel get() = g_2.a(this, R.id.intg_redeempf_cancel, TextView::class.java)

val View.redeemSure get() = g_2.a(this, R.id.intg_redeempf_sure, TextView::class.java)

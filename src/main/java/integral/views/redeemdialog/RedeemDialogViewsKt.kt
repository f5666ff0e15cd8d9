/*
 * Typed lookups for the intg_redeemps_ views. Each extension searches the receiver and its
 * descendants with findViewById, and the declared return type fixes the widget type expected at
 * that id.
 */
package integral.views.redeemdialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.integral.R

fun View.findRedeemCancel(): TextView = findViewById(R.id.intg_redeemps_cancel)

fun View.findRedeemCl(): ConstraintLayout = findViewById(R.id.intg_redeemps_cl)

fun View.findRedeemContent(): TextView = findViewById(R.id.intg_redeemps_content)

/**
 * Hline and vline are typed as plain View, so callers get only the base View API for them.
 */
fun View.findRedeemHline(): View = findViewById(R.id.intg_redeemps_hline)

fun View.findRedeemSure(): TextView = findViewById(R.id.intg_redeemps_sure)

fun View.findRedeemTitle(): TextView = findViewById(R.id.intg_redeemps_title)

fun View.findRedeemVline(): View = findViewById(R.id.intg_redeemps_vline)

package com.evdanix.duiba.duiabang_core.utils

import android.app.AlertDialog
import android.content.Context

/**
 * The forum's two-button confirmations (the callers know it as DialogUtils): [message] with a left and a
 * right button; the right one runs onPositiveClick, the left one onNegativeClick. [autoCanClose] lets a
 * tap outside or back close it without either.
 */
object ConfirmDialogs {

    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(context: Context, leftText: String, rightText: String, message: String, autoCanClose: Boolean = true,
                          onPositiveClick: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null): AlertDialog =
            AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(autoCanClose)
                    .setNegativeButton(leftText) { dialog, _ ->
                        dialog.dismiss()
                        onNegativeClick?.invoke()
                    }
                    .setPositiveButton(rightText) { dialog, _ ->
                        dialog.dismiss()
                        onPositiveClick?.invoke()
                    }
                    .show()

    @JvmStatic
    @JvmOverloads
    fun showTwoChoseDialog(context: Context, leftText: String, rightText: String, message: String, autoCanClose: Boolean = true,
                           onPositiveClick: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null): AlertDialog =
            showConfirmDialog(context, leftText, rightText, message, autoCanClose, onPositiveClick, onNegativeClick)
}

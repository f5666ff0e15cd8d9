/*
 * Top-level dialog helpers exposed to Java as DialogUtils. showConfirmDialog builds a stock
 * AlertDialog around a message. showCustomDialog inflates duiabang_dialog into a styled
 * AlertDialog and fills its title and buttons. Its buttons go through
 * SearchBarUtils.setThrottleClick, so each runs its callback at most once per two seconds.
 */
@file:JvmName("DialogUtils")

package com.evdanix.duiba.duiabang_core.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback

/**
 * Shows a standard AlertDialog with describe as the message and the two strings as positive and
 * negative button labels.
 */
fun showConfirmDialog(
    context: Context,
    confirmStr: String,
    cancelStr: String,
    describe: String,
    function: (() -> Unit)? = null,
    confirm: () -> Unit
) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle("我是一个普通Dialog")
    builder.setMessage(describe)
    builder.setPositiveButton(confirmStr) { dialog, which -> }
    builder.setNegativeButton(cancelStr) { dialog, which -> }
    builder.show()
}

/**
 *自定义对话框
 */
fun showCustomDialog(
    context: Context,
    confirmStr: String,
    cancelStr: String,
    describe: String,
    isOneBtn: Boolean = true,
    function: (() -> Unit)? = null,
    confirm: () -> Unit
) {
    val builder = AlertDialog.Builder(context, R.style.DuiaAlertDialogBackground)
    val dialog = builder.create()
    val inflater = LayoutInflater.from(context)
    val customDialog = inflater.inflate(R.layout.duiabang_dialog, null)
    // show() must come first: showing creates the AlertDialog and installs its own layout, so a
    // content view set before this would be replaced.
    dialog.show()
    dialog.setContentView(customDialog)
    val title = customDialog.findViewById<View>(R.id.bangdialog_title_tv) as TextView
    val concelTV = customDialog.findViewById<View>(R.id.bangdialog_concel_tv) as TextView
    val confirmTV = customDialog.findViewById<View>(R.id.bangdialog_confirm_tv) as TextView
    val concelLine = customDialog.findViewById<View>(R.id.pop_concel_line) as View
    // With the default isOneBtn = true, only the confirm button stays visible; the cancel button
    // and its divider line are removed from layout.
    if (isOneBtn) {
        concelTV.visibility = View.GONE
        concelLine.visibility = View.GONE
    }
    // describe goes into the title view; there is no separate message text.
    title.text = describe
    concelTV.text = cancelStr
    confirmTV.text = confirmStr

    // Dismisses before running confirm, so confirm sees the dialog already closed.
    SearchBarUtils.setThrottleClick(confirmTV, object : BaseActivityCallback {
        override fun click(view: View) {
            dialog.dismiss()
            confirm()
        }
    })

    // Runs the optional cancel callback, if any, before dismissing.
    SearchBarUtils.setThrottleClick(concelTV, object : BaseActivityCallback {
        override fun click(view: View) {
            function?.invoke()
            dialog.dismiss()
        }
    })
}

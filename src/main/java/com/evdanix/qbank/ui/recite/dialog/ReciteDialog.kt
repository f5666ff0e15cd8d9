package com.evdanix.qbank.ui.recite.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The recite page's yes/no question (remember an entry, or take it back): a message with a negative
 * and a positive button; a button's listener gets the dialog, which closes after the tap.
 */
class ReciteDialog(private val context: Context?) {
    private var content: String? = null
    private var negativeText: String? = null
    private var negativeListener: ((DialogInterface) -> Unit)? = null
    private var positiveText: String? = null
    private var positiveListener: ((DialogInterface) -> Unit)? = null

    fun setContent(content: String) {
        this.content = content
    }

    fun setNegativeButton(text: String, listener: ((DialogInterface) -> Unit)?) {
        negativeText = text
        negativeListener = listener
    }

    fun setPositiveButton(text: String, listener: ((DialogInterface) -> Unit)?) {
        positiveText = text
        positiveListener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(content)
            .setNegativeButton(negativeText) { di, _ -> negativeListener?.invoke(di) }
            .setPositiveButton(positiveText) { di, _ -> positiveListener?.invoke(di) }
            .show()
    }
}

/*
 * A confirm-dialog listener for when pressing confirm needs no action.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.view.ConfirmDialog

internal class NoOpClickListener : ConfirmDialog.ConfirmDialogClickListener {
    override fun onClick() {}
}

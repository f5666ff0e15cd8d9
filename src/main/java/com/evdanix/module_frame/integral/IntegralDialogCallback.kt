package com.evdanix.module_frame.integral

/** Told when a redeem dialog changed the user's data, so the caller reloads it. */
interface IntegralDialogCallback {
    fun onSuccessUpdateData()
}

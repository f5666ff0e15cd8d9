/*
 * Supplies one shared popup dismiss listener that ignores every dismissal.
 */
package com.evdanix.qbankbase.ui.priravik

import android.widget.PopupWindow

internal object DismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // 空监听
    }
}

/*
 * Shows a popup with one text line anchored to a view, reusing a single lazily inflated content
 * view across calls. A showing flag blocks a second popup until the current one is dismissed. A
 * tap on the content both dismisses the popup and runs the caller's close callback.
 */
package com.evdanix.qbank.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.view.QbankPopup

class DescribePopup(val context: Context) {
    /**
     * Set true at the end of show and reset by the popup's dismiss listener; show returns early
     * while it is true.
     */
    var showing: Boolean = false

    private val contentView by lazy {
        LayoutInflater.from(context).inflate(R.layout.nqbank_pop_layout_describe, null, false)
    }

    fun show(archer: View, content: String = "", closeFun: () -> Unit) {
        if (showing) {
            return
        }
        contentView.findViewById<TextView>(R.id.qbank_tv_content).text = content
        val popup = QbankPopup.QbankPopupBuilder(context)
            .setContentView(contentView)
            .setOutsideTouchable(false)
            .setFocusable3(true)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnDismissListener {
                showing = false
            }
            .build()

        contentView.setOnClickListener {
            popup.dismiss2()
            closeFun.invoke()
        }
        // The offsets are passed through SizeUtils.dp2px, and the popup shows 8 units left and 5 down.
        popup.showAtAnchor(
            archer, 2, 3, -SizeUtils.dp2px(8f),
            SizeUtils.dp2px(5f), false)

        showing = true
    }
}

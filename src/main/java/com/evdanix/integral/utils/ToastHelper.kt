/*
 * Shows a centred custom toast, inflated from a layout, that carries a task title and a number.
 */
package com.evdanix.integral.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.evdanix.integral.R
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ToastUtils2

class ToastHelper{


companion object {
        fun showCongratulation(title: String?, num: Int?) {
            val view: View? = View.inflate(
                    AppContext.getApplication(),
                    R.layout.intg_toast_get,
                    null
            )
            // If inflation yields null, no toast is shown.
            if (view != null) {
                view.findViewById<TextView>(R.id.tv_intg_title).text = "恭喜!$title 任务完成"
                // A null num is shown as the text "null", because Kotlin's toString on a nullable
                // Int gives that.
                view.findViewById<TextView>(R.id.tv_intg_num).text = num.toString()
                // Gravity and the custom view are set on ToastUtils2 before showText is called.
                ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0)
                ToastUtils2.setCustomView(view)
                ToastUtils2.showText("", 1)
            }
        }

    }
}

package com.evdanix.cyleria.ui.home.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.base.Callbacks

/**
 * The pop-up of a long-pressed class in the class lists: the class's name and one button that pins
 * it to the top of the list, or unpins it when it is pinned.
 */
class ClassTopHelper {
    companion object {
        /** A full-screen pop-up (dimmed around its card); the listener is told when it closes. */
        @JvmStatic
        fun initPop(activity: Activity, onDismiss: PopupWindow.OnDismissListener): PopupWindow {
            val content = View.inflate(activity, R.layout.ai_pop_class_top, null)
            val pop = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            pop.setBackgroundDrawable(ColorDrawable(0))
            pop.isOutsideTouchable = true
            pop.setOnDismissListener(onDismiss)
            content.setOnClickListener { pop.dismiss() }
            return pop
        }

        /** Shows item in the pop-up; the button (pin or unpin, by item's state) calls onClick. */
        @JvmStatic
        fun resetPopData(activity: Activity, contentView: View, item: ClassListBean, onClick: Callbacks.ClickListener) {
            contentView.findViewById<TextView>(R.id.tv_pop_class_name).text = item.classTypeTitle
            val button = contentView.findViewById<TextView>(R.id.tv_pop_class_top)
            button.text = if (item.isTop() == 0) "置顶" else "取消置顶"
            button.setOnClickListener { v -> onClick.onClick(v) }
        }
    }
}

/*
 * Builds the dialog's views in code from settings made by chained setters, which must come before
 * it is first shown because onCreate reads them once. The style picks the layout: 1 adds the icon,
 * 2 gives two equal buttons routed to the dual listener, any other value one button routed to the
 * single listener. Each button runs its listener, if any, then dismisses.
 */
package com.evdanix.qbank.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils

/**
 * The question bank's confirm dialog: a message (with an icon in style 1) and one button (styles 0
 * and 1, setSingleListener) or two (style 2, left and right, setDualListener); a close mark when
 * setCloseVisible. Every button closes the dialog after its listener.
 */
class ConfirmDialog(context: Context) : Dialog(context) {

    interface SingleClickListener {
        fun onClick()
    }

    interface DualClickListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    /**
     * Named sub-interfaces of the two listener kinds; they add nothing, so either can be passed
     * where its base is expected.
     */
    interface ConfirmDialogClickListener : SingleClickListener

    interface ConfirmDialogListener : DualClickListener

    private var content = ""
    private var style = 0
    private var closeVisible = false
    private var buttonText = ""
    private var leftText = ""
    private var rightText = ""
    private var icon = 0
    private var singleListener: SingleClickListener? = null
    private var dualListener: DualClickListener? = null

    /**
     * Each setter returns the dialog itself through apply, so calls chain.
     */
    fun setContentText(text: String) = apply { content = text }
    fun setStyle(style: Int) = apply { this.style = style }
    fun setCancelableFlag(flag: Boolean) = apply { setCancelable(flag) }
    fun setCloseVisible(visible: Boolean) = apply { closeVisible = visible }
    fun setButtonText(text: String) = apply { buttonText = text }
    fun setLeftText(text: String) = apply { leftText = text }
    fun setRightText(text: String) = apply { rightText = text }
    fun setIcon(res: Int) = apply { icon = res }
    fun setSingleListener(listener: SingleClickListener) = apply { singleListener = listener }
    fun setDualListener(listener: DualClickListener) = apply { dualListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = SizeUtils.dp2px(20f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        // The close mark only dismisses; no listener is told.
        if (closeVisible) {
            root.addView(button("×", Gravity.END) { dismiss() })
        }
        // The icon shows only in style 1 and only when a non-zero resource was set.
        if (style == 1 && icon != 0) {
            root.addView(ImageView(context).apply { setImageResource(icon) })
        }
        root.addView(TextView(context).apply { text = content; gravity = Gravity.CENTER })
        if (style == 2) {
            val row = LinearLayout(context)
            // Width 0 with weight 1 splits the row evenly between the two buttons; the second gets
            // its own copy of the params.
            val half = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            row.addView(button(leftText, Gravity.CENTER) { dualListener?.onFirstClick() }, half)
            row.addView(button(rightText, Gravity.CENTER) { dualListener?.onSecondClick() }, LinearLayout.LayoutParams(half))
            root.addView(row)
        } else {
            root.addView(button(buttonText, Gravity.CENTER) { singleListener?.onClick() })
        }
        setContentView(root)
    }

    private fun button(label: String, gravity: Int, action: () -> Unit) = TextView(context).apply {
        text = label
        this.gravity = gravity
        val pad = SizeUtils.dp2px(10f)
        setPadding(pad, pad, pad, pad)
        // The action runs first and the dialog closes after it; with no listener set the tap only
        // closes the dialog.
        setOnClickListener {
            action()
            dismiss()
        }
    }
}

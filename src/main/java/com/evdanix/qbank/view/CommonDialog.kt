/*
 * Wraps a platform Dialog around one fixed layout and offers setters that each return the same
 * instance, so a caller can configure and show it in one chain. The constructor inflates the
 * layout, binds each child view into the lateinit fields and gives every tap target a handler that
 * only dismisses. The listener setters replace those handlers with ones that also call back.
 * setButtonTheme either reveals the two-button row or recolors the single-button row. Text setters
 * reveal their view, so parts never set keep the visibility the layout gives them.
 */
package com.evdanix.qbank.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R

class CommonDialog : Dialog {
    /**
     * All of these are assigned in the constructor right after setContentView, so they are ready
     * before any setter can run.
     */
    lateinit var titleView: TextView
    lateinit var close: ImageView
    lateinit var contentTextView: TextView
    lateinit var icon: ImageView
    lateinit var buttonLayout: LinearLayout
    lateinit var confirmButton: TextView
    lateinit var divider: View
    lateinit var divider2: View
    lateinit var left_btn: TextView
    lateinit var right_btn: TextView
    var dialogContext: Context

    /**
     * Each text setter forces its view visible before filling it. A dialog that never calls one
     * keeps that view as the layout declares it.
     */
    fun setContentText(text: String): CommonDialog {
        contentTextView.visibility = View.VISIBLE
        contentTextView.text = text
        return this
    }

    fun setConfirmText(text: String): CommonDialog {
        confirmButton.visibility = View.VISIBLE
        confirmButton.text = text
        return this
    }

    fun setTitleText(title: String): CommonDialog {
        titleView.visibility = View.VISIBLE
        titleView.text = title
        return this
    }

    fun withCancelable(cancelable: Boolean): CommonDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * Unlike the text setters this can also hide the view, using GONE so the icon frees its space.
     */
    fun setCloseVisible(visible: Boolean): CommonDialog {
        close.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Overwrites the constructor's dismiss-only handler on the whole button row, not just
     * confirmButton. The callback runs while the dialog is still showing, and the dialog dismisses
     * afterwards.
     */
    fun setConfirmListener(listener: ConfirmListener): CommonDialog {
        buttonLayout.setOnClickListener {
            listener.onClick()
            dismiss()
        }
        return this
    }

    /**
     * Here dismiss runs before the callback, the reverse order of setConfirmListener.
     */
    fun setTwoButtonListener(listener: TwoButtonListener): CommonDialog{
        left_btn.setOnClickListener {
            dismiss()
            listener.onLeftClick()
        }

        right_btn.setOnClickListener {
            dismiss()
            listener.onRightClick()
        }

        return this
    }

    /**
     * 设置 icon
     */
    fun showIcon(icon: Int): CommonDialog {
        // The parameter shadows the field, hence this.icon. The Int goes to setImageResource, so
        // it must be a drawable resource id.
        this.icon.visibility = View.VISIBLE
        this.icon.setImageResource(icon)
        return this
    }

    /**
     * 设置 按钮主题色
     * @param theme 按钮主题色 1=夜间，2=显示左右按钮，其他=绿色
     */
    fun setButtonTheme(theme: Int): CommonDialog {
        // Theme 2 only reveals the side buttons and their divider and leaves colors as the layout
        // sets them. setButtonTheme(1) loads the night drawable and main text color. Any other
        // value, such as 0 or 3, takes the else branches: the green drawable with white text and
        // divider.
        if (theme == 2) {
            left_btn.visibility = View.VISIBLE
            right_btn.visibility = View.VISIBLE
            divider2.visibility = View.VISIBLE
        } else {
            // Each of the five properties picks its resource with the same when on theme, so a new
            // theme value needs a branch in every one.
            this.buttonLayout.background =  contentTextView.resources.getDrawable(
                when (theme) {
                    1 -> {
                        R.drawable.nqbank_dialog_bg_night_bottom
                    }
                    else -> {
                        R.drawable.nqbank_dialog_bg_green_bottom
                    }
                }
            )
            confirmButton.setTextColor(  contentTextView.resources.getColor(
                when (theme) {
                    1 -> {
                        R.color.qbank_color_main
                    }
                    else -> {
                        R.color.qbank_c_ffffff
                    }
                }
            ))
            divider.setBackgroundColor( contentTextView.resources.getColor(
                when (theme) {
                    1 -> {
                        R.color.nqbank_daynight_dialog_line
                    }
                    else -> {
                        R.color.qbank_c_ffffff
                    }
                }
            ))
            // The side buttons are recolored here even though this branch does not make them
            // visible.
            left_btn.setTextColor(contentTextView.resources.getColor(
                when (theme) {
                    1 -> {
                        R.color.qbank_color_main
                    }
                    else -> {
                        R.color.qbank_c_ffffff
                    }
                }
            ))
            right_btn.setTextColor(
                contentTextView.resources.getColor(
                    when (theme) {
                        1 -> {
                            R.color.qbank_color_main
                        }
                        else -> {
                            R.color.qbank_c_ffffff
                        }
                    }
                )
            )


        }
        return this
    }


    fun setLeftText(text: String) : CommonDialog{
        this.left_btn.text = text
        return this
    }

    fun setRightText(text: String) : CommonDialog{
        this.right_btn.text = text
        return this
    }

    fun setLeftTextColor(res: Int) : CommonDialog{
        this.left_btn.setTextColor(res)
        return this
    }

    /**
     * setContentView must come first, because the lookups below search that inflated layout.
     */
    constructor(context: Context) : super(context, R.style.qbank_dialogTheme) {
        this.dialogContext = context
        setContentView(R.layout.nqbank_dialog_night_common)
        window?.setWindowAnimations(R.style.qbank_popAnimTop)
        titleView = findViewById(R.id.qbank_dialog_common_title)
        close = findViewById(R.id.qbank_dialog_common_close)
        contentTextView = findViewById(R.id.qbank_dialog_common_content)
        icon = findViewById(R.id.qbank_dialog_common_iv)
        buttonLayout = findViewById(R.id.qbank_dialog_common_btn_ll)
        confirmButton = findViewById(R.id.qbank_dialog_common_btn_tv)
        divider = findViewById(R.id.qbank_dialog_common_line)
        divider2 = findViewById(R.id.qbank_dialog_common_line2)
        left_btn = findViewById(R.id.qbank_dialog_common_left_tv)
        right_btn = findViewById(R.id.qbank_dialog_common_right_tv)

        // These defaults close the dialog from any tap target when no listener is set. The
        // listener setters overwrite them.
        buttonLayout.setOnClickListener { dismiss() }
        close.setOnClickListener { dismiss() }
        left_btn.setOnClickListener { dismiss() }
        right_btn.setOnClickListener { dismiss() }
    }

    interface ConfirmListener {
        fun onClick()
    }

    interface TwoButtonListener{
        fun onLeftClick()

        fun onRightClick()
    }

}

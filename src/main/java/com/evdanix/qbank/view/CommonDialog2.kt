/*
 * A general-purpose dialog that looks up its child views once from a fixed layout, keeps them in
 * fields, and exposes setters that each return the dialog so calls can be chained before show().
 * By default the single button, the close icon and both side buttons just dismiss.
 * setSingleListener and setDualListener replace those defaults with handlers that also dismiss.
 * setStyle chooses a white or green single-button look, or a two-button look. useVideoAnswerLayout
 * swaps in a different layout and rebinds every field, so it has to be called before the other
 * setters.
 */
package com.evdanix.qbank.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R

/**
 * 通用弹窗
 */
class CommonDialog2(var dialogContext: Context) : Dialog(dialogContext, R.style.qbank_dialogTheme) {

    /**
     * These view fields are var because useVideoAnswerLayout reassigns all of them to the views of
     * its own layout.
     */
    var titleText: TextView
    var contentText: TextView
    var iconView: ImageView
    var closeView: ImageView
    var btnText: TextView
    var btnLayout: LinearLayout
    var lineView: View

    /**
     * The second divider and the left and right texts form the two-button row, and only
     * setStyle(2) makes them visible.
     */
    var lineView2: View
    var leftText: TextView
    var rightText: TextView

    init {
        // The content view has to be set first, because the findViewById lookups below search the
        // views this layout inflates.
        setContentView(R.layout.nqbank_dialog_common)
        window?.setWindowAnimations(R.style.qbank_popAnimTop)
        titleText = findViewById(R.id.qbank_dialog_common_title)
        closeView = findViewById(R.id.qbank_dialog_common_close)
        contentText = findViewById(R.id.qbank_dialog_common_content)
        iconView = findViewById(R.id.qbank_dialog_common_iv)

        btnLayout = findViewById(R.id.qbank_dialog_common_btn_ll)
        btnText = findViewById(R.id.qbank_dialog_common_btn_tv)
        lineView = findViewById(R.id.qbank_dialog_common_line)
        lineView2 = findViewById(R.id.qbank_dialog_common_line2)
        leftText = findViewById(R.id.qbank_dialog_common_left_tv)
        rightText = findViewById(R.id.qbank_dialog_common_right_tv)

        // These are the default actions, and each control simply closes the dialog until a
        // listener setter replaces it.
        btnLayout.setOnClickListener { dismiss() }
        closeView.setOnClickListener { dismiss() }
        leftText.setOnClickListener { dismiss() }
        rightText.setOnClickListener { dismiss() }

    }

    /**
     * 设置主图标
     */
    fun setIcon(iconRes: Int): CommonDialog2 {
        // The icon, button, content and title setters each force their view visible, so parts that
        // are never set keep whatever visibility the layout gives them.
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(iconRes)
        return this
    }


    /**
     * 设置单按钮文字
     */
    fun setButtonText(text: String): CommonDialog2 {
        btnText.visibility = View.VISIBLE
        btnText.text = text
        return this
    }


    /**
     * 设置按钮样式
     * type 1:白色;2:两个按钮;其他:绿色
     */
    fun setStyle(type: Int): CommonDialog2 {
        // Type 2 only reveals the two-button views and leaves every color as it is.
        if (type == 2) {//两个按钮
            leftText.visibility = View.VISIBLE
            rightText.visibility = View.VISIBLE
            lineView2.visibility = View.VISIBLE
        } else {
            // Type 1 gives a white bottom with main-color text and a light divider. Any other
            // value, such as 0 or 3, gives a green bottom with white text and a white divider.
            // contentText serves here only as a source of resources.
            btnLayout.background = if (type == 1) contentText.resources.getDrawable(R.drawable.nqbank_dialog_bg_white_bottom) else contentText.resources.getDrawable(R.drawable.nqbank_dialog_bg_green_bottom)
            btnText.setTextColor(if (type == 1) contentText.resources.getColor(R.color.qbank_color_main) else contentText.resources.getColor(R.color.qbank_c_ffffff))
            lineView.setBackgroundColor(if (type == 1) contentText.resources.getColor(R.color.qbank_c_efefef) else contentText.resources.getColor(R.color.qbank_c_ffffff))
            leftText.setTextColor(if (type == 1) contentText.resources.getColor(R.color.qbank_color_main) else contentText.resources.getColor(R.color.qbank_c_ffffff))
            rightText.setTextColor(if (type == 1) contentText.resources.getColor(R.color.qbank_color_main) else contentText.resources.getColor(R.color.qbank_c_ffffff))
        }
        return this
    }

    /**
     * 设置内容文字
     */
    fun setContentText(text: String): CommonDialog2 {
        contentText.visibility = View.VISIBLE
        contentText.text = text
        return this
    }

    /**
     * 设置左边按钮内容
     */
    fun setLeftText(showText: String): CommonDialog2 {
        // This changes no visibility, so the text shows only after setStyle(2).
        leftText.text = showText
        return this
    }

    /**
     * 设置右边按钮
     */
    fun setRightText(showText: String): CommonDialog2 {
        rightText.text = showText
        return this
    }

    /**
     * 设置标题文字
     */
    fun setTitleText(text: String): CommonDialog2 {
        titleText.visibility = View.VISIBLE
        titleText.text = text
        return this
    }

    /**
     * 使用视频答案弹窗布局
     */
    fun useVideoAnswerLayout(): CommonDialog2 {
        // Replacing the content view rebinds every field to the views of the new layout and
        // restores the default dismiss listeners.
        setContentView(R.layout.nqbank_dialog_video_answer)
        // The fields now point at the new views, so text, styles or listeners applied before this
        // call are lost.
        titleText = findViewById(R.id.qbank_dialog_common_title)
        closeView = findViewById(R.id.qbank_dialog_common_close)
        contentText = findViewById(R.id.qbank_dialog_common_content)
        iconView = findViewById(R.id.qbank_dialog_common_iv)
        btnLayout = findViewById(R.id.qbank_dialog_common_btn_ll)
        btnText = findViewById(R.id.qbank_dialog_common_btn_tv)
        lineView = findViewById(R.id.qbank_dialog_common_line)
        lineView2 = findViewById(R.id.qbank_dialog_common_line2)
        leftText = findViewById(R.id.qbank_dialog_common_left_tv)
        rightText = findViewById(R.id.qbank_dialog_common_right_tv)
        btnLayout.setOnClickListener { dismiss() }
        closeView.setOnClickListener { dismiss() }
        leftText.setOnClickListener { dismiss() }
        rightText.setOnClickListener { dismiss() }
        return this
    }

    /**
     * 设置左边字体颜色
     */
    fun setLeftTextColor(leftColor: Int): CommonDialog2 {
        leftText.setTextColor(leftColor)
        return this
    }


    /**
     * 关闭按钮
     */
    fun setCloseVisible(visible: Boolean): CommonDialog2 {
        // GONE also frees the space the icon took up.
        closeView.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置是否可以取消
     */
    fun setCancelableFlag(visible: Boolean): CommonDialog2 {
        // The flag decides whether the back key cancels the dialog.
        setCancelable(visible)
        return this
    }
    /**
     * 设置双按钮点击事件
     */
    fun setDualListener(listener: DualClickListener): CommonDialog2 {
        // The left button calls onSecondClick and the right button calls onFirstClick. In both
        // cases the dialog is dismissed before the callback runs.
        leftText.setOnClickListener {
            dismiss()
            listener.onSecondClick()
        }
        rightText.setOnClickListener {
            dismiss()
            listener.onFirstClick()
        }
        return this
    }

    /**
     * 单按钮添加点击事件
     */
    fun setSingleListener(listener: SingleClickListener): CommonDialog2 {
        // Unlike the dual buttons, the callback runs before dismiss. Only the single button is
        // replaced, and the close icon keeps its plain dismiss.
        btnLayout.setOnClickListener {
            listener.onClick()
            dismiss()
        }
        return this
    }

    /**
     * As a fun interface it can be passed as a lambda, whereas DualClickListener needs an object
     * expression.
     */
    fun interface SingleClickListener {
        fun onClick()
    }

    interface DualClickListener {
        fun onFirstClick()
        fun onSecondClick()
    }



}

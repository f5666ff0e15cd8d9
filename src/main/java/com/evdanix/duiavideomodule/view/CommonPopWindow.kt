package com.evdanix.duiavideomodule.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The player's side popup (the lecture table beside the landscape player): built by its Builder, shown against
 * an anchor view by a vertical and a horizontal alignment.
 */
class CommonPopWindow private constructor(context: Context) : PopupWindow(context) {

    class Builder(private val context: Context) {
        private var focusable = true
        private var view: View? = null
        private var animationStyle = -1
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var dismissListener: (() -> Unit)? = null

        fun setFocusable(focusable: Boolean) = apply { this.focusable = focusable }

        fun setView(view: View) = apply { this.view = view }

        fun setAnimationStyle(style: Int) = apply { this.animationStyle = style }

        fun size(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setOnDismissListener(listener: () -> Unit) = apply { this.dismissListener = listener }

        fun create(): CommonPopWindow {
            val window = CommonPopWindow(context)
            window.contentView = view
            window.width = width
            window.height = height
            window.isFocusable = focusable
            window.isOutsideTouchable = true
            if (animationStyle != -1) window.animationStyle = animationStyle
            dismissListener?.let { listener -> window.setOnDismissListener { listener() } }
            return window
        }
    }

    /**
     * Shows the popup at the anchor: vertical 0 centred on it, 1 above it, 2 below it, 3 top edges and 4 bottom
     * edges aligned; horizontal 0 centred, 1 left of it, 2 right of it, 3 left edges and 4 right edges aligned;
     * then moved by x and y. fitInScreen keeps it inside the screen.
     */
    fun show(anchor: View, vertical: Int, horizontal: Int, x: Int, y: Int, fitInScreen: Boolean) {
        val content = contentView ?: return
        content.measure(measureSpec(width), measureSpec(height))
        val w = if (width > 0) width else content.measuredWidth
        val h = if (height > 0) height else content.measuredHeight
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val left = when (horizontal) {
            1 -> location[0] - w
            2 -> location[0] + anchor.width
            3 -> location[0]
            4 -> location[0] + anchor.width - w
            else -> location[0] + (anchor.width - w) / 2
        }
        val top = when (vertical) {
            1 -> location[1] - h
            2 -> location[1] + anchor.height
            3 -> location[1]
            4 -> location[1] + anchor.height - h
            else -> location[1] + (anchor.height - h) / 2
        }
        isClippingEnabled = fitInScreen
        showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y)
    }

    fun dismissPopup() {
        dismiss()
    }

    private fun measureSpec(size: Int): Int =
        if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
}

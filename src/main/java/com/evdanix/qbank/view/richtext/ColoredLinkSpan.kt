/*
 * Base for clickable text spans that draw in a fixed color, underlined, at a text size scaled by
 * the stored font-size setting; subclasses supply what a click does.
 */
package com.evdanix.qbank.view.richtext

import android.text.TextPaint
import android.text.style.ClickableSpan
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils

abstract class ColoredLinkSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
        ds.isUnderlineText
        ds.textSize = getScaledTextSize()
    }

    // font size setting: 1 = small, 2 = normal, 3 = large
    private fun getScaledTextSize(): Float {
        val mode = SPUtils.getInstance("qbank-setting").getInt("QBANK_FONT_SIZE", 2);
        // The base size is 14sp in pixels; mode 1 gives 0.8 of it, mode 3 gives 1.2 of it, and any
        // other stored value leaves it unscaled.
        var textSize = SizeUtils.sp2px(14.0f).toFloat()
        when (mode) {
            1 -> textSize *= 0.8f
            3 -> textSize *= 1.2f
        }
        return textSize
    }

}

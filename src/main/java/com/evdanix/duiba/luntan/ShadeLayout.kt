package com.evdanix.duiba.luntan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The reply screen's input area, which can be shaded (a grey cover over it) while the phone
 * verification panel is up.
 */
class ShadeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var shaded = false

    fun setShade(shade: Boolean) {
        shaded = shade
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (shaded) canvas.drawColor(Color.argb(0x80, 0, 0, 0))
    }
}

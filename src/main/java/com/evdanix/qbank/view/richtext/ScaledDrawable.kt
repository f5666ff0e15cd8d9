/*
 * Stands in for an image inside text: it holds one inner drawable at a time and draws it within
 * fixed bounds, so the image getters can replace a placeholder with the loaded image without
 * changing the object the text already holds.
 */
package com.evdanix.qbank.view.richtext

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class ScaledDrawable(defaultDraw: Drawable, private val width: Int, private val height: Int, private val tintColor: Int) : BitmapDrawable() {
    private var drawable: Drawable? = null

    init {
        setDrawable(defaultDraw)
    }

    // a width or height of 0 falls back to the drawable's intrinsic size
    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        // With no callback, the inner drawable cannot trigger redraws itself; redraws go through
        // this wrapper.
        drawable.callback = null
        drawable.setBounds(0, 0, if (width == 0) drawable.intrinsicWidth else width,
                if (height == 0) drawable.intrinsicHeight else height)
        // The wrapper's bounds match the inner ones; for example, width 200 and height 0 with a
        // 50×80 image give 200×80.
        setBounds(0, 0, if (width == 0) drawable.intrinsicWidth else width,
                if (height == 0) drawable.intrinsicHeight else height)
        // A tint of 0 applies no filter.
        if (tintColor != 0) {
            drawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun draw(canvas: Canvas) {
        try {
            drawable!!.draw(canvas)
        } catch (e: Exception) {
        }
    }
}

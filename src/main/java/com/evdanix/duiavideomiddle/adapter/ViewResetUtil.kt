/*
 * Restores a view's transform to its defaults, centres its pivot on the measured size, and clears
 * the interpolator and start delay on its property animator.
 */
package com.evdanix.duiavideomiddle.adapter

import android.view.View

object ViewResetUtil {
    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate()
            .setInterpolator(null)
            .startDelay = 0

    }
}

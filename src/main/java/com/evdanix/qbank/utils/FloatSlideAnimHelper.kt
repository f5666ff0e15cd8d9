/*
 * Slides a view horizontally with a 500 ms translationX animation and queues at most one follow-up
 * request. Calls made while an animation runs only overwrite pendingState, startX and endX. When
 * the animation ends, the listener sets idle again and, if pendingState differs from the state
 * just animated, replays the latest request on the same view. All of this state lives in one
 * singleton, so every caller shares it.
 */
package com.evdanix.qbank.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object FloatSlideAnimHelper {
    var idle = true
    var currentState = 2
    var pendingState = 2
    var startX = 0f /* Translation X start   */
    var endX = 0f   /* Translation X end     */


    fun animateTranslation(v: View, x: Float, y: Float, state: Int) {
        pendingState = state
        startX = x
        endX = y
        if (idle) {
            idle = false
            currentState = state
            val animator =
                ObjectAnimator.ofFloat(v, "translationX", x, y)
            val set = AnimatorSet()
            set.play(animator)
            set.setDuration(500).start()
            set.addListener(FloatSlideAnimListener(v))
        }
    }

    class FloatSlideAnimListener(private val view: View)
        : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            idle = true
            if (pendingState != currentState) {
                animateTranslation(view, startX, endX, pendingState)
            }
        }
    }


}

/*
 * Builds 300 ms vertical slide animations sized relative to the view's own height, and runs
 * horizontal translationX slides that queue at most one follow-up request. While a slide runs, new
 * calls only update pendingState and the Int start and end positions. When it ends,
 * SlideAnimListener sets idle again and replays the latest request if its state differs from the
 * one just animated.
 */
package com.evdanix.qbank.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.RequiresApi

object SlideAnimHelper {
    var idle = true
    var currentState = 1
    var pendingState = 1
    var startX = 0 /* Translation X start   */
    var endX = 0   /* Translation X end     */

    /**
     * Y moves from 1.0 to 0 of the view's height, so the view enters from one full height below
     * its resting place.
     */
    fun createSlideInAnimation(): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 300
        return animation
    }

    /**
     * Mirrors the slide-in: Y goes from 0 to 1.0 of the view's height, so the view ends one full
     * height below where it started.
     */
    fun createSlideOutAnimation(): TranslateAnimation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f
        )
        animation.duration = 300
        return animation
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun <V : View?> animateTranslation(view: V, x: Int, y: Int, state: Int) {
        pendingState = state
        startX = x
        endX = y
        if (idle) {
            idle = false
            currentState = state
            val animator =
                ObjectAnimator.ofFloat(view, "translationX", x.toFloat(), y.toFloat())
            val set = AnimatorSet()
            set.play(animator)
            set.setDuration(300).start()
            set.addListener(SlideAnimListener(view))
        }
    }

    class SlideAnimListener(private val view: View?)
        : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            idle = true
            if (pendingState != currentState) {
                animateTranslation(view!!, startX, endX, pendingState)
            }
        }
    }
}

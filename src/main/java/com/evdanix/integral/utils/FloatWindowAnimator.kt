/*
 * Slides a view horizontally between two offsets and allows only one slide to run at a time. All
 * state is shared in this singleton: the idle flag, the endpoints and state of the latest request,
 * and the state being animated now. A call made while a slide is running only records its
 * endpoints and state. When the slide ends, the call is re-run with those recorded values if their
 * state differs from the one just finished.
 */
package com.evdanix.integral.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

object FloatWindowAnimator {


        var idle = true
        var fromX = 0
        var toX = 0
        var currentState = 1
        var pendingState = 1

        @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
        fun <V : View> animateTranslation(view: V?, from: Int, to: Int, state: Int) {
            // These are recorded even when busy, so the end listener replays the newest request.
            pendingState = state
            fromX = from
            toX = to
            if (idle) {
                idle = false
                currentState = state
                val animator = ObjectAnimator.ofFloat(view,"translationX", from.toFloat(), to.toFloat())
                val animatorSet = AnimatorSet()
                animatorSet.play(animator)
                animatorSet.duration = 300L
                animatorSet.start()

                animatorSet.addListener(object :AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        idle = true
                        // another state was requested while animating: run towards the latest one
                        if (pendingState != currentState) {
                            // For example, if state 2 (0→60dp) arrives while state 1 runs, it
                            // starts right after state 1 ends.
                            animateTranslation(
                                    view!!, fromX, toX, pendingState
                            )
                        }
                    }
                })

            }
        }
    }

/*
 * Slides a view along the x axis between two offsets over 300 ms. Requests that arrive while a
 * slide is running are merged. The shared fields always hold the latest request, and a new slide
 * starts only when no slide is running. When a slide ends, it replays the latest request if that
 * request's state differs from the state of the slide that just finished.
 */
package com.evdanix.lorlevia.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

object AnimUtils {

    var inteCurrentFrom: Int = 0
    var inteCurrentTo: Int = 0
    var inteAnimEnd = true
    var inteAwaitState = 1
    var inteCurrentState = 1

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun <V : View> startZoomAnim(v: V?, from:Int, to:Int,state:Int) {
        inteCurrentState = state
        inteCurrentFrom = from
        inteCurrentTo = to
        if (inteAnimEnd) {
            inteAnimEnd = false
            inteAwaitState = state
            val translateX = ObjectAnimator.ofFloat(v, "translationX", from.toFloat(), to.toFloat())
            val animSet = AnimatorSet()
            animSet.play(translateX)
            animSet.duration = 300
            animSet.start()
            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    inteAnimEnd = true
                    // Example: a slide starts with state 1, then calls with state 2 and then state
                    // 1 arrive. The current state is 1 again, equal to the awaited state, so
                    // nothing replays.
                    if(inteCurrentState != inteAwaitState){
                        startZoomAnim(v!!,inteCurrentFrom,inteCurrentTo,inteCurrentState)
                    }
                }

            })
        }
    }

}

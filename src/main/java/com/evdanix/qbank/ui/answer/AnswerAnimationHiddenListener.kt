/*
 * Animator listener for the hiding answer animation: while it runs the fragment's show animation
 * is off, and once it ends hiding is turned off and showing back on.
 */
package com.evdanix.qbank.ui.answer

import android.animation.Animator

class AnswerAnimationHiddenListener(private val fragment: QbankAnswerFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.setHideAnimEnabled(false)
        fragment.setShowAnimEnabled(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.setShowAnimEnabled(false)
    }
}

/*
 * Animator listener for the showing answer animation: it turns the fragment's show animation off
 * while running, then turns both hide and show on once it ends.
 */
package com.evdanix.qbank.ui.answer

import android.animation.Animator

class AnswerAnimationShownListener(private val fragment: QbankAnswerFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.setHideAnimEnabled(true)
        fragment.setShowAnimEnabled(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.setShowAnimEnabled(false)
    }
}

/*
 * Draws a pill-shaped track, a half-width thumb and the two side texts, all in onDraw. The thumb
 * field holds the thumb's position as a fraction from 0 (left) to 1 (right). selectTab jumps it to
 * an end, and toggleWithAnimation slides it over 200 ms. The texts are read once from the XML
 * attributes when the view is built.
 */
package com.evdanix.qbank.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evdanix.qbank.R

/**
 * A two-sided switch (left and right tab, as the chapter practice's two answer modes): selectTab
 * shows a side, toggleWithAnimation moves to the other side and tells which side it landed on.
 */
class TwoTabSwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    enum class TabSide { left, right }

    var tabSide = TabSide.left
        private set

    /**
     * Only the running animator produces values between 0f and 1f.
     */
    private var thumb = 0f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xDC, 0xDF, 0xE6) }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    // the two sides' words (switch_left_text, switch_right_text)
    private val sideTexts = context.obtainStyledAttributes(attrs, R.styleable.TwoTabSwitchButton).run {
        // A missing attribute gives an empty string, so onDraw can index both entries. recycle()
        // hands back the TypedArray, which is not used afterwards.
        val texts = arrayOf(getString(R.styleable.TwoTabSwitchButton_switch_left_text) ?: "",
                getString(R.styleable.TwoTabSwitchButton_switch_right_text) ?: "")
        recycle()
        texts
    }

    fun selectTab(side: TabSide) {
        tabSide = side
        thumb = if (side == TabSide.left) 0f else 1f
        invalidate()
    }

    fun toggleWithAnimation(onToggled: (TabSide) -> Unit) {
        val target = if (tabSide == TabSide.left) TabSide.right else TabSide.left
        // tabSide changes at once, so the text colours switch when the slide starts, while
        // onToggled waits for the animation's end. A second toggle mid-slide starts from the
        // current thumb value and heads back.
        tabSide = target
        val animator = ValueAnimator.ofFloat(thumb, if (target == TabSide.right) 1f else 0f).setDuration(200)
        animator.addUpdateListener { a ->
            thumb = a.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onToggled(target)
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), h / 2, h / 2, trackPaint)
        // For a 200 px wide view, the thumb spans 0..100 at thumb 0 and 100..200 at thumb 1. The
        // texts are centred at w/4 and 3w/4, that is at 50 and 150.
        val left = thumb * (w / 2)
        canvas.drawRoundRect(RectF(left, 0f, left + w / 2, h), h / 2, h / 2, thumbPaint)
        textPaint.textSize = h * 0.55f
        for (i in 0..1) {
            textPaint.color = if ((i == 1) == (tabSide == TabSide.right)) Color.WHITE else Color.DKGRAY
            // Subtracting half of ascent plus descent from h/2 puts the text's vertical middle on
            // the view's middle.
            canvas.drawText(sideTexts[i], w / 4 * (1 + 2 * i), h / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }
}

/*
 * Animates a rounded label between two texts. animateToState runs a 200 ms ValueAnimator forward
 * for expandedState or backward otherwise, and each frame calls updateScale with the progress.
 * updateScale redraws the background, picks the visible text and interpolates the view width
 * between the widths of the two texts. setScaleTexts must supply both texts first, and it also
 * draws the starting frame at progress 0.
 */
package com.example.liangchi.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import com.evdanix.duiba.luntan.R
import kotlin.math.ceil

/**
 * 类名：TopicDetailScaleTextView
 *
 *
 * 作用：动画控件
 */
class TopicDetailScaleTextView : TextView {

    /**
     * mCurrentState:当前的状态
     * mBeferScaleText：变化之前的文字
     * mAfterScaleText:变化之后的文字
     */
    var mCurrentState = -1
    var mBeferScaleText: String = ""
    var mAfterScaleText: String = ""


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    companion object {
        val expandedState: Int = 1
        val collapsedState: Int = 0
    }

    /**
     * 变化之前和之后 圆角矩形的大小,现在最后的状态和开始的状态是一样 所以如果要修改只要修改开始状态就可以了
     */
    private val cornerRadiusStart = 50
    private val cornerRadiusEnd = 50

    /**
     * 控件宽度在文字宽度之外额外增加的值
     *
     */
    private val textStartX = 60

    /**
     * 执行动画
     * @param status
     */
    fun animateToState(status: Int) {

        mCurrentState = status
        // Any status other than expandedState, not only collapsedState, plays the animation in
        // reverse from 1 to 0.
        val valueAnimator = when (mCurrentState) {
            expandedState -> ValueAnimator.ofFloat(0.0f, 1.0f)
            else -> ValueAnimator.ofFloat(1.0f, 0.0f)
        }
        valueAnimator.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                updateScale(animation?.animatedValue as Float)
            }
        })
        valueAnimator.duration = 200
        valueAnimator.start()

    }

    /**
     * 该方法会在动画执行的过程中被反复执行，所以通过它就可以拿到动画执行过程中的动画进度
     *
     * process:0.0f-1.0f
     */
    private fun updateScale(process: Float) {
        val drawable =  GradientDrawable()
        // Both radii are 50, so this interpolation yields 50 at every progress.
        drawable.cornerRadius = cornerRadiusStart + (cornerRadiusEnd - cornerRadiusStart) * process
        drawable.setColor(resources.getColor(R.color.bang_color1))

        setTextColor(resources.getColor(R.color.bang_color5))

        // The text swaps at 0.8 progress, so on expand the new text appears only near the end, and
        // on collapse the old text returns early.
        if (process < 0.8f) {
            setText(mBeferScaleText)
        } else {
            setText(mAfterScaleText)
        }

        // Width is textStartX plus the before-text width plus the width difference times progress;
        // e.g. before 40 px, after 100 px and progress 0.5 give 60 + 40 + 30 = 130 px.
        setLayoutParam((textStartX + measureTextWidth(paint,
                mBeferScaleText) + (measureTextWidth(paint,
                mAfterScaleText) - measureTextWidth(paint, mBeferScaleText)) * process).toInt())
        setBackgroundDrawable(drawable)

    }

    /**
     * 测量文字的宽度
     * @param paint
     * @param str
     * @return
     */
    private fun measureTextWidth(paint: Paint, str: String?): Int {
        var iRet = 0
        // Null or empty text measures as 0, and each glyph width is rounded up before summing.
        if (str != null && str.isNotEmpty()) {
            val widths = FloatArray(str.length)
            paint.getTextWidths(str, widths)
            for (j in widths.indices) {
                iRet += ceil(widths[j]).toInt()
            }
        }
        return iRet
    }

    /**
     * 设置布局参数
     *
     * @param width
     */
    private fun setLayoutParam(width: Int) {
        // Reassigning the params makes the view request a new layout; the view must already have
        // layout params, as it does once added to a parent.
        val layoutparams = layoutParams
        layoutparams.width = width
        layoutParams = layoutparams
    }

    /**
     * 添加变化之前的文字 和 变化之后的文字
     * @param beferScaleText
     * @param afterScaleText
     */
    fun setScaleTexts(beferScaleText: String, afterScaleText: String) {
        mBeferScaleText = beferScaleText
        mAfterScaleText = afterScaleText
        updateScale(0.0f)
    }

}

/*
 * Draws a rounded rectangle with a drop shadow, filled with a solid colour or, when at least two
 * gradient colours are held, a horizontal linear gradient. The chained setters only store values.
 * draw derives the rectangle from the current bounds and rebuilds the paint on every call, so
 * setter changes appear on the next redraw. into installs the drawable as a view background on a
 * software layer, where a paint's shadow layer is rendered for shapes.
 */
package com.evdanix.posters.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

internal class PosterShadowHelper : Drawable() {

    @ColorInt
    private var mShadowColor = 0

    @ColorInt
    private var mColor = 0

    private var mShadowRadius = 0
    private var mOffsetX = 0
    private var mOffsetY = 0
    private lateinit var mPaint: Paint
    private var mAlpha = 255
    private var mColorFilter: ColorFilter? = null
    private var mRadius = 0
    private var mGradientColorArray: IntArray? = null
    private var mGradientPositions: FloatArray? = null
    private var mLinearGradient: LinearGradient? = null
    private lateinit var mRectF: RectF

    private fun initPaint() {
        mPaint = Paint()
        mPaint.apply {
            isAntiAlias = true
            setShadowLayer(
                mShadowRadius.toFloat(),
                mOffsetX.toFloat(),
                mOffsetY.toFloat(),
                mShadowColor
            )
            if (mGradientColorArray == null
                || (mGradientColorArray?.size ?: 0) < 2
            ) {
                color = mColor
            } else {
                // Positions are passed only when their count matches the colours; otherwise null
                // makes LinearGradient space the colours evenly.
                val isPositionValid =
                    mGradientPositions != null
                            && mGradientPositions?.isNotEmpty() == true
                            && mGradientPositions?.size == mGradientColorArray?.size

                // A stored gradient takes precedence, and the fallback spans the rectangle's left
                // to right edge, so mRectF must already be computed by draw.
                shader = mLinearGradient
                    ?: LinearGradient(
                        mRectF.left, 0f, mRectF.right, 0f,
                        mGradientColorArray, if (isPositionValid) mGradientPositions else null,
                        Shader.TileMode.CLAMP
                    )
            }
            // Scales the alpha already in the paint colour by mAlpha: colour alpha 255 with
            // setAlpha(128) gives 255*128/255 = 128. It must follow the colour assignment, which
            // would otherwise overwrite it.
            alpha = alpha * mAlpha / 255
            colorFilter = mColorFilter
        }
    }

    override fun draw(canvas: Canvas) {
        bounds.let {
            // Insets by the shadow radius and shifts against the offset so the shifted, blurred
            // shadow stays inside the bounds: with bounds 0..100, radius 10 and dx 4, left is 6
            // and right is 86, and the shadow sits at 10..90 and blurs out to 0..100.
            val left: Float = (it.left + mShadowRadius - mOffsetX).toFloat()
            val top: Float = (it.top + mShadowRadius - mOffsetY).toFloat()
            val right: Float = (it.right - mShadowRadius - mOffsetX).toFloat()
            val bottom: Float = (it.bottom - mShadowRadius - mOffsetY).toFloat()
            mRectF = RectF(left, top, right, bottom)
        }

        initPaint()

        canvas.drawRoundRect(mRectF, mRadius.toFloat(), mRadius.toFloat(), mPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun into(view: View) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ViewCompat.setBackground(view, this)
    }

    override fun setAlpha(alpha: Int) {
        mAlpha = alpha
    }

    fun setBackgroundColor(@ColorInt color: Int): PosterShadowHelper {
        mColor = color
        return this
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
    }

    fun setRadius(radius: Int): PosterShadowHelper {
        mRadius = radius
        return this
    }

    fun setShadowColor(@ColorInt color: Int): PosterShadowHelper {
        mShadowColor = color
        return this
    }

    fun setShadowDx(dx: Int): PosterShadowHelper {
        mOffsetX = dx
        return this
    }

    fun setShadowDy(dy: Int): PosterShadowHelper {
        mOffsetY = dy
        return this
    }

    fun setShadowRadius(radius: Int): PosterShadowHelper {
        mShadowRadius = radius
        return this
    }
}

package com.evdanix.posters.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * The poster banner's page dots (posters/ui/PosterBannerView): one dot a page, and the current page's dot drawn in
 * the selected colour, stretched toward the next dot by a curved bridge while the page is being dragged.
 */
class BezierIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private val bridge = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) {
            return
        }
        val diameter = config.normalWidth
        setMeasuredDimension(count * diameter + (count - 1) * config.indicatorSpace, diameter)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) {
            return
        }
        val radius = config.normalWidth / 2f
        val step = config.normalWidth + config.indicatorSpace
        mPaint.color = config.normalColor
        for (i in 0 until count) {
            canvas.drawCircle(radius + i * step, radius, radius, mPaint)
        }
        val current = config.currentPosition
        val from = radius + current * step
        val to = radius + ((current + 1) % count) * step
        // the head runs ahead with the drag, the tail follows; a curved bridge joins them
        val head = from + (to - from) * offset
        val tail = from + (to - from) * offset * offset
        mPaint.color = config.selectedColor
        canvas.drawCircle(tail, radius, radius, mPaint)
        canvas.drawCircle(head, radius, radius, mPaint)
        if (head - tail > 1f) {
            // narrower in the middle, the way a drop pulls apart
            val middle = (tail + head) / 2f
            val waist = radius * (1f - offset) / 2f + radius / 4f
            bridge.reset()
            bridge.moveTo(tail, 0f)
            bridge.quadTo(middle, radius - waist, head, 0f)
            bridge.lineTo(head, 2 * radius)
            bridge.quadTo(middle, radius + waist, tail, 2 * radius)
            bridge.close()
            canvas.drawPath(bridge, mPaint)
        }
    }
}

package com.evdanix.duiaviphomepage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.shizhefei.view.indicator.slidebar.ScrollBar

import kotlin.math.atan

class LineBar(context: Context?) : View(context), ScrollBar {

    private var context: Context? = context
    private lateinit var path: Path
    private lateinit var paint: Paint
    private lateinit var point: Point

    private var tabWidth: Int = 0

    //移动多少百分比，从0.0开始到1.0
    private var positionOffset: Float = 0f

    //选中指示的长度
    private var offsetWidth: Float = 0f

    private var firstScroll: Boolean = false

    private var firstOffset: Float = 0f

    //头部的坐标
    private var headX: Float = 0f
    //尾巴的坐标
    private var footX: Float = 0f
    //选中指示的起点坐标
    private var selectX: Float = 0f

    private var leftOrRight: Boolean = false

    //findViewById 的缓存
    private var viewCache: MutableMap<Int, View?>? = null
    //tab宽度
    private fun getTabWidth(position: Int): Float {
        return tabWidth.toFloat()
    }

    /**
     * Start of the bar at a given offset: 2w - w/4 - w*(1-offset) + w/6. With w=120 and offset 0
     * this gives 240-30-120+20=110, and with offset 1 it gives 230.
     */
    private fun computeBaseX(positionOffset: Float): Float {
        val tabWidth: Int = tabWidth
        var distance = (tabWidth * 2).toFloat()
        distance -= (tabWidth / 4).toFloat()
        distance -= tabWidth * (1 - positionOffset)
        distance += tabWidth / 6.0f
        return distance
    }

    fun clearCache() {
        viewCache?.clear()
    }

    /**
     * The cache also stores null results, but a null entry is still looked up again on every call
     * because of the null check.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }



    override fun getGravity(): ScrollBar.Gravity? = ScrollBar.Gravity.BOTTOM

    override fun getSlideView(): View {
        return this
    }

    /**
     * The line is drawn at the full tab height, so point.y must be set here before onDraw.
     */
    override fun getHeight(tabHeight: Int): Int {
        point.y = tabHeight.toFloat()
        return tabHeight
    }

    /**
     * The reported width is double the tab width. At rest, the positions are recomputed because
     * they depend on tabWidth, which is only known now.
     */
    override fun getWidth(tabWidth: Int): Int {
        this.tabWidth = tabWidth
        if (positionOffset < 0.02f || positionOffset > 0.98f) {
            //修正：静止时，初始位置不准
            onPageScrolled(0, 0f, 0)
        }
        return tabWidth * 2
    }

    //logic 本来就是非线性的，这里只是将非线性效果再次渲染到视觉上
    private val curveFactor = 0.5f
    private val splitPoint = 0.6f
    private val reversePoint = 1 - splitPoint

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.positionOffset = positionOffset
        // Offsets within 0.02 of either end are treated as resting. All three coordinates snap to
        // computeBaseX(0), and the next real scroll records a fresh firstOffset.
        if (positionOffset < 0.02f || positionOffset > 0.98f) {
            //修正：静止时，初始位置不准
            headX = computeBaseX(0f)
            footX = computeBaseX(0f)
            selectX = computeBaseX(0f)
            offsetWidth = SizeUtils.dp2px(16f)
            firstScroll = true
            Log.e("LineBar", "onPageScrolled: offsetWidth:$offsetWidth selectX:$selectX")
        } else {
            //头部
            headX = 0f
            if (positionOffset > splitPoint) {
                // Only the part of the offset above splitPoint moves the head. With 0.6 the head
                // stays still until 0.6, then the range 0.6..1 is rescaled to 0..1 (times
                // curveFactor*2).
                val value = (positionOffset - splitPoint) / (1 - splitPoint) * curveFactor * 2
                headX = ((atan(value.toDouble() - curveFactor) + atan(curveFactor.toDouble())) / (2 * atan(
                        curveFactor.toDouble()
                ))).toFloat()
            }
            // The head eases from 0 to 1 along the arctan curve, normalised by
            // 2*atan(curveFactor). It then moves back from the base by up to one tab width.
            headX = computeBaseX(positionOffset) - headX * getTabWidth(position)
            //尾部
            footX = 1f
            // The tail moves only while the offset is below reversePoint (0.4), mirroring the
            // head. Above that it stays at a full tab width behind the base.
            if (positionOffset < reversePoint) {
                // [ARCTAN( r*2*α - r ) + ARCTAN(r) ] / ( 2*ARCTAN(r) )，把归一化后的偏移映射到[0,1]
                val value = positionOffset / reversePoint * curveFactor * 2
                footX = ((atan(value.toDouble() - curveFactor) + atan(curveFactor.toDouble())) / (2 * atan(
                        curveFactor.toDouble()
                ))).toFloat()
            }
            footX = computeBaseX(positionOffset) - footX * getTabWidth(position)

            // The first offset after a rest fixes the direction for the whole swipe. Below 0.4
            // counts as one direction, otherwise the other.
            if (firstScroll) {
                firstOffset = positionOffset
                firstScroll = false
            }
            //方向
            leftOrRight = firstOffset < 0.4f
        }
        Log.e(
                "LineBar",
                "onPageScrolled: positionOffset:$positionOffset" + "headx:" + headX + "footx:" + footX + " leftorRight:" + leftOrRight
        )
    }

    private  class Point {
        var x = 0f
        var y = 0f
    }



    init { //线条
        path = Path()
        point = Point()
        footX = 1.0f
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = SizeUtils.dp2px(3.5f)
        paint.color = context!!.resources.getColor(R.color.cl_ffffff)
    }

    private fun updatePath() {
        path.reset()
        //移动到起点
        path.moveTo(headX, point.y)
        path.lineTo(footX, point.y)
    }


    override fun onDraw(canvas: Canvas?) {
        updatePath()
        canvas!!.drawColor(Color.TRANSPARENT)
        // The gradient runs from head to tail, so it stretches along with the bar during a scroll.
        paint.setShader(
                LinearGradient(
                        headX,
                        point.y,
                        footX,
                        point.y,
                        getContext().resources.getColor(R.color.cl_e8c080),
                        getContext().resources.getColor(R.color.cl_fae2bf),
                        Shader.TileMode.MIRROR
                )
        )
        canvas.drawLine(headX, point.y, footX, point.y, paint)
        paint.setShader(
                LinearGradient(
                        selectX,
                        point.y,
                        selectX + offsetWidth,
                        point.y,
                        getContext().resources.getColor(R.color.cl_fae2bf),
                        getContext().resources.getColor(R.color.cl_e8c080),
                        Shader.TileMode.MIRROR
                )
        )
        // The selected marker has a fixed length of offsetWidth starting at selectX, with the
        // gradient colours reversed.
        canvas.drawLine(selectX, point.y, selectX + offsetWidth, point.y, paint)
        super.onDraw(canvas)


    }

}

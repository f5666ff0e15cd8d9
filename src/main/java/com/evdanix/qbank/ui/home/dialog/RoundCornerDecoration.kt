/*
 * Clips a RecyclerView's drawing to a rectangle with a radius set for each corner. The init block
 * waits for the first global layout and builds bounds and clipPath from the list's measured size
 * and the radii current at that moment. It then unregisters itself. onDraw later applies both
 * clips to the canvas. Radii must therefore be set before that first layout, and onDraw needs that
 * layout to have happened.
 */
package com.evdanix.qbank.ui.home.dialog

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RoundCornerDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private var topRadius = 0
    private var bottomRadius = 0
    private var rightRadius = 0
    private var leftRadius = 0

    private lateinit var bounds: RectF
    private var clipPath: Path? = null

    fun setCornerRadius(radius: Int) {
        topRadius = radius
        bottomRadius = radius
        rightRadius = radius
        leftRadius = radius
    }

    /**
     * Whatever their names, the arguments fill addRoundRect's corner pairs in the order top-left,
     * top-right, bottom-right, bottom-left. So setRadii(30, 30, 0, 0) rounds only the two top
     * corners.
     */
    fun setRadii(topRadius: Int, bottomRadius: Int, rightRadius: Int, leftRadius: Int) {
        this.topRadius = topRadius
        this.bottomRadius = bottomRadius
        this.rightRadius = rightRadius
        this.leftRadius = leftRadius
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Relies on the layout listener having already set bounds and clipPath. No save or restore
        // surrounds these clips, so they remain on the canvas for whatever draws after them in
        // this pass.
        c.clipRect(bounds)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            c.clipPath(clipPath!!)
        } else {
            c.clipPath(clipPath!!, Region.Op.REPLACE)
        }
    }


    init {
        // Builds the clip path once the list has been measured
        recyclerView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bounds = RectF(
                        0f,
                        0f,
                        recyclerView.measuredWidth.toFloat(),
                        recyclerView.measuredHeight.toFloat()
                    );
                    clipPath = Path().apply {
                        reset()
                        addRoundRect(
                            bounds,
                            floatArrayOf(
                                topRadius.toFloat(),
                                topRadius.toFloat(),
                                bottomRadius.toFloat(),
                                bottomRadius.toFloat(),
                                rightRadius.toFloat(),
                                rightRadius.toFloat(),
                                leftRadius.toFloat(),
                                leftRadius.toFloat()
                            ),
                            Path.Direction.CCW
                        )
                    }

                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })


    }

}

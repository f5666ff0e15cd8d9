/*
 * Lets a RecyclerView take its size from its items. onMeasure asks the recycler for every item
 * view, measures each one through measureItem, and adds up the sizes along the scroll axis.
 * measureItem writes each result into the shared measuredSize array, which onMeasure reads right
 * after each call, and then hands the view back to the recycler.
 */
package com.evdanix.duiba.duiabang_core.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 类说明 测量全部条目，使 RecyclerView 的尺寸随内容确定
 */
class FullyLinearLayoutManager : LinearLayoutManager {

    /**
     * Holds [width, height] with margins included, overwritten for each item.
     */
    private val measuredSize = IntArray(2)

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)


        // Every item is bound and measured on each pass, so the cost grows with the adapter size.
        val itemCount = itemCount
        // With no items both stay 0, so the view measures 0×0 unless a spec is EXACTLY.
        var width = 0
        var height = 0


        var i = 0
        while (i < itemCount) {
            measureItem(
                recycler,
                i,
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                measuredSize
            )

            // Sizes add up along the orientation, and the cross-axis size comes from item 0 alone.
            // Example: vertical items of 100×40, 120×50 and 80×60 give height 150 and width 100.
            if (orientation == RecyclerView.HORIZONTAL) {
                width += measuredSize[0]
                if (i == 0) {
                    height = measuredSize[1]
                }
            } else {
                height += measuredSize[1]
                if (i == 0) {
                    width = measuredSize[0]
                }
            }
            ++i
        }

        // Only an EXACTLY spec replaces the sum. Under AT_MOST the summed size is kept even when
        // it exceeds the limit, so 150 against an at-most 120 stays 150.
        width = if (widthMode != View.MeasureSpec.EXACTLY) width else widthSize
        height = if (heightMode != View.MeasureSpec.EXACTLY) height else heightSize

        setMeasuredDimension(width, height)
    }

    /**
     * Parent padding is subtracted through getChildMeasureSpec before the child's own width and
     * height rules apply. Any exception is printed and swallowed, so measuring goes on with the
     * next item.
     */
    private fun measureItem(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        measuredDimension: IntArray
    ) {
        try {
            val view = recycler.getViewForPosition(position)
            if (view != null) {
                val p = view.layoutParams as RecyclerView.LayoutParams
                view.measure(
                    ViewGroup.getChildMeasureSpec(
                        widthSpec,
                        paddingLeft + paddingRight,
                        p.width
                    ),
                    ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        paddingTop + paddingBottom,
                        p.height
                    )
                )

                // Margins are added so the sums show the space each item really takes.
                measuredDimension[0] = view.measuredWidth + p.leftMargin + p.rightMargin
                measuredDimension[1] = view.measuredHeight + p.bottomMargin + p.topMargin
                // Returning the view lets the recycler reuse it in the following layout pass.
                recycler.recycleView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}

/*
 * Reserves dividerHeight pixels under each item and paints a rectangle of dividerColor in that
 * gap, inset by the parent's padding and the left and right margins. The last item's divider is
 * painted only when needBottomDivider is true.
 */
package com.evdanix.duiba.base_core.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Class Note：
 * 简单dp高度的分割线
 */

class RecyclerViewDividerDecoration(
    val dividerHeight: Int,
    val dividerColor: Int,
    val needBottomDivider: Boolean = false,
    val leftMargin: Int = 0,
    val rightMargin: Int = 0) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint = Paint()

    init {
        dividerPaint.color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, the last included, gets this bottom offset, so the gap stays even when its
        // divider is not painted.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // padding and margin
        var  childCount = parent.childCount
        // The margins narrow only the painted rectangle, not the space reserved in getItemOffsets.
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin
        // Skipping the last attached child leaves the gap under it unpainted. It is skipped only
        // when that child is the last item in the adapter.
        if (!needBottomDivider && childCount > 0
            && parent.getChildAdapterPosition(parent.getChildAt(childCount - 1)) == state.itemCount - 1) {
            childCount--
        }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Each rectangle spans from the child's bottom to dividerHeight below it, so a child
            // bottom of 200 with height 2 paints rows 200 to 202.
            val top = child.bottom.toFloat()
            val bottom = (child.bottom + dividerHeight).toFloat()
            c.drawRect(left.toFloat(), top, right.toFloat(), bottom, dividerPaint)
        }
    }


}

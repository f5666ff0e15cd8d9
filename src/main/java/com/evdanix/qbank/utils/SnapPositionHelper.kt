/*
 * Pager-style snapping that reports each computed fling target position to a listener before
 * returning that position unchanged; a listener must be set before any fling, because the override
 * dereferences it with !!.
 */
package com.evdanix.qbank.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class SnapPositionHelper : PagerSnapHelper() {

    var listener: ((position: Int) -> Unit)? = null

    override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager?,
            velocityX: Int,
            velocityY: Int
    ): Int {
        val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        listener!!.invoke(targetSnapPosition)
        return targetSnapPosition
    }

    fun setNonNullListener(lis: (position: Int) -> Unit) {
        listener = lis
    }

}

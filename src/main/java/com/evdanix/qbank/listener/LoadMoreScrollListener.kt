/*
 * Detects when a RecyclerView has been scrolled to its last item and has come to rest, then calls
 * the overridable onScrolledToEnd hook. On every scroll, onScrolled records the adapter position
 * of the last visible item, working out the layout kind from the layout manager only once. When
 * the scroll state changes, onScrollStateChanged compares that stored position, which is 0 before
 * any scroll, with the last adapter index.
 */
package com.evdanix.qbank.listener

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * RecyclerView 监听是否滑动到底部
 */
open class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Staggered grids need separate handling because they report a last visible position per span
     * rather than a single one.
     */
    enum class LayoutType {
        LinearLayout,
        StaggeredGridLayout, GridLayout
    }

    /**
     * Detected on the first onScrolled call and reused afterwards; a value preset through
     * setLayoutType skips detection entirely.
     */
    private var layoutType: LayoutType? = null
    /**
     * Adapter position left by the most recent onScrolled call; onScrollStateChanged reads it
     * without recomputing.
     */
    private var lastVisiblePosition = 0
    private var scrollState = 0
    /**
     * Buffer of spanCount slots, allocated on the first staggered scroll and then refilled in
     * place on each scroll.
     */
    private var spanLastPositions: IntArray? = null

    /**
     * 找出最后一项的位置
     */
    private fun findMaxValue(ints: IntArray): Int {
        // Picks the largest position across spans, e.g. [7, 9, 8] gives 9; an empty array throws
        // on ints[0].
        var max = ints[0] //保存最大的值
        for (anInt in ints) {
            if (anInt > max) {
                max = anInt
            }
        }
        return max
    }

    protected fun getLayoutType(): LayoutType? {
        return layoutType
    }

    /**
     * A preset value must match the real layout manager, because onScrolled casts to the type this
     * names.
     */
    protected fun setLayoutType(layoutType: LayoutType?) {
        this.layoutType = layoutType
    }

    // 滚动停止且最后一项可见时回调
    open fun onScrolledToEnd(view: View) {}
    /**
     * The layout manager must be attached, or the !! throws. totalItemCount is the last index,
     * e.g. 20 items gives 19, so the hook fires when the view is idle, has children and
     * lastVisiblePosition is 19 or more. Each later idle transition at the end fires it again.
     */
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        super.onScrollStateChanged(view, newState)
        scrollState = newState
        val layoutManager = view.layoutManager
        val visibleItemCount = layoutManager!!.childCount
        val totalItemCount = layoutManager.itemCount - 1
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount) {
            onScrolledToEnd(view)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val layoutManager = view.layoutManager
        if (layoutType == null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested before
            // the linear case or grids would be classed as linear.
            layoutType = when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    LayoutType.StaggeredGridLayout
                }
                is GridLayoutManager -> {
                    LayoutType.GridLayout
                }
                is LinearLayoutManager -> {
                    LayoutType.LinearLayout
                }
                else -> throw RuntimeException("不支持LayoutManager使用. 有效的是LinearLayoutManager、GridLayoutManager和StaggeredGridLayoutManager")
            }
        }
        when (layoutType) {
            LayoutType.StaggeredGridLayout -> {
                val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                if (spanLastPositions == null) {
                    spanLastPositions = IntArray(staggeredGridLayoutManager.spanCount)
                }
                // Fills one last visible position per span; the overall last item is the largest
                // of these.
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions)
                lastVisiblePosition = findMaxValue(spanLastPositions!!)
            }
            LayoutType.GridLayout -> {
                val gridLayoutManager = layoutManager as GridLayoutManager
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
            }
            LayoutType.LinearLayout -> {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            }
            null -> return
        }
    }
}

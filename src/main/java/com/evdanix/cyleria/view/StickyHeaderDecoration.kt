/*
 * Draws section headers for a RecyclerView from a map whose keys are item positions that start a
 * section and whose values are the section titles. getItemOffsets reserves a band of mHeaderHeight
 * above each keyed row, onDraw paints the background and title into that band as the row scrolls,
 * and onDrawOver pins the title of the section holding the first visible row to the top of the
 * list. The pinned header is shifted up as the last row of a section leaves, so the next section's
 * header pushes it out.
 */
package com.evdanix.cyleria.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2

class StickyHeaderDecoration(list: Map<Int, String>) : RecyclerView.ItemDecoration() {
    /**
     * Keys are section-start positions and values are titles; any position not in the map belongs
     * to the nearest lower key.
     */
    private val mList: Map<Int, String> = list
    private val mBgPaint: Paint
    private val mTextPaint: Paint
    private val mHeaderHeight: Int

    //文字高度
    private val mTextHeight: Int

    //文字下沉值
    private val mTextDescent: Int

    //字距离header左侧的marginLeft
    private val mTextMarginLeft: Int

    init {
        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.color = CommonUtils2.getColorValue(R.color.cl_ffffff)
        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = CommonUtils2.getColorValue(  R.color.cl_909399 )
        mTextPaint.textSize = AppContext.getApplication().resources.getDimension(R.dimen.ai_report_t_size_14)
        mHeaderHeight = CommonUtils2.dpToPx(40f)
        var fontMetrics = mTextPaint.fontMetrics
        // Full font box height, from top to bottom metrics; used to centre the text inside the
        // header band.
        mTextHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
        // Distance from the baseline down to the bottom metric, subtracted so the text box rather
        // than the baseline is centred.
        mTextDescent = fontMetrics.bottom.toInt()
        mTextMarginLeft = CommonUtils2.dpToPx(30f)
    }


    /**
     * Walks back from pos to the nearest key, so with keys {0:"A", 5:"B"}, pos 3 checks 3, 2, 1, 0
     * and returns "A", and pos 7 returns "B"; a negative pos, or one below every key, returns
     * null.
     */
    fun getHeaderText(pos: Int): String? {
        var i = pos
        while (i >= 0) {
            if (mList.containsKey(i)) {
                return mList[i]
            }
            --i
        }
        return null

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Sets left, top, right and bottom, reserving the header band only above rows that start a
        // section.
        outRect[0, (if (mList.containsKey(pos)) mHeaderHeight else 0), 0] = 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        if (childCount < 0) return
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (mList.containsKey(position)) {
                // The band sits in the gap reserved by getItemOffsets, from top - mHeaderHeight to
                // top.
                val top = view.top - params.topMargin
                c.drawRect(parent.paddingLeft.toFloat(), (top - mHeaderHeight).toFloat(), (parent.right - parent.paddingRight).toFloat(), top.toFloat(), mBgPaint)
                val text = mList[position]
                text?.let {
                    val x = view.paddingLeft + mTextMarginLeft
                    // With mHeaderHeight 120, mTextHeight 40 and mTextDescent 10, the baseline is
                    // top - 50, so the text box spans top - 80 to top - 40, centred in the band.
                    val y = top - (mHeaderHeight - mTextHeight) / 2 - mTextDescent
                    c.drawText(it, x.toFloat(), y.toFloat(), mTextPaint)
                }

            }
            if (i == childCount - 1) {
                break
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val manager = parent.layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        if (position == -1) {
            return
        }
        val holder = parent.findViewHolderForAdapterPosition(position)!!
        val header = getHeaderText(position)
        if (header == null || header.isEmpty()) {
            return
        }
        var isDrawHeader = false
        // Pushes only when the next row is in a different section and the first row's bottom edge
        // is above mTextHeight; a bottom of 25 with mTextHeight 40 shifts the header up by 15.
        if (getHeaderText(position + 1) != null && header != getHeaderText(position + 1) && holder.itemView.height + holder.itemView.top < mTextHeight) {
            c.save()
            c.translate(0f, (holder.itemView.height + holder.itemView.top - mTextHeight).toFloat())
            isDrawHeader = true
        }
        // Drawn in list coordinates from paddingTop, so it covers whatever row content is scrolled
        // beneath it.
        c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), (parent.right - parent.paddingRight).toFloat(), (parent.paddingTop + mHeaderHeight).toFloat(), mBgPaint)
        val x = holder.itemView.paddingLeft + mTextMarginLeft
        val y = parent.paddingTop + mHeaderHeight - (mHeaderHeight - mTextHeight) / 2 - mTextDescent
        c.drawText(header, x.toFloat(), y.toFloat(), mTextPaint)
        // save and restore are paired only when the canvas was translated.
        if (isDrawHeader) {
            c.restore()
        }
    }

}

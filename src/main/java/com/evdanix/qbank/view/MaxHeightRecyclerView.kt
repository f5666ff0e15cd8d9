/*
 * A RecyclerView whose height is capped at the qbank_maxHeight XML attribute; with no positive
 * cap, it measures as a plain RecyclerView.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R

class MaxHeightRecyclerView : RecyclerView {
    /**
     * Zero or below means no cap; the one-argument constructor never reads attributes, so it keeps
     * 0.
     */
    var mMaxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.qbank_MaxHeightRecyclerView)
        // A match_parent or wrap_content value comes back as -1 or -2, which the onMeasure check
        // treats as no cap.
        mMaxHeight = a.getLayoutDimension(R.styleable.qbank_MaxHeightRecyclerView_qbank_maxHeight, mMaxHeight)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        if (mMaxHeight > 0) {
            // With a cap of 600px, 900px of content is measured at 600 and 200px at 200. The
            // parent's own height spec is discarded in this case.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}

package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A page of the home entrance grid: shows all its cells at full height (no scrolling of its own).
 */
class MyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}

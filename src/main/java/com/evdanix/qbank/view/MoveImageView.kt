/*
 * Lets the user drag an image vertically and reports the proposed new bottom edge instead of
 * moving the view itself. ACTION_DOWN stores the touch Y. Each ACTION_MOVE adds the finger's
 * offset from that point to the current bottom and passes the result to heightListener when it
 * falls inside the allowed band.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils

class MoveImageView : ImageView {
    var lastY = -1
    /**
     * Only the (Context, Int) constructor assigns this.
     */
    var parentHeight = -1
    var heightListener: ((Int) -> Unit)? = null
    private val viewCache = mutableMapOf<Int, View>()
    constructor(context:Context,height: Int):super(context){
        this.parentHeight = height
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        val nowY = event?.y?.toInt()
        if (action == MotionEvent.ACTION_DOWN) {
                lastY = nowY!!
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Example: bottom 600, lastY 40, nowY 70 gives dY 30, so 630 is offered to the
            // listener.
            var dY = nowY!! - lastY
            // The proposed bottom must lie strictly between SizeUtils.dp2px(50f) and parentHeight -
            // SizeUtils.dp2px(130f). When built from XML, parentHeight stays -1, so the upper bound is
            // negative and the listener never fires.
            if (bottom + dY < parentHeight - SizeUtils.dp2px(130f) && bottom + dY > SizeUtils.dp2px(50f)) { //上下滑动位置限制
                heightListener?.invoke(bottom + dY)
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true
    }
    fun setHeightChangeListener(lis: (Int) -> Unit){
        this.heightListener = lis
    }

    // 查找并缓存视图
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A hit is returned from the map. A miss falls back to findViewById, and only a non-null
     * result is stored, so absent ids are looked up again each time. Stored entries are never
     * rechecked until clearViewCache.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also { view ->
            viewCache[id] = view
        }
    }
}

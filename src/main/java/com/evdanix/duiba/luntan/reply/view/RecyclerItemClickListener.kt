package com.evdanix.duiba.luntan.reply.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns a tap on a list row into a click on the row's view under the finger (the row's own click
 * handlers, such as its delete button, then run). The owner answers the row lookups.
 */
class RecyclerItemClickListener(context: Context, private val owner: OnItemClickListener) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun getChildViewHolder(childView: View): RecyclerView.ViewHolder?

        fun findChildViewUnder(x: Float, y: Float): View?

        fun getChildItemWidth(holder: RecyclerView.ViewHolder): Int
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = owner.findChildViewUnder(e.x, e.y) ?: return false
        if (!detector.onTouchEvent(e)) return false
        val holder = owner.getChildViewHolder(child) ?: return false
        val width = owner.getChildItemWidth(holder)
        // A tap beyond the row's content width (its trailing part) clicks the row's last view.
        val target = if (width > 0 && e.x - child.left > width && child is android.view.ViewGroup && child.childCount > 1)
            child.getChildAt(child.childCount - 1) else child
        return target.performClick()
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}

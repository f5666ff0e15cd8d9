/*
 * Supplies a list that still lays out and binds items but never starts its own drag scrolling. A
 * touch that no item consumes is passed back up to the parent.
 */
package com.evdanix.duiavideomiddle.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that neither intercepts nor handles touch events.
 */
class UnTouchRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
    return false
  }

  override fun onTouchEvent(e: MotionEvent?): Boolean {
    return false
  }
}

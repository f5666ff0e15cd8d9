/*
 * Turns a touch gesture into one of four direction callbacks by comparing where the finger went
 * down with where it lifted. ACTION_DOWN stores the start point, and ACTION_UP classifies the
 * distance moved. The threshold is the system touch slop, read from the view's context on the
 * first event and then cached. The listener consumes the up event only when a direction is
 * recognized.
 */
package com.evdanix.lorlevia.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.View.OnTouchListener

abstract class ExtendedTouchListener : OnTouchListener {
    private var preX = 0
    private var preY = 0
    private var touchSlop: Int? = null
    private val MOVE_LEFT = 1011
    private val MOVE_RIGHT = 1012
    private val MOVE_TOP = 1013
    private val MOVE_BOTTOM = 1014
    /**
     * The axis that moved farther wins, with ties going to vertical, and it must reach touchSlop.
     * Example: with slop 8, down at (100,100) and up at (130,105), distanceX is 30 against 5, and
     * offsetX 30 is over 10, so the result is MOVE_LEFT. A gesture below slop returns -1.
     */
    private fun compare(x: Int, y: Int): Int {
        val offsetX = x - preX
        val offsetY = y - preY
        val distanceX = Math.abs(offsetX)
        val distanceY = Math.abs(offsetY)
        return if (distanceX > distanceY && distanceX >= touchSlop!!) {
            // A positive offset counts only when it exceeds 10; a positive offset of 10 or less
            // still takes the second branch.
            if (offsetX > 10) MOVE_LEFT else MOVE_RIGHT
        } else if (distanceX <= distanceY && distanceY >= touchSlop!!) {
            if (offsetY > 10) MOVE_BOTTOM else MOVE_TOP
        } else {
            -1
        }
    }

    abstract fun onLeftTouch(event: MotionEvent?)
    abstract fun onRightTouch(event: MotionEvent?)
    abstract fun onTopTouch(event: MotionEvent?)
    abstract fun onBottomTouch(event: MotionEvent?)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (touchSlop == null) {
            touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                preX = event.x.toInt()
                preY = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val eventType = compare(event.x.toInt(), event.y.toInt())
                if (eventType == MOVE_LEFT) {
                    onLeftTouch(event)
                    return true
                } else if (eventType == MOVE_RIGHT) {
                    onRightTouch(event)
                    return true
                } else if (eventType == MOVE_TOP) {
                    onTopTouch(event)
                    return true
                } else if (eventType == MOVE_BOTTOM) {
                    onBottomTouch(event)
                    return true
                }
            }
            else -> {
            }
        }
        // Reached for down, move and unclassified up events, leaving them to the view's own touch
        // handling.
        return false
    }

}

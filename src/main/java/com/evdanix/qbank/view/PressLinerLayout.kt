/*
 * Turns a held touch into a pressed or released signal for a LinearLayout. ACTION_DOWN posts
 * pressRunnable after the tap timeout, and when it runs setPress(true) fires. Moving beyond the
 * bounds plus touch slop, lifting, or cancelling removes the pending runnable and reports false.
 * pressState holds the last value sent. setPressListener must be called before any touch reaches
 * setPress, since the lateinit listener is invoked there.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

class PressLinerLayout : LinearLayout {
    private var lastX = 0f
    private var lastY = 0f
    private var touchSlop = 0
    lateinit var onPressListenter: (Boolean) -> Unit
    var pressState = false
    private val viewCache = mutableMapOf<Int, View>()
    private var pressRunnable = PressRunnable()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Coordinates are view-local, so the accepted area is the view's size widened by slop on every
     * side. With width 200 and slop 16, x from -16 up to but not including 216 passes.
     */
    fun isWithinBounds(x: Float, y: Float, slop: Float): Boolean {
        return x >= -slop && y >= -slop && x < ((right - left) + slop) && y < ((bottom - top) + slop)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("presss_ACTION_DOWN", "x==" + event!!.x + "  y==" + event.y)
                postDelayed(pressRunnable, ViewConfiguration.getTapTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                Log.e("presss_ACTION_MOVE", "x==" + x + "  y==" + y)
                // The scaled slop is read on the first move and then reused.
                if (touchSlop == 0) {
                    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                }
                if (!isWithinBounds(event!!.x, event.y, touchSlop.toFloat())) {
                    //如果移出了按压范围 取消监听
                    Log.e("presss_ACTION_MOVE", "removeCallbacks")
                    removeCallbacks(pressRunnable)
                    setPress(false)
                }
            }
            // UP reports false even if the delayed press never fired, whereas CANCEL reports only
            // when pressState is true.
            MotionEvent.ACTION_UP -> {
            Log.e("presss_ACTION_UP", "removeCallbacks")
            removeCallbacks(pressRunnable)
            Log.e("presss_ACTION_U", "setPress(false)")
            setPress(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.e("presss_ACTION_CANCEL", "setPress(false)")
                removeCallbacks(pressRunnable)
                if (pressState)
                    setPress(false)
            }
        }
        // Claiming ACTION_DOWN even when the superclass does not keeps the later MOVE, UP and
        // CANCEL events coming to this view.
        return super.onTouchEvent(event) || event?.action == MotionEvent.ACTION_DOWN
    }

    fun setPress(b: Boolean) {
        pressState = b
        onPressListenter.invoke(b)
    }

    fun setPressListener(lis: (Boolean) -> Unit) {
        this.onPressListenter = lis
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also { view ->
            viewCache[id] = view
        }
    }

    /**
     * It is inner so it can call setPress on this layout. A single instance is reused, so
     * removeCallbacks finds the one that was posted.
     */
    inner class PressRunnable : Runnable {
        override fun run() {
            Log.e("presss_ACTION", "setPress(true)")
                setPress(true)
        }
    }
}

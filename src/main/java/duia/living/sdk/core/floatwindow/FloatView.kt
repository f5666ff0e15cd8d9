/*
 * Wraps a child view in a FrameLayout that is placed straight into the WindowManager as a
 * floating, draggable and clickable overlay. The init block runs init(), which prepares layout
 * params: overlay type by API level, top-left gravity so x and y are offsets from that corner, not
 * focusable, sized to content. addToWindow and removeFromWindow attach and detach it, each guarded
 * by isAttachedToWindow. onTouchEvent moves the window during a drag and reports a short tap
 * through IFloatViewClick.
 */
package duia.living.sdk.core.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.evdanix.tool_core.helper.AppContext

import com.evdanix.library.duia_utils.DensityUtils as ScreenUtils

import kotlin.math.abs

class FloatView(childView: View, x: Int, y: Int) : FrameLayout(AppContext.getApplication()) {
    private var wmParams: WindowManager.LayoutParams? = null
    private var wm: WindowManager? = null
    private var mTouchStartX = 0f
    private var mTouchStartY = 0f
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isclick = false
    private var listener: IFloatViewClick? = null
    private var isAllowTouch = false
    fun setIsAllowTouch(flag: Boolean) {
        this.isAllowTouch = flag
    }

    /**
     * Returning true takes touches away from the child view so this view can drag; false lets the
     * child handle them.
     */
    public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isAllowTouch
    }

    private fun init(childView: View, x: Int, y: Int) {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wmParams = WindowManager.LayoutParams()
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            wmParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            wmParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        wmParams!!.gravity = Gravity.TOP or Gravity.LEFT
        wmParams!!.format = PixelFormat.RGBA_8888
        wmParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //  悬浮窗不获取焦点，按键事件交给后面的窗口
        wmParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        wmParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmParams!!.x = x
        wmParams!!.y = y

        addView(childView)
    }

    fun addToWindow(): Boolean {
        var result = false
        try {
            // Adding is skipped when already attached. Any exception from addView is swallowed and
            // reported as false.
            if (wm != null && !isAttachedToWindow) {
                wm?.addView(this, wmParams)
                result = true
            }
        } catch (ignored: Exception) {
        }
        return result
    }

    fun removeFromWindow(): Boolean {
        var result = false
        if (wm != null && isAttachedToWindow) {
            // Detaches synchronously, so the view is gone from the window when this returns.
            wm?.removeViewImmediate(this)
            result = true
        }
        return result
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen coordinates, with y reduced by the status bar height to match the window's y
        // offset.
        val x = event.rawX.toInt()
        val y =
            event.rawY.toInt() - ScreenUtils.getStatusBarHeight(AppContext.getApplication())

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                mTouchStartX = event.x
                mTouchStartY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val mTouchCurrentX = event.x
                val mTouchCurrentY = event.y
                // Moves only after the finger shifts more than 1 px from the down point.
                // Subtracting the touch offset keeps that point under the finger: down at local
                // (20, 30), raw (300, 530), status bar 50 gives window x 280, y 450.
                if (abs(mTouchStartX - mTouchCurrentX) > 1 || abs(mTouchStartY - mTouchCurrentY) > 1) {
                    wmParams?.x = (x - mTouchStartX).toInt()
                    wmParams?.y = (y - mTouchStartY).toInt()
                    wm?.updateViewLayout(this, wmParams)
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endTime = System.currentTimeMillis()
                // A cancel or a press longer than 100 ms is a drag, not a click: down then up
                // after 80 ms clicks, after 150 ms does not.
                if (event.action == MotionEvent.ACTION_CANCEL || endTime - startTime > 100) {
                    isclick = false
                } else {
                    isclick = true
                    if (listener != null) {
                        if (listener != null) {
                            listener!!.onFloatViewClick()
                        }
                    }
                }
            }
            else -> {}
        }
        return true
    }

    fun setFloatViewClickListener(listener: IFloatViewClick?) {
        this.listener = listener
    }

    interface IFloatViewClick {
        fun onFloatViewClick()
    }

    /**
     * Kotlin runs this block after the property initializers declared above it, so the fields set
     * by init() are not reset afterwards.
     */
    init {
        init(childView, x, y)
    }
}

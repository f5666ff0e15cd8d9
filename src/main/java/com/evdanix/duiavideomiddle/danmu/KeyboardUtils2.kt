/*
 * Groups static helpers for screen and status bar sizes, dp conversion, and showing or hiding the
 * soft keyboard. Keyboard detection uses one shared global layout listener on a decor view.
 * registerKeyboardListener installs it only while no listener is stored.
 * removeGlobalLayoutListener detaches it and clears the slot, so a later registration can install
 * a new one.
 */
package com.evdanix.duiavideomiddle.danmu

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

class KeyboardUtils2 {


    companion object {

        /**
         * Any reflection or resource failure falls back to 0; the field holds a resource id, which
         * getDimensionPixelSize turns into pixels.
         */
        fun getStatusBarHeight(context: Context): Int {
            var statusBarHeight = 0
            try {
                // 通过反射读取系统状态栏高度的资源 id
                val c = Class.forName("com.android.internal.R\$dimen")
                val o = c.newInstance()
                val field = c.getField("status_bar_height")
                val x = field.get(o).toString().toInt()
                statusBarHeight = context.resources.getDimensionPixelSize(x)
            } catch (e: Exception) {
                e.printStackTrace()
                statusBarHeight = 0
            }
            return statusBarHeight
        }

        fun getScreenHeight(context: Context): Int {
            val resources = context.resources
            val displayMetrics = resources.displayMetrics
            return displayMetrics.heightPixels
        }

        // 软键盘显示监听
        var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


        /**
         * Pass the same decor view the listener was added to; with a null view the slot is still
         * cleared, but the listener stays attached.
         */
        fun removeGlobalLayoutListener(inActivity: View?) {
            val listener = mGlobalLayoutListener
            if (listener != null) {
                if (inActivity != null) {
                    inActivity.getViewTreeObserver()?.removeOnGlobalLayoutListener(listener)
                }
                mGlobalLayoutListener = null
            }
        }
        fun showKeyboard(view: View) {

            val inputManager: InputMethodManager = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view, 2)
            inputManager.toggleSoftInput(2, 1)
        }
        /**
         * Hides the keyboard for the view's window, identified by its window token.
         */
        fun hideKeyboard(view: View) {
            val inputManager: InputMethodManager = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * 注册软键盘状态改变监听，监听软键盘状态的改变
         */
        fun registerKeyboardListener(
                context: Context, statusBarHeight: Int,
                mDecorView: View,
                mRoot: View,
                listener: OnKeyboardListener?
        ) {
            // A null listener registers nothing. The first layout pass only records a baseline
            // height, because 0 marks it as unset. After that, a drop of more than 300 px reports
            // SHOW with the positive drop, and a rise of more than 300 px reports HIDE with a
            // negative value. Any change updates the baseline. For example, 2000 to 1200 reports
            // SHOW with 800, back to 2000 reports HIDE with -800, and 2000 to 1900 reports nothing
            // but stores 1900.
            if (listener != null) {
                // Mutable box so the lambda can keep the height between layout passes.
                val mOldDecorViewHeight = Ref.IntRef()
                if (mGlobalLayoutListener == null) {
                    //当焦点改变或者当前可视化的一些东西改变的时候触发这个回调
                    mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        // 判断视图是否已经显示了软键盘
                        val r = Rect()
                        //取得当前窗口的可视区域
                        mDecorView.getWindowVisibleDisplayFrame(r)
                        //当前可视化区域高度 底部区域-顶部坐标
                        val decorViewHeight = r.height()
                        if (mOldDecorViewHeight.element == 0) {
                            mOldDecorViewHeight.element = decorViewHeight
                            return@OnGlobalLayoutListener
                        }
                        if (mOldDecorViewHeight.element != decorViewHeight) {
                            val deviation = mOldDecorViewHeight.element - decorViewHeight
                            if (deviation > 300) {//高度变小
                                listener?.onKeyboardChanged(KeyboardStatus.KEYBORD_SHOW, deviation)
                            } else if (Math.abs(deviation) > 300) {//高度变大
                                listener?.onKeyboardChanged(KeyboardStatus.KEYBORD_HIDE, deviation)
                            }
                            mOldDecorViewHeight.element = decorViewHeight
                        }
                    }
                    //对View添加全局布局监听
                    mDecorView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(mGlobalLayoutListener)
                }
            }
        }

        /**
         * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
         */
        fun dp2px(context: Context, dp: Int): Int {
            val density = context.resources.displayMetrics.density
            return (dp.toFloat() * density + 0.5/*+0.5 四舍五入*/).toInt()
        }


    }


    enum class KeyboardStatus {
        KEYBORD_SHOW, KEYBORD_HIDE
    }

    interface OnKeyboardListener {
        /**
         * hight carries the signed height change in pixels: positive for SHOW, negative for HIDE.
         */
        fun onKeyboardChanged(status:KeyboardStatus,hight:Int)
    }


}

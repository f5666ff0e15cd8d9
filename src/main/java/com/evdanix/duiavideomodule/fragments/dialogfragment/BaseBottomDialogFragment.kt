/*
 * Sizes a bottom-sheet dialog each time the fragment starts, from values that subclasses can
 * override. onStart reads getDialogHeight (60% of the display height by default) and getPeekHeight
 * (70% of the screen height). It writes the first to the design_bottom_sheet view's layout height
 * and the second to that view's BottomSheetBehavior.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.evdanix.duiavideomodule.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    abstract fun shouldCancelOnTouchOutside(): Boolean

    /**
     * For example, a display 2000 px tall gives a default height of 1200 px.
     */
    open fun getDialogHeight(context: Context): Int {
        return (context.resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    /**
     * Uses context!!, so it throws if the fragment is not attached. On a 2000 px screen this
     * returns 1400 px, which is more than the default 1200 px height.
     */
    open fun getPeekHeight(): Int {
        val context = context!!
        return (getScreenHeight(context) * 0.7).toInt()
    }

    protected fun getScreenHeight(context: Context): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {

        super.onStart()
        val dialogHeight = getDialogHeight(context!!)

        // The dialog is shown by super.onStart, so it can be set up here.
        dialog?.setCanceledOnTouchOutside(shouldCancelOnTouchOutside())

        dialog?.window!!.setGravity(Gravity.BOTTOM)

        val d = dialog as BottomSheetDialog

        val bottomSheet = d.window!!.findViewById<View>(R.id.design_bottom_sheet)


        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = dialogHeight
        bottomSheet.layoutParams = layoutParams

        // A transparent sheet background lets the inflated layout draw its own shape.
        bottomSheet.setBackgroundResource(R.color.transparent)

        // init the bottom sheet behavior
        BottomSheetBehavior.from(bottomSheet)
            .setPeekHeight(getPeekHeight())

    }

}

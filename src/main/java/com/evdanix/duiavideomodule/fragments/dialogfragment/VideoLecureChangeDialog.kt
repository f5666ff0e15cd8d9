/*
 * Shows a two-button dialog built from video_dialog_lecure_change. The caller makes it with
 * create(), then calls showDialog to display it and hand over one optional callback per button.
 * Once the activity is created, onActivityCreated wires tv_see_next to the left callback and
 * tv_do_test to the right one. Each handler runs its callback if there is one and then dismisses,
 * so every tap closes the dialog even when no callback was given.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper

class VideoLecureChangeDialog : BaseDialogHelper() {
    var leftListener:(()->Unit)? = null
    var rightListener:(()->Unit)? = null
    var type = 0

    companion object Factory {
        fun create(): VideoLecureChangeDialog {
            return VideoLecureChangeDialog().apply {
                canceledBack = true
                canceledOnTouchOutside = true
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lookups are null-safe: if the inflated layout lacks either id, that button simply
        // gets no handler and tapping it does nothing.
        view?.findViewById<TextView>(R.id.tv_see_next)?.setOnClickListener {
            onLeftClick(it)
        }
        view?.findViewById<TextView>(R.id.tv_do_test)?.setOnClickListener {
            onRightClick(it)
        }
    }

    private fun onLeftClick(view: View) {
        leftListener?.invoke()
        dismiss()
    }

    private fun onRightClick(view: View) {
        rightListener?.invoke()
        dismiss()
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        viewGroup: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.video_dialog_lecure_change, viewGroup, false)
    }

    /**
     * The listeners are assigned after show() is called. They are only read when a button is
     * tapped, so they just need to be in place before the first tap. Passing null for either one
     * turns that button into a plain close button.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        leftLis:(()->Unit)? = null,
        rightLis:(()->Unit)? = null) {
        show(fragmentManager, "VideoFinishQbankDialog")
        this.leftListener = leftLis
        this.rightListener = rightLis
        this.type = type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

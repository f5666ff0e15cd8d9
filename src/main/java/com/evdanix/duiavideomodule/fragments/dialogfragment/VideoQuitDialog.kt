/*
 * Shows a two-choice dialog built from video_dialog_quit, with a keep-going button (tv_goon) and a
 * quit button (tv_quit). create() builds the instance, and showDialog displays it and stores the
 * callbacks. onActivityCreated wires the buttons once the view exists. The keep-going button only
 * dismisses. The quit button runs rightListener when it is set and then dismisses.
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

class VideoQuitDialog : BaseDialogHelper() {
    var leftListener:(()->Unit)? = null
    var rightListener:(()->Unit)? = null
    var type = 0

    companion object Factory {
        fun create(): VideoQuitDialog {
            return VideoQuitDialog().apply {
                canceledBack = true
                canceledOnTouchOutside = true
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both handlers go through null-safe lookups, so a layout without either id leaves that
        // button unwired.
        view?.findViewById<TextView>(R.id.tv_goon)?.setOnClickListener {
            onGoOnClick(it)
        }
        view?.findViewById<TextView>(R.id.tv_quit)?.setOnClickListener {
            onQuitClick(it)
        }
    }

    /**
     * No callback is invoked here, so the caller is not notified when the user chooses to stay.
     */
    private fun onGoOnClick(view: View) {
        dismiss()
    }

    private fun onQuitClick(view: View) {
        // The callback runs first and dismiss() follows, so it runs while the dialog is still
        // showing.
        rightListener?.invoke()
        dismiss()
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        viewGroup: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.video_dialog_quit, viewGroup, false)
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        lis:(()->Unit)? = null,
        leftListener:(()->Unit)? = null) {
        show(fragmentManager, "VideoFinishQbankDialog")
        // rightListener is replaced only when lis is non-null. Passing null keeps any listener set
        // earlier on this instance. By contrast, leftListener is overwritten even with null.
        lis?.let {
            this.rightListener = it
        }
        this.leftListener = leftListener
        this.type = type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

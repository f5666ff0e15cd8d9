/*
 * Offers a continue-or-pause choice in a centered dialog built from video_dialog_wifi_remind.
 * create() configures the instance, and showDialog displays it and stores the continue callback.
 * onActivityCreated wires tv_continue and tv_pause once the view exists. Continue runs
 * continueListener, when set, and then dismisses. Pause only dismisses.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper

class VideoWifiRemindDialog : BaseDialogHelper() {
    var continueListener: (()->Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lookups are null-safe, so a layout missing either id leaves that button without a
        // handler.
        view?.findViewById<TextView>(R.id.tv_continue)?.setOnClickListener {
            onContinueClick(it)
        }
        view?.findViewById<TextView>(R.id.tv_pause)?.setOnClickListener {
            onPauseClick(it)
        }
    }

    private fun onContinueClick(it: View) {
        // The callback runs before dismiss(), while the dialog is still attached.
        continueListener?.invoke()
        dismiss()
    }

    private fun onPauseClick(it: View) {
        // No callback is invoked, so the caller is not told that the user chose to pause.
        dismiss()
    }

    companion object Factory {
        fun create(): VideoWifiRemindDialog {
            return VideoWifiRemindDialog().apply {
                canceledBack = true
                canceledOnTouchOutside = true
                gravity = Gravity.CENTER
                width = 0.75f
            }
        }
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        viewGroup: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.video_dialog_wifi_remind, viewGroup, false)
    }

    fun showDialog(fragmentManager: FragmentManager,
                   lis: (()->Unit)? = null
    ) {
        // The listener is assigned after show(); it only has to be in place before the user taps
        // continue.
        show(fragmentManager, "VideoWifiRemindDialog")
        // A null lis leaves any earlier continueListener in place rather than clearing it, so a
        // reused instance keeps its old callback.
        lis?.let {
            this.continueListener = lis
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

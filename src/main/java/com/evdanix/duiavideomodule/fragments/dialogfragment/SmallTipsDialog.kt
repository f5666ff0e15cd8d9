/*
 * Builds a small centered tip dialog that can be cancelled with back or an outside touch and
 * closes from its single button. create() sets the dialog options, and showDialog shows it under a
 * fixed tag.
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

class SmallTipsDialog : BaseDialogHelper() {
    companion object {
        fun create(): SmallTipsDialog {
            val dialog = SmallTipsDialog()
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.CENTER)
            // The value 0.75f is passed to BaseDialogHelper, which applies it as the width.
            dialog.setWidth(0.75f)
            return dialog
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag lets the fragment manager find this dialog later.
        show(fragmentManager, "coursefeedbackdialog")
        this.tipsType = tipsType
    }

    /**
     * Inflating with attachToRoot false leaves it to BaseDialogHelper to attach the view.
     */
    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View? {
        return inflater?.inflate(R.layout.video_dialog_s_tips, viewGroup , false)
    }

    var tipsType: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The button is looked up only after the view exists, and if the view or the tv_btn button
        // is missing, no listener is set.
        view?.let {
            it.findViewById<TextView>(R.id.tv_btn)?.let {
                it.setOnClickListener {
                    dismissOnClick(it)
                }
            }
        }
    }
    private fun dismissOnClick(view: View) {
        dismiss()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

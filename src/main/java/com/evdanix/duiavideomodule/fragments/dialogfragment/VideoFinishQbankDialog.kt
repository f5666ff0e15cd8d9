/*
 * Builds a two-button dialog for the moment a video finishes, and each button runs an optional
 * callback and then closes it. create() makes it cancellable, and showWithListeners shows it and
 * stores the callbacks.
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

class VideoFinishQbankDialog : BaseDialogHelper() {
    companion object {
        fun create(): VideoFinishQbankDialog {
            val dialog = VideoFinishQbankDialog()
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    fun showWithListeners(fragmentManager: FragmentManager,leftLis:(()->Unit)? = null,rightLis:(()->Unit)? = null) {
        // The listeners are assigned right after show, and because the fragment transaction is
        // committed later, they are already in place before any click can happen.
        show(fragmentManager, "VideoFinishQbankDialog")
        leftListener = leftLis
        rightListener = rightLis
        this.resultType = resultType
    }
    var leftListener:(()->Unit)? = null
    var rightListener:(()->Unit)? = null
    /**
     * Inflating with attachToRoot false leaves it to BaseDialogHelper to attach the view.
     */
    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View? {
        return inflater?.inflate(R.layout.video_dialog_finsh_qbank, viewGroup , false)
    }

    var resultType: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tv_no_test button maps to the left callback and tv_test to the right one, and a
        // missing button simply gets no listener.
        view?.let {
            it.findViewById<TextView>(R.id.tv_no_test)?.let {
                it.setOnClickListener {
                    onLeftClick(it)
                }
            }
        }
        view?.let {
            it.findViewById<TextView>(R.id.tv_test)?.let {
                it.setOnClickListener {
                    onRightClick(it)
                }
            }
        }
    }
    /**
     * The left button calls leftListener and then closes the dialog.
     */
    private fun onLeftClick(view: View) {
        leftListener?.invoke()
        dismiss()
    }

    /**
     * The right button runs its callback first, so it still works while the dialog is showing, and
     * a null callback only closes it.
     */
    private fun onRightClick(view: View) {
        rightListener?.invoke()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows a notice dialog whose only job is to be read and dismissed. create() sets the back,
 * outside-touch and gravity options, withTime() stores a date string, and showDialog() shows the
 * dialog. Once the view exists, onActivityCreated looks up the three views, adds the stored time
 * to a fixed message, and routes clicks on the close icon and the action text to onClick, which
 * dismisses the dialog.
 */
package com.evdanix.cyleria.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.cyleria.R
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper

class MyKnowDialog : BaseDialogHelper(), Callbacks.ClickListener {

    var tv_content: TextView? = null
    var closeView: ImageView? = null
    var actionView: TextView? = null
    /**
     * Read only in onActivityCreated, so withTime must be called before the view is created; if it
     * is null or empty, the layout's own text stays.
     */
    var time: String? = null

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.ai_dialog_knows, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.tv_content = this.view?.findViewById(R.id.tv_know_content)
        this.closeView = this.view?.findViewById(R.id.iv_knows_close)
        this.actionView = this.view?.findViewById(R.id.tv_know_action)
        if (!TextUtils.isEmpty(this.time)) {
            tv_content?.text = "重修服务期已延期至" + this.time
        }
        // This dialog itself is the listener for both views, so their clicks arrive at onClick
        // below.
        BindingClickHelper.bindClicks(this.closeView, this)
        BindingClickHelper.bindClicks(this.actionView, this)
    }

    /**
     * Returns the same instance so it can be chained, as in
     * create(...)?.withTime(t)?.showDialog(fm).
     */
    fun withTime(time: String): MyKnowDialog? {
        this.time = time
        return this
    }

    /**
     * Shows this dialog with the given manager, the one of the screen it shows over.
     */
    fun showDialog(manager: FragmentManager) {
        // With a null tag, findFragmentByTag cannot look this dialog up later.
        this.show(manager, null)
    }

    override fun onClick(v: View?) {
        // Both the close icon and the action text just dismiss; any other id is ignored.
        when (v?.id) {
            R.id.iv_knows_close, R.id.tv_know_action -> {
                this.dismiss()
            }
        }
    }

    companion object KnowDialogFactory {
        /**
         * Every option is passed in by the caller; the result is never actually null.
         */
        fun create(canceledBack: Boolean, canceledOnTouchOutside: Boolean, gravity: Int): MyKnowDialog? {
            val myDialog = MyKnowDialog()
            myDialog.setCanceledBack(canceledBack)
            myDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            myDialog.setGravity(gravity)
            return myDialog
        }
    }
}

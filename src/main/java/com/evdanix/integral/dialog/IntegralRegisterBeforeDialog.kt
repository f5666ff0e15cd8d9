/*
 * Shows a registration prompt that fetches a points amount from the network and writes it into the
 * dialog. The result reaches the view through companion state. onActivityCreated stores the
 * current view in mView, the shared callback writes into whatever view mView holds, and
 * onDestroyView clears mView only if it still belongs to this dialog. Opening the dialog also
 * records in shared preferences that the gift prompt was shown.
 */
package com.evdanix.integral.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.facade.UserInfoHelper
import com.evdanix.integral.R
import com.evdanix.integral.net.IntegralNetService
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

class IntegralRegisterBeforeDialog : BaseDialogHelper() {
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.intg_activity_register_before_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view
        if (view != null) {
            // mView lives in the companion and is shared by every instance, so the most recently
            // created dialog receives the result.
            mView = this.view
            // Both buttons share one listener, which tells them apart by view id.
            BindingClickHelper.subscribeClicks(view.findViewById(R.id.intg_register_before_dialog_go_login), registerbeforeClick)
            BindingClickHelper.subscribeClicks(view.findViewById(R.id.intg_register_before_dialog_close), registerbeforeClick)
        }
        val net = IntegralNetService()
        // The query result may arrive after dismissal; the callback then finds no stored view and
        // writes nothing.
        net.queryRegisteredIntegral(registerIntegralCallBack)
        isCanceledBack = false
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        SharedPrefsHelper.setShowIntegralGift(true)
    }

    override fun onDestroyView() {
        // The identity check stops an older dialog from clearing a newer dialog's view when the
        // older one is destroyed later.
        if (mView === this.view) {
            mView = null
        }
        super.onDestroyView()
    }

    private var registerbeforeClick = Callbacks.ClickListener { view ->
        when (view.id) {
            // The login scheme is launched only when the user is not logged in. In either case the
            // dialog is dismissed after the when block.
            R.id.intg_register_before_dialog_go_login -> if (!UserInfoHelper.isLogin2()) {
                val bundle = Bundle()
                bundle.putString("type", "samplecoapp")
                bundle.putString("task", "finish")
                bundle.putString("scene", "home_page")
                bundle.putString("position", "r_xsydzc_homeregister")
                SchemeHelper.startScheme(61591, bundle)
            }
            R.id.intg_register_before_dialog_close -> {
            }
            // clicks from any other view leave the dialog open
            else -> return@ClickListener
        }
        dismiss()
    }

    companion object {
        private var manager: FragmentManager? = null
        private var mView: View? = null
        private var mIntegralNum = ""
        /**
         * A single callback object in the companion serves every dialog. It holds no reference to
         * a dialog, only to mView.
         */
        private var registerIntegralCallBack = object : MVPModelCallbacks<String> {
            override fun onSuccess(o: String?) {
                // The raw text is stored even when it is not shown, and a null result becomes
                // "null". For example, "30" parses to 30 and is written to the view, while "0",
                // "abc" or null give 0 and leave the view unchanged.
                mIntegralNum = o.toString()
                if ((o?.toIntOrNull() ?: 0) > 0) {
                    (mView?.findViewById<View>(R.id.inte_register_before_dialog_num) as TextView?)?.text = mIntegralNum
                }
            }

            // Errors and exceptions leave the number text as the layout defines it.
            override fun onError(o: Throwable?) {
            }

            override fun onException(o: BaseModel<*>?) {
            }
        }

        fun show(manager: FragmentManager) {
            this.manager = manager
        }
    }
}

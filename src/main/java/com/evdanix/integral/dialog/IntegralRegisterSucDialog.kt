/*
 * Shows a centred dialog after registration that back and outside taps cannot close, and fills in
 * the registered points once the network query answers. onActivityCreated wires both buttons to
 * one listener, stores the view in the companion field mView and starts the query. The companion
 * callback then writes the number into mView, so the view must be stored before the reply arrives.
 * onDestroyView clears mView again.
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
import com.evdanix.integral.R
import com.evdanix.integral.net.IntegralNetService
import com.evdanix.module_frame.integral.IntgHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

class IntegralRegisterSucDialog : BaseDialogHelper() {
    override fun createView(mContext: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.intg_activity_register_suc_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            mView = view
            BindingClickHelper.subscribeClicks(it.findViewById<View>(R.id.intg_register_suc_dialog_go_center), registerSucClick)
            BindingClickHelper.subscribeClicks(it.findViewById<View>(R.id.intg_register_suc_dialog_close), registerSucClick)
        }
        IntegralNetService().queryRegisteredIntegral(registerIntegralCallBack)

        setCanceledBack(false)
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        SharedPrefsHelper.flag = false
    }
    override fun onDestroyView() {
        // Clears mView only when it still holds this dialog's own view, so a view stored by a
        // newer instance is left in place.
        if (mView === view) mView = null
        super.onDestroyView()
    }
    /**
     * Both known buttons end in dismiss(); the centre button first asks the integral callback to
     * open the points centre, passing false. Any other view id returns before dismissing.
     */
    private val registerSucClick = Callbacks.ClickListener {
        when (it.id) {
            R.id.intg_register_suc_dialog_go_center -> {
                IntgHelper.getInstance().intgCallBack?.jumpIntegralCenterNewActivity(false)
            }
            R.id.intg_register_suc_dialog_close -> {
            }
            else->{
                return@ClickListener
            }
        }
        dismiss()
    }
    companion object {
        private var manager: FragmentManager? = null

        //只记录传入的FragmentManager
        fun show(manager: FragmentManager) {
            this.manager = manager
        }
        private var mView: View? = null
        private var mIntegralNum = ""

        //注册积分请求的回调
        private var registerIntegralCallBack = object : MVPModelCallbacks<String> {
            override fun onSuccess(integer: String?) {
                mIntegralNum = integer.toString()
                //积分大于0时显示到界面上
                if (integer != null && (integer.toIntOrNull() ?: 0) > 0) {
                    mView?.findViewById<TextView>(R.id.inte_register_suc_dialog_num)?.text = mIntegralNum

                }
            }

            override fun onError(e: Throwable?) {

            }

            override fun onException(exceptionResponse: BaseModel<*>?) {

            }
        }
    }
}

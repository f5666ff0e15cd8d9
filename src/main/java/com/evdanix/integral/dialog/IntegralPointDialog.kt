/*
 * Shows a two-button prompt whose title and confirm text depend on a type code passed to show. A
 * code of 1 (INTEGRAL_LAST) selects the "lack" string resources, and 2 (INTEGRAL_FAIL) selects the
 * "fail" ones. Confirm asks the integral callback to open the integral center and then closes;
 * cancel only closes. Both listeners are fields that are bound to the buttons once the view
 * exists.
 */
package com.evdanix.integral.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.integral.R
import com.evdanix.module_frame.integral.IntgHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper

class IntegralPointDialog : BaseDialogHelper() {
    /**
     * Stays -1 until show(manager, type) sets it. Any value other than 1 or 2 leaves the title and
     * confirm text as the layout defines them.
     */
    private var type = -1
    private var manager: FragmentManager? = null
    private var tv_title: TextView? = null
    private var tv_cancel: TextView? = null
    private var tv_sure: TextView? = null
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.intg_dialog_redeempf, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These settings replace the ones the companion instance applies. Once the view is
        // created, the dialog cannot be cancelled by back press or outside touch, even though
        // instance enables both.
        isCanceledBack = false
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        if (view != null) {
            tv_title = view?.findViewById<View>(R.id.intg_redeempf_title) as TextView?
            tv_cancel = view?.findViewById<View>(R.id.intg_redeempf_cancel) as TextView?
            tv_sure = view?.findViewById<View>(R.id.intg_redeempf_sure) as TextView?
            when (type) {
                1 -> {
                    tv_title?.text = getString(R.string.intg_dialog_redeempoints_lack)
                    tv_sure?.text = getString(R.string.intg_dialog_redeempoints_sure_lack)
                }
                2 -> {
                    tv_title?.text = getString(R.string.intg_dialog_redeempoints_fail)
                    tv_sure?.text = getString(R.string.intg_dialog_redeempoints_sure_fail)
                }
            }
            tv_cancel?.text = getString(R.string.intg_dialog_redeempoints_cancel)
            // Binding happens only when the view exists, so without a view neither button gets a
            // listener.
            BindingClickHelper.bindClicks(tv_sure, sureClick)
            BindingClickHelper.bindClicks(tv_cancel, cancelClick)
        }
    }

    /**
     * The callback lookup is null-checked, so the dialog still closes when no callback is
     * registered.
     */
    var sureClick = Callbacks.ClickListener {
        val intgCallBack = IntgHelper.getInstance().intgCallBack
        intgCallBack?.jumpIntegralCenterNewActivity(false)
        dismiss()
    }
    var cancelClick = Callbacks.ClickListener {
        dismiss()
    }

    /**
     * Stores the type before the framework show, because the texts are chosen later in
     * onActivityCreated. For example, show(fm, INTEGRAL_FAIL) gives the fail title and the fail
     * confirm text.
     */
    fun show(manager: FragmentManager, type: Int) {
        this.manager = manager
        this.type = type
        show(manager, null)
    }

    companion object {
        var INTEGRAL_LAST = 1
        var INTEGRAL_FAIL = 2
        val instance: IntegralPointDialog?
            get() {
                val dialog = IntegralPointDialog()
                dialog.isCanceledBack = true
                dialog.setCanceledOnTouchOutside(true)
                dialog.setGravity(Gravity.CENTER)
                return dialog
            }
    }
}

/*
 * Shows a centered confirmation dialog that names the user's current SKU and a SKU to switch to.
 * Callers get a preconfigured dialog from the companion, fill it through setSkuInfo, and then show
 * it. Confirming hands the new SKU id to the integral callback, opens the goods list for that SKU
 * and closes the dialog. The close icon only dismisses.
 */
package com.evdanix.integral.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.integral.R
import com.evdanix.module_frame.integral.IntgHelper
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import pay.clientZfb.PageTypes
import pay.freelogin.WapJumpUtils

class ChangeSkuDialog : BaseDialogHelper() {
    var currentSkuName = ""
    var changeSkuName = ""
    var changeSkuId = 0
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.intg_dialog_change_sku, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view
        val tvCurrent = view!!.findViewById<TextView>(R.id.tv_current_skuName)
        val tvChange = view.findViewById<TextView>(R.id.tv_change_skuName)
        tvCurrent.text = currentSkuName
        tvChange.text = changeSkuName
        // Confirming reports the change through the callback before navigating. intgCallBack is
        // dereferenced with !!, so a callback must be registered before the button is tapped.
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_change)) {
            //修改用户信息
            IntgHelper.getInstance().intgCallBack!!.changeSku(changeSkuId)
            //跳转商品页
            WapJumpUtils.jumpToGoodsList(activity, changeSkuId, PageTypes.PageType.my.type)
            dismiss()
        }
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.iv_close)) { dismiss() }
    }

    /**
     * Returns the same dialog so it can be chained between instance and show. The values must be
     * set before onActivityCreated, which copies them into the text views once.
     */
    fun setSkuInfo(currentSkuName: String, changeSkuName: String, changeSkuId:Int) = apply {
        this.currentSkuName = currentSkuName
        this.changeSkuName = changeSkuName
        this.changeSkuId = changeSkuId
    }

    companion object {
        /**
         * Each read builds a new dialog that cannot be dismissed by back press or by a touch
         * outside it.
         */
        val instance: ChangeSkuDialog?
            get() {
                val dialog = ChangeSkuDialog()
                dialog.isCanceledBack = false
                dialog.setCanceledOnTouchOutside(false)
                dialog.setGravity(Gravity.CENTER)
                return dialog
            }
    }
}

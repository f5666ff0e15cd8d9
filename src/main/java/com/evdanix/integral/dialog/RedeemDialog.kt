/*
 * Shows a centered confirm dialog for redeeming points for the VIP item stored for the current
 * SKU, and runs the exchange when the user confirms. The show overloads keep the FragmentManager
 * and an optional callback. onActivityCreated then loads the stored item, colors its price in the
 * content text and binds the two buttons. Confirming calls commodityExchange, and every outcome
 * opens a follow-up dialog through the stored manager and dismisses this one. So one of the show
 * overloads must run before the confirm click.
 */
package com.evdanix.integral.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.facade.StudyDataHelper
import com.evdanix.integral.R
import com.evdanix.integral.dialog.model.IntegralDialogModel
import com.evdanix.integral.entity.IntegraCommdityEntity
import com.evdanix.integral.entity.IntegraVipSkuEntity
import com.evdanix.module_frame.integral.IntegralDialogCallback
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.google.gson.Gson

class RedeemDialog : BaseDialogHelper() {
    var tv_cancel: TextView? = null
    var tv_sure: TextView? = null
    var tv_content: TextView? = null
    var callback: IntegralDialogCallback? = null
    private var manager: FragmentManager? = null

    companion object {
        /**
         * Builds a new dialog on every access, never a shared one. The cancelable settings here
         * are replaced with false in onActivityCreated.
         */
        val instance: RedeemDialog?
            get() {
                val tipDialog = RedeemDialog()
                tipDialog.setCanceledBack(true)
                tipDialog.setCanceledOnTouchOutside(true)
                tipDialog.setGravity(Gravity.CENTER)
                return tipDialog
            }
    }

    fun show(manager: FragmentManager) {
        this.manager = manager

        show(manager, null)
    }

    fun show(manager: FragmentManager, callback: IntegralDialogCallback) {
        this.manager = manager
        // Keeping the callback lets a later success pass it on to RedeemSuccessDialog.
        this.callback = callback

        show(manager, null)
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.intg_dialog_redeem, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (null != getView()) {
            tv_cancel = getView()?.findViewById(R.id.intg_redeem_cancel)
            tv_sure = getView()?.findViewById(R.id.intg_redeem_sure)
            tv_content = getView()?.findViewById(R.id.intg_redeem_content)

            // The cached JSON is keyed by the current SKU id. If nothing parses to an entity,
            // vipComm stays null, the content text is left unset and confirming does nothing.
            val json = SharedPrefsHelper.getVipComm(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt())
            vipComm = Gson().fromJson<IntegraVipSkuEntity>(json, IntegraVipSkuEntity::class.java!!)

            if (null != vipComm) {
                val content = getString(R.string.intg_dialog_redeem_content, (vipComm as IntegraVipSkuEntity).money)
                val spannableString: SpannableString = SpannableString(content)
                val colorSpan = ForegroundColorSpan(resources.getColor(R.color.intg_dialog_txt))
                val flag = getString(R.string.intg_dialog_redeem_content)
                // The span start comes from the raw template, not the formatted text, so it only
                // lines up when all text before the last '%' formats unchanged. For example, with
                // that '%' at index 6 and money 120, end is 9 and indices 6 to 8 are colored.
                val start = flag.lastIndexOf("%")
                val end = ((vipComm as IntegraVipSkuEntity).money.toString().length) + start
                spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_content?.text = spannableString
            }

            tv_sure?.text = getString(R.string.intg_dialog_redeem_sure)
            tv_cancel?.text = getString(R.string.intg_dialog_redeem_cancel)

            BindingClickHelper.bindClicks(tv_sure, sureClick)
            BindingClickHelper.bindClicks(tv_cancel, cancelClick)

        }


        // These run after the view setup, so the dialog can then only be closed through its
        // buttons.
        setCanceledBack(false)
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
    }

    var cancelClick: Callbacks.ClickListener = Callbacks.ClickListener {
        dismiss()
    }


    var vipComm: IntegraVipSkuEntity? = null

    var sureClick: Callbacks.ClickListener = Callbacks.ClickListener {
        if (null != vipComm) {
            var model: IntegralDialogModel = IntegralDialogModel()

            // The SKU id is read again at click time rather than reused from the view setup.
            model.commodityExchange(vipComm!!.id, StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(), 0, 0, object : MVPModelCallbacks<IntegraCommdityEntity> {
                override fun onSuccess(t: IntegraCommdityEntity?) {
                    if (null != t) {
                        // The success dialog needs the manager; after show(manager) without a
                        // callback it is shown through the overload that takes none.
                        val currentCallback = callback
                        if (null != currentCallback) {
                            RedeemSuccessDialog.getInstance()?.show(manager!!, t.changeId, t.commodityId, currentCallback)
                        } else {
                            RedeemSuccessDialog.getInstance()?.show(manager!!, t.changeId, t.commodityId)
                        }
                    }
                    // The dialog is dismissed on every success result, including a null entity, in
                    // which case no follow-up dialog opens.
                    dismiss()
                }

                override fun onError(throwable: Throwable?) {
                    IntegralPointDialog.instance?.show(manager!!, IntegralPointDialog.INTEGRAL_FAIL)
                    dismiss()
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    // baseModel is force-unwrapped, so a null value throws before any dialog shows
                    // or this one is dismissed.
                    if (500002 == baseModel!!.state) {//积分不足
                        IntegralPointDialog.instance?.show(manager!!, IntegralPointDialog.INTEGRAL_LAST)
                    } else {//兑换失败
                        IntegralPointDialog.instance?.show(manager!!, IntegralPointDialog.INTEGRAL_FAIL)
                    }
                    dismiss()
                }
            })

        }
    }
}

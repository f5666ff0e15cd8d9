/*
 * Shows a centered dialog asking whether to place a privilege call, then reports the outcome.
 * showPrivilegeDialog stores the privilege type, service-time flag, deferral time and order id,
 * then shows the dialog. onActivityCreated reads those fields to fill the title and content and to
 * wire the buttons. Confirming calls fetchOrderStatus with the order id: success posts a sticky
 * CodeEvent and shows a success toast, while error or exception shows a failure toast, and the
 * dialog closes in every case.
 */
package com.evdanix.duiaviphomepage.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.state.CodeEvent
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

/**
 * des:领取特权显示dialog
 **/
class FDprivilegeDialog : BaseDialogHelper() {
    /**
     * Set by both show methods and handed to remove in onDestroy, so it stays null if the dialog
     * is shown some other way.
     */
    private var fragmentManager:FragmentManager?=null
    private var callType: Int = 0//0 节假日不在服务时间 1在服务时间内

    //特权类型
    private var privilegeType: Int = 0
    /**
     * Epoch milliseconds, read only when callType is 0, to build the holiday delay message.
     */
    private var deferredTime: Long = 0L
    /**
     * Used only when the confirm button sends the order status request.
     */
    private var orderId:Long = 0
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.vip_dialog_fdetail,container,false)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }
    /**
     * 显示特权dialog
     * @param callType Int 0 节假日不在服务时间 1在服务时间内
     */
    fun showPrivilegeDialog(manager: FragmentManager,privilegeType:Int,callType:Int,deferredTime:Long,orderId:Long) {
        // These fields must be set before show, because onActivityCreated reads them when the view
        // is built.
        fragmentManager = manager
        this.privilegeType = privilegeType
        this.callType = callType
        this.deferredTime = deferredTime
        this.orderId = orderId
        show(manager, null)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let {
            val title = it.findViewById<TextView>(R.id.intg_redeemps_title)
            val content = it.findViewById<TextView>(R.id.intg_redeemps_content)
            val cancel = it.findViewById<TextView>(R.id.intg_redeemps_cancel)
            val sure = it.findViewById<TextView>(R.id.intg_redeemps_sure)
            // Only types 1, 5 and 6 set text; any other type keeps whatever the layout itself
            // holds.
            when(privilegeType){
                1,5->{
                    title?.text = getString(R.string.vip_fdetail_dialog_title)
                    // Any nonzero callType counts as service time; type 5 promises a phone call
                    // and type 1 a WeChat contact.
                    if(callType!=0){
                        //服务时间内
                        if(privilegeType==5){
                            content?.text = "呼叫后，职业规划师将在24小时内通过电话与您联系"
                        }else{
                            content?.text = "呼叫后，职业规划师将在24小时内通过微信与您联系"
                        }
                    }else{
                        //非服务时间
                        content?.text = StringBuilder().apply {
                            append("由于节假日服务延迟至")
                            // The deferral time is formatted with the pattern, giving
                            // year.month.day hour:minute between the two fixed phrases.
                            append(TimeUtils.millis2String(deferredTime,"yyyy.MM.dd HH:mm"))
                            append("请您谅解")
                        }.toString()
                    }
                }
                // Type 6 uses a literal title rather than the string resource and promises contact
                // within 30 minutes; its holiday branch matches types 1 and 5.
                6->{
                    title?.text = "立即为您呼叫高级教务管家吗？"
                    if(callType!=0){
                        //服务时间内
                        content?.text = "呼叫后，教务管家将在30分钟内通过微信与您联系"
                    }else{
                        //非服务时间
                        content?.text = StringBuilder().apply {
                            append("由于节假日服务延迟至")
                            append(TimeUtils.millis2String(deferredTime,"yyyy.MM.dd HH:mm"))
                            append("请您谅解")
                        }.toString()
                    }
                }
            }
            cancel?.setOnClickListener {
                dismiss()
            }
            sure?.setOnClickListener {
                // A new model is created on each click; the returned string is not read, only
                // which callback fires.
                VipHomeModel().fetchOrderStatus(orderId,object :MVPModelCallbacks<String>{
                    override fun onSuccess(t: String?) {
                        val event = CodeEvent()
                        // Type 6 posts code 100002 with no type, while other types post 100001
                        // with privilegeType attached. The event is sticky, so a subscriber that
                        // registers later still receives it.
                        if(privilegeType==6){
                            event.setCode(100002)
                        }else{
                            event.setCode(100001)
                            event.setType(privilegeType)
                        }
                        EventBusHelper.postSticky(event)
                        ToastUtils2.showShortFormat("呼叫成功")
                        dismiss()
                    }

                    // Error and exception are handled the same way: a failure toast, then dismiss.
                    override fun onError(e: Throwable?) {
                        ToastUtils2.showShortFormat("呼叫失败")
                        dismiss()
                    }

                    override fun onException(baseModel: BaseModel<*>?) {
                        ToastUtils2.showShortFormat("呼叫失败")
                        dismiss()
                    }

                })


            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passes the stored manager to the base remove after destruction.
        remove(fragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This path stores only the manager, so privilegeType stays 0. No text branch matches, and
     * confirming posts code 100001 with type 0.
     */
    fun show(manager: FragmentManager) {
        fragmentManager = manager
        show(manager, null)
    }

    companion object{
        /**
         * Configures the dialog to close on back press and outside touch and to sit centered; it
         * does not set the fields that showPrivilegeDialog fills.
         */
        fun newInstance():FDprivilegeDialog?{
            val fDprivilegeDialog = FDprivilegeDialog()
            fDprivilegeDialog.setCanceledBack(true)
            fDprivilegeDialog.setCanceledOnTouchOutside(true)
            fDprivilegeDialog.setGravity(Gravity.CENTER)
            return fDprivilegeDialog

        }
    }
}

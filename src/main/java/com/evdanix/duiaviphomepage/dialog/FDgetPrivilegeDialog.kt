/*
 * A centered, cancelable dialog that confirms a claimed benefit, with its texts and button action
 * chosen by the integer type. Types 2 and 3 show an expiry date and open the red envelope screen.
 * Types 1 and 5 post a sticky CodeEvent. Type 4 shows a VIP expiry and switches to the question
 * bank of skuId. Type 7 opens the integral center. The show overloads fill the fields first, and
 * onActivityCreated and the nested ClickListener read them later. Any other type keeps the
 * layout's own texts, and its button runs no branch.
 */
package com.evdanix.duiaviphomepage.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import app.state.CodeEvent

/**
 * @use 领取VIP权益弹窗
 */
class FDgetPrivilegeDialog : BaseDialogHelper() {
    private var fragmentManager: FragmentManager? = null
    private var date: Long = 0
    private var type: Int = 0
    private var parentId: Int = -1
    /**
     * Set only by showWithDetails and used only by the type 4 button, converted to Long.
     */
    private var skuId = 0


    companion object Factory {
        /**
         * Configures back-press and outside-touch cancellation and center gravity before the
         * instance is returned.
         */
        fun create(): FDgetPrivilegeDialog? = FDgetPrivilegeDialog().apply {
            setCanceledBack(true)
            setCanceledOnTouchOutside(true)
            setGravity(Gravity.CENTER)
        }
    }

    fun show(manager: FragmentManager) {
        this.fragmentManager = manager
        show(manager, null)
    }

    /**
     * Leaves date and skuId at their current values, which are 0 on a fresh instance.
     */
    fun show(manager: FragmentManager, type: Int, parentId: Int) {
        this.fragmentManager = manager
        this.type = type
        this.parentId = parentId
        show(manager, null)
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.vip_dialog_gethb, container, false)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    fun showWithDetails(manager: FragmentManager, date: Long, type: Int, parentId: Int, skuId: Int) {
        fragmentManager = manager
        this.date = date
        this.type = type
        this.parentId = parentId
        this.skuId = skuId
        show(manager, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // For types 1 and 5, closing posts the same sticky CodeEvent (code 100003 plus the type)
        // as the main button. Either way of leaving therefore reports the same event. Because the
        // event is sticky, subscribers that register later still receive it.
        view?.findViewById<ImageView>(R.id.iv_hb_tc_close)?.setOnClickListener {
            if (type == 1 || type == 5) {
                val codeEvent = CodeEvent()
                codeEvent.setCode(100003)
                codeEvent.setType(type)
                EventBusHelper.postSticky(codeEvent)
            }
            dismiss()
        }
        val mTvTc = view?.findViewById<TextView>(R.id.tv_hb_tc)
        val mTvUse = view?.findViewById<TextView>(R.id.tv_hb_tc_use)
        val mTvGet = view?.findViewById<TextView>(R.id.tv_hb_tc_get)
        val mTvDate = view?.findViewById<TextView>(R.id.tv_hb_tc_date)
        // Example: type 4 with date set shows "VIP有效期至" followed by the date formatted as
        // yyyy.MM.dd HH:mm. Type 7 shows no date.
        when (type) {
            2, 3 -> {
                mTvTc?.text = "领取成功"
                mTvUse?.text = "立即使用"
                mTvGet?.text = "使用有效期至"
                mTvDate?.text = TimeUtils.millis2String(date, "yyyy.MM.dd HH:mm")
            }
            1, 5 -> {
                mTvTc?.text = "开通成功"
                mTvUse?.text = "知道了"
                mTvGet?.text = "您可以呼叫规划师"
                mTvDate?.text = "享受定制服务"
            }
            7 -> {
                mTvTc?.text = "领取成功"
                mTvUse?.text = "前往积分中心"
                mTvGet?.text = "积分活动、积分奖品等你来"
                mTvDate?.text = ""
            }
            4 -> {
                mTvTc?.text = "开通成功"
                mTvUse?.text = "前往VIP题库"
                mTvGet?.text = "VIP有效期至"
                mTvDate?.text = TimeUtils.millis2String(date, "yyyy.MM.dd HH:mm")
            }
        }
        // The listener keeps a reference to this dialog and reads type and skuId at click time,
        // not when it is attached.
        mTvUse?.setOnClickListener(ClickListener(this))
        super.onActivityCreated(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passes the manager stored by the show methods to BaseDialogHelper.remove after
        // destruction.
        remove(fragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Being nested, it can read the dialog's private type and skuId fields. Every handled branch
     * ends with dismiss.
     */
    private class ClickListener(private val dialog: FDgetPrivilegeDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (dialog.type) {
                1, 5 -> {
                    val codeEvent = CodeEvent()
                    codeEvent.setCode(100003)
                    codeEvent.setType(dialog.type)
                    EventBusHelper.postSticky(codeEvent)

                    dialog.dismiss()
                }
                2, 3 -> {
                    IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false)
                    dialog.dismiss()
                }
                4 -> {
                    // Passes skuId and the tag "tk" to customFunBySkuId, whose callback gets a
                    // Boolean. On true, it switches the current sku to skuId and opens the
                    // question bank home. On false, it shows a toast. The dismiss below runs as
                    // soon as invoke returns and does not wait for the callback's result.
                    VipHomePageHelper.instance.customFunBySkuId.invoke(dialog.skuId.toLong(), "tk") {
                        if (it) {
                            VipHomePageHelper.instance.customChangeSkuById.invoke(dialog.skuId.toLong())
                            QbankTransferHelper.toHomePage()
                        } else {
                            ToastUtils2.showMessage("当前学科未开通题库功能，切换到其他学科看看吧")
                        }
                    }
                    dialog.dismiss()
                }
                7 -> {
                    IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
                    dialog.dismiss()
                }
            }
        }
    }
}

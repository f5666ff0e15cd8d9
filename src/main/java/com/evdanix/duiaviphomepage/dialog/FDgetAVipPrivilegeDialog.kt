/*
 * A centered dialog, closable by back press or outside touch, that reports the result of opening a
 * VIP service. The show overloads store the manager, type, parentId and date in fields and then
 * call show. onActivityCreated reads those fields to fill the views and wire the buttons, so they
 * must be set before the dialog's view is created. In onDestroy, the stored FragmentManager is
 * handed to remove.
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
import com.evdanix.duiaviphomepage.helper.GoodsListHelper
import com.evdanix.tool_core.helper.BaseDialogHelper
import app.facade.StudyDataHelper

/**
 * @use 开通VIP弹窗
 */
class FDgetAVipPrivilegeDialog : BaseDialogHelper() {
    private var fragmentManager: FragmentManager? = null
    /**
     * Milliseconds passed to TimeUtils.millis2String. It is shown only in the success branch. A
     * fresh instance starts at 0.
     */
    private var date: Long = 0
    private var type: Int = 0 //0为开通成功弹窗，1为开通失败弹窗
    private var parentId: Int = -1

    companion object Factory {
        fun create(): FDgetAVipPrivilegeDialog? = FDgetAVipPrivilegeDialog().apply {
            setCanceledBack(true)
            setCanceledOnTouchOutside(true)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Leaves type and date as they are. On a fresh instance both are 0, so the success layout is
     * shown with date 0 formatted.
     */
    fun show(manager: FragmentManager) {
        fragmentManager = manager
        show(manager, null)
    }

    fun show(manager: FragmentManager, type: Int, parentId: Int) {
        fragmentManager = manager
        this.type = type
        this.parentId = parentId
        show(manager, null)
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View = layoutInflater.inflate(R.layout.vip_dialog_getavip, container, false)

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    fun showWithDetails(manager: FragmentManager, date: Long, type: Int, parentId: Int) {
        fragmentManager = manager
        this.date = date
        this.type = type
        this.parentId = parentId
        show(manager, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        view?.findViewById<ImageView>(R.id.iv_avip_tc_close)?.setOnClickListener { dismiss() }
        val mTvTc = view?.findViewById<TextView>(R.id.tv_avip_tc)
        val mTvUse = view?.findViewById<TextView>(R.id.tv_avip_tc_use)
        val mTvGet = view?.findViewById<TextView>(R.id.tv_avip_tc_get)
        val mTvDate = view?.findViewById<TextView>(R.id.tv_avip_tc_date)

        // Any non-zero type takes the failure branch, not only 1.
        if (0 == type) {
            mTvTc?.text = "开通成功"
            mTvGet?.text = "您可以呼叫高级教务管家服务有效期至"
            mTvDate?.visibility = View.VISIBLE
            mTvDate?.text = TimeUtils.millis2String(date, "yyyy.MM.dd HH:mm")
            mTvUse?.text = "知道了"
        } else {
            mTvTc?.text = "开通失败"
            mTvGet?.text = "购买系统班后\n才可开通服务"
            // GONE rather than INVISIBLE, so the hidden date line takes no space in the layout.
            mTvDate?.visibility = View.GONE
            mTvUse?.text = "前往购买系统班"
        }
        // Reads type when the button is clicked. On the failure layout it opens the goods list for
        // the current skuId before closing; on success it only closes.
        mTvUse?.setOnClickListener {
            if (0 != type) {
                // 1. 跳转界面
                GoodsListHelper.instance.jumpToGoodsList(context, StudyDataHelper.getSkuId2(context))
            }
            dismiss()
        }
        super.onActivityCreated(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passes the manager stored by the show overloads to BaseDialogHelper.remove after the
        // fragment is destroyed.
        this.remove(fragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a bottom dialog with the service records for one privilege. The caller passes a
 * FragmentManager and a PrivilegeInfos to showWithInfo, which stores them and shows the dialog.
 * onActivityCreated then fills the name and contact labels, sizes the container and attaches an
 * empty ServiceRecordAdapter list. It then asks VipHomeModel for the records by registerId. The
 * callback fills the list or shows the empty view, and it sets the remaining count. onDestroy
 * gives the stored manager back to remove, so a show method must run before destruction for that
 * call to get a non-null manager.
 */
package com.evdanix.duiaviphomepage.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.bean.PrivilegeSRecordInfo
import com.evdanix.duiaviphomepage.ui.adapter.ServiceRecordAdapter
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

/**
 *
 * 功能描述：权益记录弹窗
 *
 */
class FDServiceRecordDialog : BaseDialogHelper() {


    /**
     * Must be set through showWithInfo before the dialog is shown; if it is still null when
     * onActivityCreated runs (for example after the fragment is restored), the dialog dismisses itself.
     */
    private var privilegeInfos: PrivilegeInfos? = null

    /**
     * Set only by showWithInfo or show(manager), and stays null otherwise; onDestroy passes this
     * same reference to remove.
     */
    private var fragmentManager: FragmentManager? = null


    /**
     * Inflates with attachToRoot false, so the dialog framework places the view itself.
     */
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.vip_dialog_servicerecord, container, false)
    }


    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * privilegeInfos is assigned before show so that onActivityCreated, which runs later, finds it
     * non-null.
     */
    fun showWithInfo(
            manager: FragmentManager,
            info: PrivilegeInfos
    ) {
        fragmentManager = manager
        this.privilegeInfos = info
        show(manager, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (privilegeInfos == null) {
            dismissAllowingStateLoss()
            return
        }
        view?.let {

            val tvTCenter: TextView? = it.findViewById(R.id.tv_service_t_center)
            val clDialog: ConstraintLayout? = it.findViewById(R.id.cl_service_dialog)
            val tvTWXNum: TextView? = it.findViewById(R.id.tv_service_wxnum)
            val tvTName: TextView? = it.findViewById(R.id.tv_service_name)
            val tvLeftNum: TextView? = it.findViewById(R.id.tv_service_sx_num)
            val rcvSRecords: RecyclerView? = it.findViewById(R.id.rcv_service_record)
            val flNoData: LinearLayout? = it.findViewById(R.id.fl_service_nodata)

            tvTName?.text = "姓名："+privilegeInfos!!.userName
            // Type 5 gets the employment-planner title and a phone-number label; any other value
            // gets the resume-planner title and a WeChat label.
            if (privilegeInfos!!.privilegeType == 5){
                tvTCenter?.text = "就业规划师"
                tvTWXNum?.text = "手机号：${privilegeInfos!!.userContact}"
            }else{
                tvTCenter?.text = "简历规划师"
                tvTWXNum?.text = "微信号：${privilegeInfos!!.userContact}"
            }

            // The empty view starts hidden and only appears once the fetch reports no data or
            // fails.
            flNoData?.visibility = View.GONE

            // Replaces the XML layout params with the full app-screen width and a fixed 390dp
            // height.
            val lParams = FrameLayout.LayoutParams(ScreenUtils.getAppScreenWidth(),SizeUtils.dp2px(390f))
            clDialog?.layoutParams = lParams


            val lManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rcvSRecords?.layoutManager = lManager
            val lAdapter = ServiceRecordAdapter()
            rcvSRecords?.adapter = lAdapter


            val lModel = VipHomeModel()
            // The callback updates views captured in this scope; nothing here checks whether the
            // dialog is still attached when it fires.
            lModel.fetchPrivilegeRecords(privilegeInfos!!.registerId.toInt(), object : MVPModelCallbacks<List<PrivilegeSRecordInfo>?> {

                override fun onError(e: Throwable?) {
                    flNoData?.visibility = View.VISIBLE
                }

                override fun onSuccess(infos: List<PrivilegeSRecordInfo>?) {
                    // Stays 0 when the list is null or empty, so the remaining count then equals
                    // privilegeValue.
                    var count: Int = 0

                    if (infos != null && infos.size > 0) {
                        count = infos.size
                        flNoData?.visibility = View.GONE
                        lAdapter.updateRecords(infos)
                    } else {
                        flNoData?.visibility = View.VISIBLE

                    }
                    // leftCount only decides whether the label is set; the number shown is
                    // privilegeValue minus the records fetched. For example, 3 minus 1 gives 2,
                    // and 3 minus 5 gives -2, which is clamped to 0.
                    if ( privilegeInfos!!.leftCount!=null){
                        var leftcount: Int = privilegeInfos!!.privilegeValue - count

                        if (leftcount < 0) leftcount = 0
                        tvLeftNum?.text = leftcount.toString()

                    }

                }

                // Like onError, this leaves tvLeftNum with its layout text, because only onSuccess
                // sets it.
                override fun onException(model: BaseModel<*>?) {
                    flNoData?.visibility = View.VISIBLE
                }

            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        remove(fragmentManager)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Does not set privilegeInfos, so unless this instance already got one, onActivityCreated
     * dismisses the dialog at once.
     */
    fun show(manager: FragmentManager) {
        fragmentManager = manager
        show(manager, null)
    }




    companion object {

        /**
         * Always returns a new instance that can be cancelled by back or an outside touch, sits at
         * the bottom, and spans the screen width.
         */
        fun create(): FDServiceRecordDialog? {

            val fgDialog = FDServiceRecordDialog()

            fgDialog.setCanceledBack(true)

            fgDialog.setCanceledOnTouchOutside(true)

            fgDialog.setGravity(Gravity.BOTTOM)

            fgDialog.setWidth(ScreenUtils.getAppScreenWidth())
            return fgDialog;
        }

    }


}

/*
 * Displays service-guarantee text passed in the launching intent, and on a tap of tv_bt calls
 * SobotHelper.serviceByNet when the class bean says the service is enabled. initDataBeforeView
 * reads classListBean from the intent before the views are found, so onClick can use it later. The
 * activity also passes itself to serviceByNet as the HomeSectionListener, whose showShareLoading
 * and hideShareLoading callbacks show and dismiss one reusable ProgressDialog.
 */
package com.evdanix.cyleria.ui_new.course_home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.hepler.SobotHelper
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.tool_core.view.TitleView
import io.reactivex.disposables.Disposable
import listener.HomeSectionListener

class ServiceStatusActivity : DActivity(), HomeSectionListener {

    var titleView: TitleView? = null
    var progressDialog: ProgressDialog? = null

    var tv_content: TextView? = null


    var classListBean: ClassListBean?=null

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_service_status
    }

    override fun initDataBeforeView() {
        // This is null when the intent has no classListBean extra, and onClick then shows the
        // not-enabled toast.
        classListBean=intent.getParcelableExtra("classListBean")
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = FBIA(R.id.title_view) as TitleView?
        tv_content = FBIA(R.id.tv_content) as TextView?
    }

    override fun initDataAfterView() {
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView?.setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17) {
            finish()
        }?.setMiddleTextStyled("服务保障", 18, R.color.cl_333333)

        //服务保障内容
        val content=intent.getStringExtra("content")
        // Falls back to an empty string when CommonUtils2.checkString does not accept content,
        // such as a missing extra.
        tv_content?.text= if (CommonUtils2.checkString(content)) content else ""
    }

    override fun onClick(v: View?) {
        v?.let {
            if (it.id==R.id.tv_bt){
                // The network is checked first, so an offline tap only shows the error toast and
                // never reaches the bean check.
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    return
                }

                classListBean?.let {
                    // Only hasService == 1 opens the service; any other value, or a null bean
                    // through the elvis branch, shows the same toast.
                    if (it.hasService==1){
                        SobotHelper.serviceByNet(
                            this,
                            15855875,
                            classListBean!!.skuId.toLong(),
                            this,
                            classListBean!!.classScheduleId.toString()
                        )
                    }else{
                        ToastUtils2.showMessage("暂未开通教务服务")
                    }
                }?:ToastUtils2.showMessage("暂未开通教务服务")
            }
        }
    }

    override fun initListener() {
        BindingClickHelper.subscribeClicks(FBIA(R.id.tv_bt), this)
    }

    override fun showShareLoading() {
        // The dialog is built once and reused on later calls, and a tap outside it can cancel it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
            progressDialog!!.setOutsideCancelable(true)
            progressDialog!!.setMessage("加载中...")
        }
        progressDialog?.show(supportFragmentManager, null)
    }

    override fun hideShareLoading() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
    }

    override fun onShareSubscribe(d: Disposable?) {

    }
}

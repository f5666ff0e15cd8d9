/*
 * Shows a screen with two tappable views: a consult area and a skip button. Tapping the consult
 * area asks AcqService for a link, using the SKU id and fixed page tags. When its callback returns
 * an id, the screen opens the mini program, may start a delayed check, and then closes. Tapping
 * skip just closes the screen. The two nullable view fields are filled in findView and bound in
 * initListener. If findView has not run first, the fields are still null and the let blocks bind
 * nothing.
 */
package com.evdanix.lorlevia.home

import app.facade.StudyDataHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.home.view.SsxZxDialog
import com.evdanix.lorlevia.utils.AppInfoUtils
import com.evdanix.lorlevia.utils.FocusOnLearningPlannerUtils
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.example.duia_customerService.acq.AcqService

@SuppressLint("NonConstantResourceId")
class SsxZxSecondActivity : DActivity(){
    var fl_dialog:View?=null
    var tv_skip:View?=null
    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_ssx_zx_second
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.transparentBar().fitsSystemWindows(false).fullScreen(
            false
        ).init()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        fl_dialog = FBIA(R.id.fl_dialog)
        tv_skip = FBIA(R.id.tv_skip)
    }

    override fun initDataBeforeView() {

    }

    override fun initDataAfterView() {

    }

    override fun initListener() {
        fl_dialog?.let { BindingClickHelper.bindClicks(it, this) }

        tv_skip?.let { BindingClickHelper.bindClicks(it, this) }
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.fl_dialog -> {
                // finish() is called only inside this callback. If the callback never fires, the
                // screen stays open after the tap.
                AcqService.gatherAcqLink(
                    StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(),
                    "c_jstczx_homeconsult", "home_page",true
                    ) { ghId ->
                    SsxZxDialog.jumpToMiniProgram(
                        ghId,
                        this@SsxZxSecondActivity,
                        "home_page",
                        "c_jstczx_homeconsult"
                        )
                    // The focus flag is set before the delayed check starts, and both happen only
                    // when isNeedDelayCheck says the check is needed.
                    if (AppInfoUtils.isNeedDelayCheck(this@SsxZxSecondActivity)) {
                        AppInfoUtils.isAlreadyFocusOnLp = true
                        FocusOnLearningPlannerUtils.startDelayCheckLP(this@SsxZxSecondActivity)
                    }
                    finish()
                }

            }
            R.id.tv_skip -> {
                finish()
            }
        }
    }
}

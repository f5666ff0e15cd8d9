/*
 * A centered dialog that can't be cancelled with back or an outside touch. Its action button asks
 * AcqService for a link using the SKU, position and scene. The callback's value is used as the
 * ghId to open a WeChat mini program page, and then the dialog dismisses itself. The companion
 * flag showing blocks a second show: show sets it, and dismiss, dismissAllowingStateLoss and
 * onDestroy each clear it. Callers should set scene and position through newInstance before
 * showing, and clicks are bound only in onActivityCreated, once the inflated view exists.
 */
package com.evdanix.lorlevia.home.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.utils.AppInfoUtils
import com.evdanix.lorlevia.utils.FocusOnLearningPlannerUtils
import com.evdanix.lorlevia.utils.WXHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.example.duia_customerService.acq.AcqService

class SsxZxDialog : BaseDialogHelper(), Callbacks.ClickListener {

    companion object {
        /**
         * The flag is shared by every instance. It is cleared in onDestroy as well, so a dialog
         * destroyed without a dismiss call does not leave later dialogs blocked.
         */
        var showing: Boolean = false

        /**
         * Any scene or position set here is read only when the button is clicked, and it is
         * forwarded to both the link request and the mini program query.
         */
        fun newInstance(scene: String, position: String): SsxZxDialog {
            val dialog = SsxZxDialog()
            dialog.setCanceledBack(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setGravity(Gravity.CENTER)
            dialog.scene = scene
            dialog.position = position
            return dialog
        }

        /**
         * ghId selects the mini program. mobile, appType and sku come from helpers, scene and
         * position come from the caller, and sceneC=1, action=5 and platform=1 are always fixed.
         */
        fun jumpToMiniProgram(ghId: String, cxt: Context, scene: String, position: String) {
            val skuId2 = StudyDataHelper.getSkuId2(cxt)
            val appType2 = AppInfoHelper.getAppType2()
            WXHelper.jumpWXMiniProgram(cxt, "pages/generalization/index?" +
                    "mobile=${UserInfoHelper.getMobile2()}&appType=$appType2&sku=$skuId2" +
                    "&sceneC=1&scene=$scene&position=$position&action=5&platform=1", ghId, false)
        }
    }

    var scene: String = ""
    var position: String = ""

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        // The inflater is force-unwrapped, so a null inflater throws a NullPointerException here.
        return inflater!!.inflate(R.layout.dialog_ssx_zx, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BindingClickHelper.bindClicks(view?.findViewById(R.id.iv_vip_tip_close), this)
        BindingClickHelper.bindClicks(view?.findViewById(R.id.tv_care_btn), this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_vip_tip_close -> dismissAllowingStateLoss()
            // The callback's argument it is passed below as the ghId for the mini program jump.
            R.id.tv_care_btn -> AcqService.gatherAcqLink(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(), position, scene, true) {
                // When a delayed check is needed, the focus flag is set and the check is started
                // before leaving for WeChat.
                if (AppInfoUtils.isNeedDelayCheck(requireContext())) {
                    AppInfoUtils.isAlreadyFocusOnLp = true
                    FocusOnLearningPlannerUtils.startDelayCheckLP(requireContext())
                }

                SsxZxDialog.jumpToMiniProgram(it, requireContext(), scene, position)

                // Dismissing after the jump also resets showing through the override below.
                dismissAllowingStateLoss()
            }
        }
    }

    // Only one instance of this dialog is shown at a time
    override fun show(manager: FragmentManager, tag: String?) {
        if (showing.not()) {
            super.show(manager, tag)
            showing = true
        }
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        showing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        showing = false
    }

}

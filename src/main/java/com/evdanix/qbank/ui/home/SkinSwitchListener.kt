/*
 * Handles the two-tab day/night switch by showing the matching skin-change dialog through the
 * fragment's child fragment manager, then applying skin 0 for the left tab or 1 for the right.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.view.QbankSkinChangeDialog
import com.evdanix.qbank.view.TwoTabSwitchButton

internal class SkinSwitchListener(val fragment: QbankHomeFragment) : (TwoTabSwitchButton.TabSide)->Unit {
    override fun invoke(side: TwoTabSwitchButton.TabSide) {
        val skinManager = SkinManager.getInstance(fragment.context)
        // Starts at 1 so that only the left tab changes it to 0.
        var applySkin = 1
        when (side) {//左面为日间模式
            TwoTabSwitchButton.TabSide.left -> {
                applySkin = 0
                QbankSkinChangeDialog.newInstance(QbankSkinChangeDialog.SkinMode.day).show(fragment.childFragmentManager, "QbankSkinChangeDialog")
            }
            TwoTabSwitchButton.TabSide.right -> QbankSkinChangeDialog.newInstance(QbankSkinChangeDialog.SkinMode.night).show(fragment.childFragmentManager, "QbankSkinChangeDialog")
        }
        skinManager.applySkin(applySkin)
    }
}

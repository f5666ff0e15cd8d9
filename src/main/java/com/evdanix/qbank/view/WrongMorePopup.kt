/*
 * A full-screen popup menu for the wrong-topic set screen, with rows for clearing all items,
 * toggling removal of questions once answered right, and export. Each row first calls a method on
 * the owning activity and then dismisses the popup. The removal mode and the guide's first-shown
 * flag live in the "qbank-setting" preferences store, which the icon is redrawn from. All clicks
 * are throttled so that only the first click in each two-second window acts. showAtAnchor works as
 * a toggle: it shows the popup when hidden and closes it when showing.
 */
package com.evdanix.qbank.view

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class WrongMorePopup(private val activity: QbankWrongTopicSetActivity) : PopupWindow(activity) {
    /**
     * The content is inflated once without a parent and reused every time the popup is shown.
     */
    private val conentView: View = View.inflate(activity, R.layout.nqbank_wrong_more_popupwindow, null)

    private val clearLayout = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_clear)
    private val removeLayout = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_right_remove)
    private val exportLayout = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_export)
    private val removeStateIcon = conentView.findViewById<ImageView>(R.id.qbank_iv_more_wrong_right_remove_state)
    private val guideLayout = conentView.findViewById<RelativeLayout>(R.id.nqbank_rl_guide_wrong_right_remove)


    init {
        setContentView(conentView)
        // Being focusable and outside-touchable lets a back press or an outside touch close the
        // popup.
        isFocusable = true
        isOutsideTouchable = true
        update()
        // The background is transparent (color 0), and both sizes match the parent so the content
        // covers the whole window.
        setBackgroundDrawable(ColorDrawable(0))
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT


        // 首次显示答对移除引导
        val isShow = SPUtils.getInstance("qbank-setting").getBoolean("QBANK_IS_SHOW_WRONG_RIGHT_REMOVE_GUIDE", false)
        // The flag is saved before the guide is revealed, so the guide appears only the first time
        // a popup is built while the stored value is false.
        if (!isShow) {
            SPUtils.getInstance("qbank-setting").put("QBANK_IS_SHOW_WRONG_RIGHT_REMOVE_GUIDE", true)
            guideLayout.visibility = View.VISIBLE
        }

        bindClicks()
    }

    fun showAtAnchor(anchorView: View, showExport: Boolean) {
        if (!isShowing) {
            // GONE removes the export row and its space when the caller does not want it.
            if (showExport) {
                exportLayout.visibility = View.VISIBLE
            } else {
                exportLayout.visibility = View.GONE
            }

            // The icon is re-read from preferences on each show so it matches the stored mode.
            updateRemoveIcon()
            val location = computeAnchorLocation(anchorView, conentView)
            location[0] = location[0] - SizeUtils.dp2px(5F)
            // The popup is placed at offset 0,0 from the top-start corner of the anchor's window.
            this.showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, 0)
        } else {
            dismiss()
        }
    }

    private fun computeAnchorLocation(anchor: View, view: View): IntArray {
        val result = IntArray(2)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val anchorHeight = anchor.height
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = view.measuredHeight
        val popupWidth = view.measuredWidth
        val anchorY = location[1]

        result[0] = screenWidth - popupWidth
        if (screenHeight - anchorY - anchorHeight < popupHeight) {
            result[1] = anchorY - popupHeight
        } else {
            result[1] = anchorY + anchorHeight
        }
        return result
    }

    private fun bindClicks() {

        // throttleFirst passes the first click and drops any others within two seconds, so a
        // double tap cannot run an action twice.
        RxView.clicks(clearLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            doClear()
            dismiss()
        }
        RxView.clicks(removeLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            toggleRemoveMode()
            dismiss()
        }
        RxView.clicks(exportLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            doExport()
            dismiss()
        }
        // A tap on the bare background dismisses the popup, while taps on the rows reach their own
        // listeners.
        RxView.clicks(conentView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            dismiss()
        }
        // Tapping the guide hides only the guide and leaves the popup open.
        RxView.clicks(guideLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            guideLayout.visibility = View.GONE
        }
    }

    private fun doClear() {

        activity.showClearAllDialog()

    }

    private fun doExport() {
        activity.enterExportMode()
    }

    /**
     * The stored mode defaults to 0, and 0 becomes 1 while any other value becomes 0. The toast
     * follows the old value, so an old 0 shows the message that removal was cancelled.
     */
    private fun toggleRemoveMode() {
        // 0开启，1关闭
        val mode = SPUtils.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        SPUtils.getInstance("qbank-setting").put("QBANK_NO_REMOVE", if (mode == 0) 1 else 0)
        activity.showToast(if (mode == 0) "取消答对移除，会自动保留答对的错题" else "开启答对移除，会自动移除答对的错题")
        updateRemoveIcon()
    }

    private fun updateRemoveIcon() {
        // 0开启，1关闭
        val mode = SPUtils.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        // A stored value other than 0 or 1 leaves the icon unchanged.
        when (mode) {
            0 -> removeStateIcon.setImageResource(R.drawable.nqbank_wrong_right_remove_select)
            1 -> removeStateIcon.setImageResource(R.drawable.nqbank_wrong_right_remove_unselect)
        }
    }


}

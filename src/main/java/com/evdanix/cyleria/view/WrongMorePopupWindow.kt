/*
 * Popup menu for PriraVikActivity's wrong-question list, offering clear, a
 * remove-when-answered-right switch and export. showPopup works as a toggle: it dismisses an open
 * popup, and otherwise shows or hides the export row, refreshes the switch icon from the
 * "qbank-setting" preferences and places the popup against the screen's right edge above or below
 * the anchor. Each item's clicks pass through a 2-second throttleFirst, so repeat taps within that
 * window are dropped. Clear and export hand off to the activity and then dismiss, while the switch
 * flips the stored flag and keeps the popup open.
 */
package com.evdanix.cyleria.view

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.list.PriraVikActivity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class WrongMorePopupWindow(listActivity: PriraVikActivity) : PopupWindow(listActivity) {
    private val mActivity: PriraVikActivity = listActivity
    private val mContentView: View = View.inflate(listActivity, R.layout.cyleria_wrong_more_popupwindow, null)
    private val mClearLayout: ConstraintLayout
    private val mRemoveLayout: ConstraintLayout
    private val mExportLayout: ConstraintLayout
    private val mRemoveStateIcon: ImageView

    init {
        contentView = mContentView
        isFocusable = true
        isOutsideTouchable = true
        update()
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        //初始化view
        mClearLayout = mContentView.findViewById(R.id.qbank_cl_more_wrong_clear)
        mRemoveLayout = mContentView.findViewById(R.id.qbank_cl_more_wrong_right_remove)
        mExportLayout = mContentView.findViewById(R.id.qbank_cl_more_wrong_export)
        mRemoveStateIcon = mContentView.findViewById(R.id.qbank_iv_more_wrong_right_remove_state)
        //注册点击事件
        bindClicks()
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff,yOff坐标
     */
    private fun calculatePosition(anchorView: View, contentView: View): IntArray {
        // Holds the x and y screen coordinates of the popup's top-left corner, later passed to
        // showAtLocation.
        val location = IntArray(2)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        // 获取屏幕的高宽
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        // 计算contentView的高宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentHeight = contentView.measuredHeight
        val contentWidth = contentView.measuredWidth
        // 判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < contentHeight
        if (isNeedShowUp) {
            location[0] = screenWidth - contentWidth
            location[1] = anchorLoc[1] - contentHeight
        } else {
            location[0] = screenWidth - contentWidth
            location[1] = anchorLoc[1] + anchorHeight
        }
        return location
    }

    private fun bindClicks() {
        val clearClicks = RxView.clicks(mClearLayout)
        clearClicks.throttleFirst(2, TimeUnit.SECONDS).subscribe { o: Any -> onClearClick(o) }
        RxView.clicks(mRemoveLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { o: Any -> onRemoveClick(o) }
        RxView.clicks(mExportLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { o: Any -> onExportClick(o) }
        // A tap on the root layout outside the item rows closes the popup.
        RxView.clicks(mContentView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { o: Any -> onCloseClick(o) }
    }

    private fun onClearClick(o: Any) {
        clearWrongQuestions()
        dismiss()
    }

    /**
     * Does not dismiss, so the icon change made by toggleRemoveSetting stays visible.
     */
    private fun onRemoveClick(o: Any) {
        toggleRemoveSetting()
    }

    private fun onExportClick(o: Any) {
        exportWrongQuestions()
        dismiss()
    }

    private fun onCloseClick(o: Any) {
        dismiss()
    }

    private fun clearWrongQuestions() {
        mActivity.showClearAllDialog()
    }

    private fun exportWrongQuestions() {
        mActivity.enterSelectMode()
    }


    private fun toggleRemoveSetting() { // 答对移除开关逻辑
        // 0 means answered-right questions are removed, which is also the default when nothing is
        // stored.
        val noRemove = SPUtils.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        // Writes 1 when the old value is 0 and writes 0 for any other value.
        SPUtils.getInstance("qbank-setting").put("QBANK_NO_REMOVE", if (noRemove == 0) 1 else 0)
        // The message is chosen from the old value, so it describes the newly stored state.
        mActivity.showToast(if (noRemove == 0) "取消答对移除，会自动保留答对的错题" else "开启答对移除，会自动移除答对的错题")
        updateRemoveIcon()
    }

    private fun updateRemoveIcon() {
        val noRemove = SPUtils.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        // Only 0 and 1 map to an icon; any other stored value leaves the current image unchanged.
        val iconRes = when (noRemove) {
            0 -> R.drawable.cyleria_wrong_right_remove_select
            1 -> R.drawable.cyleria_wrong_right_remove_unselect
            else -> return
        }
        mRemoveStateIcon.setImageResource(iconRes)
    }

    fun showPopup(parent: View, isQbankNoTypes: Boolean) {
        if (!isShowing) {
            // The export row is shown only when isQbankNoTypes is true.
            if (isQbankNoTypes){
                mExportLayout.visibility = View.VISIBLE
            }else{
                mExportLayout.visibility = View.GONE
            }
            // 更新答对移除图标
            updateRemoveIcon()
            val position = calculatePosition(parent, mContentView)
            // x is moved a further 5 dp left of the right-aligned position so the popup does not
            // touch the screen edge.
            showAtLocation(parent, Gravity.TOP or Gravity.START, position[0] - SizeUtils.dp2px(5f), position[1])
        } else {
            // Calling showPopup while the popup is open closes it.
            dismiss()
        }
    }
}

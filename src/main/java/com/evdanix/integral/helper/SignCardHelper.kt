/*
 * Keeps the daily sign card's views and data in a singleton and shows the sign dialogs.
 * initSignView inflates the card layout once and sets its caption. initSignShareData binds the
 * share data into the card container. showDaySignDialog renders that container to an image on a
 * background thread, then opens DailySignCardDialog on the main thread with the image path.
 * showSignSuccessDialog saves the check-in flag and opens SignSuccessDialog, whose click leads to
 * the daily card dialog.
 */
package com.evdanix.integral.helper

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.integral.R
import com.evdanix.integral.dialog.DailySignCardDialog
import com.evdanix.integral.dialog.SignSuccessDialog
import com.evdanix.integral.entity.UserIntegralEntity
import com.evdanix.integral.entity.UserSignShareEntity
import com.evdanix.integral.view.DailySignCardView
import com.evdanix.integral.view.SavePicCallBack
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper as MainThreadHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2 as ToastUtils

object SignCardHelper {
    var sign_cardView: View? = null
    var tv_wenan: TextView? = null
    var rl_daily_sign_card: RelativeLayout? = null
    var state: Int? = -1
    var userSignShareEntity: UserSignShareEntity? = null
    var userIntegralEntity: UserIntegralEntity? = null

    fun showDaySignDialog(supportFragmentManager: FragmentManager) {
        // w defaults to 0 and becomes the dialog's foldScreen value.
        showDaySignDialog(supportFragmentManager, 0)
    }


    fun showDaySignDialog(supportFragmentManager: FragmentManager, w: Int) {
        // Rendering the card runs on a new thread, so showing the dialog is switched back to the
        // main thread through runInMainThread.
        Thread(Runnable {
            DailySignCardView.shareImg(rl_daily_sign_card, "riqianka.png", object : SavePicCallBack {
                override fun onSuccess(imgPath: String) {
                    Log.e("签到", "showDaySignDialog:userSignShareEntity" + userSignShareEntity?.toString())
                    MainThreadHelper.runInMainThread(1) {
                        val dailySignCardDialog = DailySignCardDialog.getInstance()
                        dailySignCardDialog.isHidden
                        dailySignCardDialog.setWidth(1.0f)
                        dailySignCardDialog.foldScreen = w
                        // If userIntegralEntity is null, the dialog is configured but never shown.
                        userIntegralEntity?.let { dailySignCardDialog.setEntity(userSignShareEntity, it.userSignStatus, imgPath).show(supportFragmentManager, "") }
                    }
                }

                override fun onError() {
                    ToastUtils.showMessage("查看日签卡失败")
                }
            })
        }).start()
    }


    fun initSignShareData(userSignShareEntity: UserSignShareEntity) {
        this.userSignShareEntity = userSignShareEntity
        // The view returned by initView replaces the stored container, and later renders use it.
        rl_daily_sign_card = DailySignCardView.initView(rl_daily_sign_card, userSignShareEntity, null)
    }

    /**
     * 初始化签到之类的数据
     */
    fun initSignView(inflater: LayoutInflater) {
        // The layout is inflated only on the first call and reused afterwards.
        if (sign_cardView == null) {
            sign_cardView = inflater.inflate(R.layout.intg_view_daily_sign_card, null)
        }

        // An existing container is kept, so data already bound by initSignShareData stays in
        // place.
        if (rl_daily_sign_card == null) {
            rl_daily_sign_card = sign_cardView?.findViewById(R.id.rl_daily_sign_card) as RelativeLayout
        }

        // The caption view is looked up on every call and reset to intg_sign_str formatted with
        // the app name.
        tv_wenan = sign_cardView?.findViewById(R.id.tv_wenan) as TextView

        val app_name = AppContext.getApplication().resources.getString(R.string.intg_app_name)
        val sign_str = AppContext.getApplication().resources.getString(R.string.intg_sign_str, app_name)
        tv_wenan!!.text = sign_str
    }


    fun showSignSuccessDialog(supportFragmentManager: FragmentManager) {
        // The check-in flag is saved as true before the success dialog appears.
        SharedPrefsHelper.setDakaState(AppContext.getApplication(), true)
        SignSuccessDialog.getInstance().setClick {
            showDaySignDialog(supportFragmentManager)
        }.show(supportFragmentManager, "")

    }

}

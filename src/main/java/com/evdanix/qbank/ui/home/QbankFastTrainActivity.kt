/*
 * Intro screen for quick practice that launches QbankLauncher on the paper id held in
 * QbankConfig.lastSyncTime. Whether the user has already started is stored in the "qbank-setting"
 * preferences. The key joins "fasttrain", lastSyncTime and the user id. initData2 reads that flag
 * and skips the intro when it is set. The start button writes the flag and launches.
 * startFastTrain always finishes this activity after launching.
 */
package com.evdanix.qbank.ui.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel

/**
 * 快速刷题相关页面
 */
class QbankFastTrainActivity : QbankBaseActivity() {
    override fun createViewModel(): QbankBaseViewModel? {
        // No view model; this screen only reads preferences and opens another page.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_fasttrain
    }

    override fun initView(view: View?) {

    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The key parts are joined with no separator, for example lastSyncTime 7 and user id 30
        // give "fasttrain730".
        val fasttrain = SPUtils.getInstance("qbank-setting").getBoolean("fasttrain" + QbankConfig.lastSyncTime+ UserInfoHelper.instance.getUserId(), false)
        if(fasttrain) {
            startFastTrain()
        }
    }

    override fun loadData() {
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.qbank_fl_fast_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.qbank_tv_fast_start).setOnClickListener {
            // The flag is stored before launching, so the next visit for the same paper and user
            // goes straight to practice.
            SPUtils.getInstance("qbank-setting").put("fasttrain" + QbankConfig.lastSyncTime+ UserInfoHelper.instance.getUserId(), true)
            startFastTrain()
        }
    }

    private fun startFastTrain() {
        // Finishing here keeps the intro out of the back stack, so returning from practice does
        // not show it again.
        QbankLauncher(baseContext, 12, -1).setPaperId(QbankConfig.lastSyncTime.toString()).launchPage()
        finish()
    }
}

/*
 * Hosts one of three question-bank list screens, chosen by the integer "code" intent extra, with a
 * title bar, a reset action, a star tip, a practice-mode switch and a dismissible description
 * banner. initView binds the views and reads the extras, then setupFragmentByMode picks the
 * fragment, title, mode and visible icons, and then startup asks the view model for the
 * description for that mode. The view model reports back through two LiveData streams:
 * resetLiveData makes the current list fragment reload, and describeLiveData feeds showDescribe.
 * initView uses viewModel7, so createViewModel must have assigned it before initView runs.
 */
package com.evdanix.qbank.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.DeviceUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment
import com.evdanix.qbank.ui.list.viewmodel.StatusViewModel as QbankPSCListViewModel
import com.evdanix.qbank.ui.points.QbankTestingPointsFragmentNew
import com.evdanix.qbank.ui.special.fragment.QbankSpecialListFragment
import com.evdanix.qbank.utils.ZjModeSettings
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.QbankStarTipDialog
import com.evdanix.qbank.view.TwoTabSwitchButton
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 考点练习 / 专项练习 / 章节测试卷 列表页
 */

class QbankPSCListActivity : QbankBaseActivity() {

    lateinit var switchButton: TwoTabSwitchButton
    lateinit var resetIcon: ImageView
    lateinit var starIcon: ImageView
    lateinit var describeCloseIcon: ImageView
    lateinit var describeTitle: TextView
    lateinit var describeContent: TextView
    lateinit var describeLayout: ConstraintLayout
    /**
     * Filled from the "code" extra, defaulting to 0. Only 10, 8 and 2 match a branch in
     * setupFragmentByMode, so any other value leaves the frame empty and mode at 0.
     */
    var listCode: Int = 0
    /**
     * An optional title from the intent, used only by the code 10 and code 2 branches. When it is
     * null, a fixed default title is shown.
     */
    var title: String? = null

    override fun initData2(savedInstanceState: Bundle?) {
    }


    //对应viewmodel
    lateinit var viewModel7: QbankPSCListViewModel
    /**
     * Assigned only in the code 10 and code 8 branches. Those are also the only branches that show
     * the reset icon whose reset leads to onRetry.
     */
    lateinit var listFragment: QbankBaseFragment
    /**
     * Sent with reset and description requests: 21 for code 10, 8 for code 8, 2 for code 2, and
     * otherwise 0.
     */
    var mode: Int = 0

    /**
     * The view model is scoped to this activity, and the activity is the lifecycle owner of both
     * observers. Updates therefore reach it only while it is active.
     */
    override fun createViewModel(): QbankBaseViewModel? {
        viewModel7 = ViewModelProviders.of(this).get(QbankPSCListViewModel::class.java)
        viewModel7.run {
            resetLiveData.observe(this@QbankPSCListActivity,
                    Observer {
                        listFragment.onRetry()
                    })
            describeLiveData.observe(this@QbankPSCListActivity, Observer {
                showDescribe(it)
            })
        }
        return viewModel7
    }

    /**
     * Shows the banner only when state is 200 and both title and describe are non-empty. In every
     * other case, including a null entity, the banner's visibility is left unchanged.
     */
    fun showDescribe(it: HomeDescribeEntity?) {
        it?.run{
            if (it.state == 200){
                if (it.title.isNullOrEmpty() || it.describe.isNullOrEmpty()){
                    return
                }else{
                    describeLayout.visibility = View.VISIBLE
                    describeTitle.text = it.title
                    // describe holds HTML, and flag 0 is the legacy parsing mode.
                    describeContent.text = HtmlCompat.fromHtml(it.describe, 0)
                }
            }
        }
    }


    /**
     * 按 code 选择标题、模式和对应的列表页
     */
    fun setupFragmentByMode() {
        var bundle = Bundle()
        // Each list fragment receives showTitle=false because this activity supplies the title
        // bar.
        bundle.putBoolean("showTitle", false)
        when (listCode) {
            10 -> {
                // For example, code 10 with no title extra shows "考点练习", sets mode 21 and makes
                // both the reset and star icons visible.
                listFragment = QbankTestingPointsFragmentNew().newInstance(bundle)
                findViewById<TextView>(R.id.qbank_list_title_tv).text = title?:"考点练习"
                mode = 21
                supportFragmentManager.beginTransaction()
                        .replace(R.id.qbank_list_frame, listFragment)
                        .commit()
                resetIcon.visibility = View.VISIBLE
                starIcon.visibility = View.VISIBLE
            }
            8 -> {
                listFragment = QbankSpecialListFragment().newInstance(bundle)
                findViewById<TextView>(R.id.qbank_list_title_tv).text = "专项练习"
                mode = 8
                supportFragmentManager.beginTransaction()
                        .replace(R.id.qbank_list_frame, listFragment)
                        .commit()
                resetIcon.visibility = View.VISIBLE
            }
            // The chapter branch does not keep a listFragment reference, and it shows the mode
            // switch instead of the reset icon.
            2 -> {
                mode = 2
                findViewById<TextView>(R.id.qbank_list_title_tv).text = title ?: "章节测试卷"
                supportFragmentManager.beginTransaction()
                        .replace(R.id.qbank_list_frame, QbankTestChapterFragment().newInstance(bundle))
                        .commit()
                switchButton.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_special_list
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        var milliseconds = TimeUnit.MILLISECONDS
        // throttleFirst drops taps for 1000 ms after an accepted one, so a quick double tap opens
        // only one confirmation dialog.
        RxView.clicks(resetIcon)
                .throttleFirst(1000, milliseconds)
                .subscribe { v: Any ->
                    CommonDialog2(mContext)
                            .setContentText(
                                    "本操作不可恢复，您确定删除\n本模块做题记录？"
                            )
                            .setStyle(2)
                            .setLeftText("取消")
                            .setCancelableFlag(true)
                            .setRightText("确定")
                            .setDualListener(
                                    object : CommonDialog2.DualClickListener {
                                        override fun onFirstClick() {
                                            // Only this callback triggers the reset, sending the
                                            // last sync time and the current mode. The other
                                            // button just closes the dialog.
                                            viewModel7.resetStatus(QbankConfig.lastSyncTime, mode)
                                        }
                                        override fun onSecondClick() {}
                                    })
                            .show()
                }
        //星标tip
        RxView.clicks(starIcon).throttleFirst(500,milliseconds).subscribe{
            QbankStarTipDialog.newInstance().show(supportFragmentManager, "QbankStarTipDialog")
        }
        // Closing the banner hides it and then calls requestDescribe. That is a different call
        // from the fetchDescribe used at startup, and it uses the same mode and key.
        RxView.clicks(describeCloseIcon).throttleFirst(1000,milliseconds).subscribe{
            describeLayout.visibility = View.GONE
            viewModel7.requestDescribe(mode,"tikumode")
        }
        RxView.clicks(switchButton).throttleFirst(500,milliseconds).subscribe{
            // The callback receives the side the switch ended on. Right stores practice mode 2 and
            // left stores mode 1, and loadData reads this same setting back.
            switchButton.toggleWithAnimation{
                when (it) {
                    TwoTabSwitchButton.TabSide.right -> {
                        ZjModeSettings.setZjMode(2)
                    }
                    TwoTabSwitchButton.TabSide.left -> {
                        ZjModeSettings.setZjMode(1)
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    override fun initView(view: View?) {
        // The !! means initView throws if the base class passes a null view.
        switchButton = view!!.findViewById(R.id.qbank_switch_button)
        describeLayout = view.findViewById(R.id.qbank_list_describe)
        resetIcon = view.findViewById(R.id.qbank_list_title_iv_reset)
        starIcon = view.findViewById(R.id.qbank_list_title_iv_star)
        describeCloseIcon = view.findViewById(R.id.qbank_list_describe_close)
        describeTitle = view.findViewById(R.id.qbank_list_describe_title)
        describeContent = view.findViewById(R.id.qbank_list_describe_content)
        // listCode and title must be read before setupFragmentByMode, which branches on them.
        listCode = intent.getIntExtra ("code", 0)
        title = intent.getStringExtra ("title")
        findViewById<ImageView>(R.id.qbank_list_back_iv).setOnClickListener {
            this.finish()
        }
        setupFragmentByMode()
        // On SDK 23 and later, the scroll view stretches its content to fill the viewport.
        if (DeviceUtils.getSDKVersionCode() >= 23) {
            var scrollView = findViewById<ScrollView>(R.id.nqbank_psc_sv)
            scrollView.setFillViewport(true)
        }
        // This must run after setupFragmentByMode so that mode already holds the value chosen from
        // listCode.
        viewModel7.fetchDescribe(mode,"tikumode")
    }

    override fun loadData() {
        // Restores the switch from the stored setting: 1 selects the left tab, and any other value
        // selects the right tab.
        switchButton.selectTab(if (ZjModeSettings.getZjMode() == 1) TwoTabSwitchButton.TabSide.left else TwoTabSwitchButton.TabSide.right)
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }
}

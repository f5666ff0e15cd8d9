/*
 * Follows the same flow as QbankContainerActivity: the exam id, state and id list from the intent
 * build a QbankTransferHelper fragment in fl_contentFragment. It differs by using a
 * semi-transparent full-screen window, reversing the id list first, and playing an exit animation
 * on finish. PracticeListActivity launches it for action 103.
 */
package com.evdanix.duiavideomiddle.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.lifecycle.Lifecycle
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseActivity
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.gyf.immersionbar.BarHide

class QbankContainerLandActivity : VideoBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_qbankcontainer

    val examId: String? by lazy {
        intent.getStringExtra("examId")
    }
    val examListIds by lazy {
        intent.getStringArrayListExtra("examlistIds")
    }

    val examState: Int by lazy {
        intent.getIntExtra("examstate", -1)
    }


    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    fun initFragment() {
        // Reverses the cached list in place, so ["a","b","c"] becomes ["c","b","a"] before the
        // fragment gets it. A second call to initFragment would flip it back, so it should run
        // once per instance.
        examListIds?.reverse()
        val difficultCategorysFragment =
            QbankTransferHelper.getInstance().createExamFragment(examId, examState, examListIds)

        supportFragmentManager.beginTransaction().replace(
            R.id.fl_contentFragment, difficultCategorysFragment
        ).setMaxLifecycle(difficultCategorysFragment, Lifecycle.State.RESUMED).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, matching the translucent window of PracticeListActivity.
        window.setBackgroundDrawable(ColorDrawable(0x55000000))
        super.onCreate(savedInstanceState)
    }
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    override fun immersionBarInit() {
        // Replaces the base immersion setup: the bars are hidden and the layout goes full screen.
        getImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true).init()
    }

    override fun onDestroy() {

        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()
        onPageStart()
    }

    fun onPageStart() {

    }

    override fun onBackPressed() {
        // The helper gets the back press first, and the activity only handles it when the helper
        // returns false.
        if (!QbankTransferHelper.getInstance().handleBackPressed(supportFragmentManager)) {
            super.onBackPressed()
        }

    }

    override fun finish() {
        super.finish()
        // The exit animation is installed after finish; a later overridePendingTransition call
        // would still replace it.
        overridePendingTransition(0,R.anim.qbank_activity_anim_out)
    }
}

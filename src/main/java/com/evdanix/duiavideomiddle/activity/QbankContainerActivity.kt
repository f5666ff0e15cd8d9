/*
 * Hosts an exam fragment that QbankTransferHelper builds from three intent extras: an exam id, a
 * state that defaults to -1, and an id list. initView puts the fragment into fl_contentFragment
 * with its lifecycle capped at RESUMED. Back presses go to the helper before the default handling.
 */
package com.evdanix.duiavideomiddle.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseAnimActivity
import com.evdanix.qbank_transfer.QbankTransferHelper

class QbankContainerActivity : VideoBaseAnimActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_qbankcontainer

    /**
     * Null when the extra is absent. Like the other extras, it is read once, on first access.
     */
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

    private fun initFragment() {
        val difficultCategorysFragment =
            QbankTransferHelper.getInstance().createExamFragment(examId, examState, examListIds)

        // replace drops any fragment already in the container, and setMaxLifecycle lets the new
        // fragment reach RESUMED.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_contentFragment, difficultCategorysFragment
        ).setMaxLifecycle(difficultCategorysFragment, Lifecycle.State.RESUMED).commit()
    }

    override fun onBackPressed() {
        // The helper returns true when it consumed the back press; only otherwise does the
        // activity handle it.
        if (!QbankTransferHelper.getInstance().handleBackPressed(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Log.e("qbankdev", ">>>>>>>>>>>>>>>>>>>>onAttachFragment")
    }

    /**
     * Returns the skin delegate in place of the default AppCompatDelegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

}

/*
 * Hosts a QbankHomeFragment in the fl_layout container, passing isFromTab as false in its
 * arguments. Only layout, view-model and view setup do work here.
 */
package com.evdanix.qbank.ui.home

import android.os.Bundle
import android.view.View
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankHomeNActivity : QbankBaseActivity() {
    var homeFragment: QbankHomeFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_home_n
    }

    override fun initData2(savedInstanceState: Bundle?) {

    }

    override fun createViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }

    override fun loadData() {

    }

    override fun initListener() {
    }

    override fun initView(view: View?) {
        // After recreation the fragment manager has already restored the earlier fragment, so it
        // is reused instead of adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_layout) as? QbankHomeFragment
        if (restored != null) {
            homeFragment = restored
            return
        }
        homeFragment=QbankHomeFragment()
        val bundle =Bundle()
        bundle.putBoolean("isFromTab",false)
        homeFragment?.arguments=bundle
        supportFragmentManager.beginTransaction().add(R.id.fl_layout,homeFragment!!).commit()
    }
}

/*
 * Shows a fixed empty-data layout with no view model. Its view, loading, listener and data hooks
 * are all empty, so the fragment only supplies its layout id.
 */
package com.evdanix.qbank.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankNotDataFragment : QbankBaseFragment() {
    override fun getLayoutId(): Int = R.layout.nqbank_fragment_not_data2

    override fun createViewModel(): QbankBaseViewModel? = null

    override fun initView(view: View) {
    }

    override fun loadData() {
    }

    override fun initListener() {

    }

    override fun initData2(savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows a network-error layout whose underlined retry text forwards throttled taps to an optional
 * QbankNetWorkRetryListener. The click subscription reads retryListener at tap time, so the
 * listener can be set before or after the view exists. With a null listener a tap only logs.
 */
package com.evdanix.qbank.ui.home.fragment

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.listener.QbankNetWorkRetryListener
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankNetWorkErrorFragment : QbankBaseFragment() {

    private var retryListener: QbankNetWorkRetryListener? = null

    override fun getLayoutId() = R.layout.nqbank_fragment_net_error_data2

    override fun createViewModel(): QbankBaseViewModel? = null

    override fun initView(view: View) {
        qbankNetWorkTv = view.findViewById(R.id.qbank_status_retry)
        // Assignment replaces any other paint flags on this view with the underline flag alone.
        qbankNetWorkTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        RxView.clicks(qbankNetWorkTv)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                Log.d("QbankHomeFragment", "qbankNetWorkTv click()")
                retryListener?.onRetry()
            }
    }



    override fun loadData() {
    }

    override fun initListener() {
    }

    override fun initData2(savedInstanceState: Bundle?) {

    }

    fun newInstance() = QbankNetWorkErrorFragment()


    lateinit var qbankNetWorkTv: TextView


    fun getRetryListener(): QbankNetWorkRetryListener? {
        return retryListener
    }

    fun setRetryListener(listener: QbankNetWorkRetryListener?) {
        retryListener = listener
    }


    fun withRetryListener(netWorkListener: QbankNetWorkRetryListener): QbankNetWorkErrorFragment {
        retryListener = netWorkListener
        return this
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

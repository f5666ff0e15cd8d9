/*
 * Turns each status of a paper-list request into PapersViewModel updates: showing or dismissing
 * progress, filling papersLiveData, and setting loadingLiveData true whenever an error or empty
 * page replaces the list.
 */
package com.evdanix.qbank.ui.list.viewmodel

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class PapersCallback(
    private val showLoading: Boolean,
    private val viewModel: PapersViewModel
) : HttpObserver2<PapersEntity>() {
    override fun onResult(result: ResultState<PapersEntity>?) {
        when (result?.status) {
            2 -> {//开始请求且拥有默认加载条
                if (showLoading) viewModel.showProgress()
            }

            1 -> {
                viewModel.dismissProgress()
                // Data without papers counts as a failure only when showLoading is set; otherwise
                // the list already shown stays as it is.
                if (result.data.papers != null) {
                    viewModel.loadingLiveData.value = false
                    viewModel.papersLiveData.value = result.data
                } else {
                    if (showLoading) {
                        viewModel.loadingLiveData.value = true
                        viewModel.showError()
                    }
                }
            }

            0 -> {
                viewModel.dismissProgress()
                viewModel.loadingLiveData.value = true
                // Failures while offline show the empty page, and failures while online show the
                // error page.
                if (!NetworkUtils.isConnected()) {
                    viewModel.showEmpty()
                } else {
                    viewModel.showError()
                }
            }

        }
    }
}

/*
 * Fetches a subject's favourited or memorised knowledge points and resets a list, exposing results
 * as LiveData. Each call builds a parameter map for TestingPointsApi and passes an HttpObserver2
 * whose status drives the base class progress dialog and one LiveData field. The caller's type
 * argument routes the shared point request to the matching list.
 */
package com.evdanix.qbank.ui.points.viewmodel

import androidx.lifecycle.MutableLiveData
import qbank.api.rx.TestingPointsApi
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class TestingPointsViewModel : QbankBaseViewModel() {

    var repository: TestingPointsApi = TestingPointsApi()

    /**
     * A failed load sets the matching list to null, so observers must read null as failure, not as
     * an empty list.
     */
    var collectPointsLiveData = MutableLiveData<ArrayList<TestingPointsEntity>>()
    var rememberPointsLiveData = MutableLiveData<ArrayList<TestingPointsEntity>>()

    /**
     * Only ever set to true; a failed reset shows a toast instead.
     */
    var resetResultLiveData = MutableLiveData<Boolean>()

    /**
     *@describe 获取收藏、已记知识点列表
     *@param:  subId 科目ID | pointId 知识点ID | type 1.收藏知识点 2.已记知识点
     */
    fun loadPoints(subId: Long, pointId: Long, type: Int) {
        // type is not sent; it only picks which LiveData receives the result.
        HashMap<String, Any>().apply {
            this["subId"] = subId
            this["pointId"] = pointId
        }.let { map ->
            repository.fetchTestingPoints(
                map,
                object : HttpObserver2<ArrayList<TestingPointsEntity>>() {

                    // status: 0 失败, 1 成功, 2 加载中
                    override fun onResult(state: ResultState<ArrayList<TestingPointsEntity>>?) {
                        when (state?.status) {
                            0 -> {
                                dismissProgress()
                                // A type other than 1 or 2 dismisses the dialog but publishes
                                // nothing.
                                when (type) {
                                    1 -> {
                                        collectPointsLiveData.value = null
                                    }
                                    2 -> {
                                        rememberPointsLiveData.value = null
                                    }
                                    else -> {}

                                }
                            }
                            1 -> {
                                dismissProgress()
                                when (type) {
                                    1 -> {
                                        // setValue is only allowed on the main thread, so this
                                        // callback must arrive there.
                                        collectPointsLiveData.value = state.data
                                    }
                                    2 -> {
                                        rememberPointsLiveData.value = state.data
                                    }
                                    else -> {}

                                }
                            }
                            2 -> {
                                showCancelableProgress()
                            }
                            else -> {}

                        }
                    }

                })
        }
    }


    fun resetPoints(subId: Long, type: Int) {
        HashMap<String, Any>().apply {
            this["subId"] = subId
            this["type"] = type
        }.let { map ->
            repository.fetchResponseText(map, object : HttpObserver2<String>() {
                override fun onResult(state: ResultState<String>?) {
                    // A null state or unknown status matches no branch and is ignored.
                    when (state?.status) {
                        0 -> {
                            dismissProgress()
                            showToast("重置失败")
                        }
                        1 -> {
                            dismissProgress()
                            // postValue hands the value to the main thread, so any thread may
                            // deliver this result.
                            resetResultLiveData.postValue(true)
                        }
                        2 -> {
                            showProgress()
                        }
                    }
                }
            })
        }

    }
}

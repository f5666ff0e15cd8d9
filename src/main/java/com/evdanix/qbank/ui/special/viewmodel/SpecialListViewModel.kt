/*
 * Sends list and reset requests through SpecialRepository and turns each observer status callback
 * into progress-dialog calls plus LiveData updates. loadSpecialList uses the same request and
 * response for two screens: the type argument picks which LiveData receives the result, so a
 * caller must observe the field that matches the type it passes. resetSpecial reports success
 * through resetResultLiveData and failure only through a toast.
 */
package com.evdanix.qbank.ui.special.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import qbank.special.SpecialRepository

class SpecialListViewModel : QbankBaseViewModel() {
    /**
     * Each ViewModel instance creates its own repository, and every request in this class goes
     * through it.
     */
    var repository: SpecialRepository = SpecialRepository()

    var  specialListLiveData = MutableLiveData<ArrayList<SpecialListEntity>>()
    var  otherListLiveData = MutableLiveData<ArrayList<SpecialListEntity>>()
    var  resetResultLiveData = MutableLiveData<Boolean>()

    /**
     * type = 1 获取专项练习列表
     * type = 2 获取其他专项重新做题列表
     */
    fun loadSpecialList(subId: Long, specialId:Long,type: Int) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        // specialId is sent only when positive, so a call with specialId 0 sends just subId.
        if (specialId > 0) params["specialId"] = specialId
        repository.loadSpecialList(params, object : HttpObserver2<ArrayList<SpecialListEntity>>() {
            override fun onResult(info: ResultState<ArrayList<SpecialListEntity>>?) {
                // status: 2 = loading, 1 = success, 0 = error
                when(info?.status){
                    2 ->{
                        showCancelableProgress()
                    }
                    1 ->{
                        dismissProgress()
                        // Here type only chooses the target LiveData and is never sent to the
                        // server; any value other than 1 or 2 dismisses progress but publishes
                        // nothing.
                        when(type){
                            1 ->{
                                specialListLiveData.value = info?.data
                            }
                            2 ->{
                                otherListLiveData.value = info?.data
                            }
                        }
                    }
                    // Errors clear specialListLiveData only when the request was made with type 1;
                    // observers of otherListLiveData get no error signal.
                    0 ->{
                        dismissProgress()
                        if (type == 1) specialListLiveData.value = null
                    }
                }
            }
        })
    }


    fun resetSpecial(subId: Long,type:Int) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        // Unlike loadSpecialList, type is part of the request here.
        params["type"] = type
        repository.submitJson(params, object : HttpObserver2<String>() {
            override fun onResult(info: ResultState<String>?) {
                when(info?.status){
                    2 ->{
                        showProgress()
                    }
                    1 ->{
                        dismissProgress()
                        // postValue may be called from any thread but delivers later. Only true is
                        // ever posted, so observers cannot learn of a failed reset from this
                        // field.
                        resetResultLiveData.postValue(true)
                    }
                    0 ->{
                        dismissProgress()
                        showToast("重置失败")
                    }
                }
            }
        })
    }
}

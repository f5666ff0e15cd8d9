/*
 * Fetches describe texts keyed by the configured sku, a code and a scene. requestDescribe sends a
 * text request, and DescribeStringCallback discards its String result. fetchDescribe checks
 * SceneFlagCache first. Only for scenes not yet marked does it request a HomeDescribeEntity, which
 * it publishes through describeLiveData, or null on status 0.
 */
package com.evdanix.qbank.ui.list.viewmodel

import androidx.lifecycle.MutableLiveData
import app.cache.SceneFlagCache
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import qbank.request.HomeRequests

class DescribeViewModel : QbankBaseViewModel() {
    var describeRepository: HomeRequests = HomeRequests()
    var describeLiveData: MutableLiveData<HomeDescribeEntity> = MutableLiveData()

    /**
     * 获取描述
     */
    fun requestDescribe(code: Int, scene: String) {
        val map = HashMap<String, Any>()
        map["skuId"] = QbankConfig.sku.toLong()
        map["code"] = code
        map["scene"] = scene
        describeRepository.requestTextResult(map, DescribeStringCallback())
    }

    /**
     * 获取弹窗描述
     */
    fun fetchDescribe(code: Int, scene: String) {
        val map = HashMap<String, Any>()
        val sku= QbankConfig.sku.toLong()
        map["skuId"] =sku
        map["code"] = code
        map["scene"] = scene
        
        // Returns before any request once this sku, code and scene are marked, so describeLiveData
        // keeps its last value.
        if(SceneFlagCache.isShown(sku,code,scene)){
            return
        }
        describeRepository.requestHomeDescribe(map, object : HttpObserver2<HomeDescribeEntity>() {
            override fun onResult(result: ResultState<HomeDescribeEntity>?) {
                when (result?.status) {
                    1 -> {
                        describeLiveData.value = result.data
                        // Only state 300 marks the scene, so any other state, or null data, lets
                        // the next call with the same keys request again.
                        if (300 == result.data?.state) {
                            SceneFlagCache.markShown(sku, code, scene)
                        }
                    }

                    0 -> 
                        describeLiveData.value = null
                    
                }
            }
        })
    }
}

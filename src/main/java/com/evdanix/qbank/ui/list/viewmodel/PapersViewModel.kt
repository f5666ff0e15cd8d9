/*
 * Backs a paper list screen. loadTerrains fetches the cities for a subject and type, and
 * loadTerrainList adds an all-cities entry and preselects the stored city. loadPapers fetches one
 * page of papers through PapersCallback, which writes papersLiveData and loadingLiveData.
 * requestDescribe and fetchDescribe send describe requests through describeRepository, with
 * fetchDescribe gated by SceneFlagCache. Observers read the four LiveData fields, and rotateArrow
 * and findMatchingPaper are helpers for the view.
 */
package com.evdanix.qbank.ui.list.viewmodel

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.cache.SceneFlagCache
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.list.TerrainEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import qbank.request.PapersRequests
import qbank.request.QbankRequests

class PapersViewModel : QbankBaseViewModel() {

    var papersRepository: PapersRequests = PapersRequests()
    var describeRepository: QbankRequests = QbankRequests()
    var papersLiveData: MutableLiveData<PapersEntity> = MutableLiveData()
    var terrainLiveData: MutableLiveData<List<TerrainEntity>> = MutableLiveData()
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var describeLiveData: MutableLiveData<HomeDescribeEntity> = MutableLiveData()

    /**
     * 箭头旋转动画
     */
    fun rotateArrow(arrow: View, isOpen: Boolean) {
        //将动画作用到控件上
        val animator = if (isOpen) {
            // Opening turns the arrow from 0 to 180 degrees and closing from 180 to 360, which
            // matches the starting orientation, so each 300 ms toggle spins the same way.
            ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f)
        } else {
            ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f)

        }
        // 设置动画时长
        animator.duration = 300
        // 启动动画
        animator.start()
    }

    /**
     * 获取描述
     */
    fun requestDescribe(code: Int, scene: String) {
        val map = HashMap<String, Any>()
        map["skuId"] = QbankConfig.sku.toLong()
        map["code"] = code
        map["scene"] = scene
        describeRepository.requestTextResult(map, TerrainStringCallback())
    }

    /**
     *获取城市列表
     */
    fun loadTerrains(subId: Long, type: Int) {
        val map = HashMap<String, Any>()
        map["subId"] = subId
        map["type"] = type
        // Only status 1 is handled; its cities list is cast to ArrayList so loadTerrainList can
        // insert into it in place.
        papersRepository.requestPapersList(
            map,
            object : HttpObserver2<PapersEntity>() {
                override fun onResult(result: ResultState<PapersEntity>?) {
                    when (result?.status) {
                        1 -> {
                            loadTerrainList(result.data.cities as ArrayList<TerrainEntity>, subId, type)
                        }
                    }
                }
            }
        )
    }

    /**
     * 加载列表
     */
    fun loadPapers(subId: Long, type: Int, cityCode: Int, pageSize: Int, pageNum: Int, showLoading: Boolean) {
        val map = HashMap<String, Any>()
        map["subId"] = subId
        map["type"] = type
        // Negative codes, such as the -1 of the prepended all-cities entry, leave cityCode out of
        // the request.
        if (cityCode > -1) map["cityCode"] = cityCode
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        papersRepository.requestPaperDetail(
            map,
            PapersCallback(showLoading, this)
        )
    }

    fun loadTerrainList(cityAll: ArrayList<TerrainEntity>, subId: Long, type: Int) {
        var cityName = ""
        // Type 3 reads the key subId plus historyterrain and type 5 reads subId plus betterrain
        // from qbank-setting, both defaulting to 全部; for subId 12 and type 3 the key is
        // 12historyterrain. Other types skip the lookup.
        when (type) {
            3 -> {//城市历年真题
                cityName = SPUtils.getInstance("qbank-setting")
                    .getString(subId.toString() + "historyterrain", "全部")
            }
            5 -> {//城市模拟卷
                cityName = SPUtils.getInstance("qbank-setting")
                    .getString(subId.toString() + "betterrain", "全部")
            }
        }

        Log.e("getCityCodeList", "cityName:$cityName")
        val all = TerrainEntity()
        all.cityCode = -1
        all.cityName = "全部"
        // Inserting at index 0 changes the caller's list, and under the default name this entry is
        // the one selected.
        cityAll.add(0, all)
        // Only the first entry with a matching name is flagged, and flags already set on other
        // entries are not cleared.
        for (all0 in cityAll) {
            if (cityName == all0.cityName) {
                all0.isSelect = true
                break
            }
        }
        terrainLiveData.value = cityAll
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
        // Returns without a request once SceneFlagCache marks this sku, code and scene; a status 1
        // result with state 300 sets that mark.
        if(SceneFlagCache.isShown(sku,code,scene)){
            return
        }
        describeRepository.requestHomeDescribe(map, object : HttpObserver2<HomeDescribeEntity>() {
            override fun onResult(result: ResultState<HomeDescribeEntity>?) {
                when (result?.status) {
                    1 -> {
                        describeLiveData.value = result.data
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

    /**
     * 在新数据中查找与当前位置试卷 id 相同的试卷
     */
    fun findMatchingPaper(
        position: Int,
        dataNow: List<PapersEntity.Papers>,
        papers: List<PapersEntity.Papers>
    ): PapersEntity.Papers? {
        // Returns the first paper in papers whose id equals that of dataNow[position], or null if
        // none matches. position must be a valid dataNow index, or the lookup throws.
        val size = papers.size
        for (i in 0 until size) {
            val pa = papers[i]
            if (pa.id == dataNow[position].id) {
                Log.e("papersObserver", "pa id:" + pa.lastDoStatus + " name:" + pa.name + " i:" + i)
                return pa
            }
        }
        return null
    }

}

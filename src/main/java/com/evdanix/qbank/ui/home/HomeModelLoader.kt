/*
 * Reads the cached home-module list for the fragment's current subject from the "qbank-setting"
 * preferences, keyed by SKU code and subject id, and maps each JSON array element to a
 * HomeModelInfoEntity with Gson. On both paths it clears the fragment's modelLoading flag,
 * returning null when nothing is stored.
 */
package com.evdanix.qbank.ui.home

import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.api.AppInfo
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * 加载首页模块数据（有本地就加载出来）
 */
internal class HomeModelLoader(val fragment: QbankHomeFragment) {
    fun load(): ArrayList<HomeModelInfoEntity>? {
        val str = SPUtils.getInstance("qbank-setting")
                .getString("qbank_home_moodel_infos_" + AppInfo.getSkuCode() + "_" + fragment.subjectId)
        // An empty string means no cached entry; a stored value must parse as a JSON array or
        // asJsonArray throws.
        if (str.isNotEmpty()) {
            val arr = JsonParser().parse(SPUtils.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.getSkuCode() + "_" + fragment.subjectId)).asJsonArray
            val gson = Gson()
            val modelInfoEntityList = arrayListOf<HomeModelInfoEntity>()
            arr.forEach {
                modelInfoEntityList.add(gson.fromJson<HomeModelInfoEntity>(it, HomeModelInfoEntity::class.java))
            }
            fragment.modelLoading = false
            return modelInfoEntityList
        } else {
            fragment.modelLoading = false
            return null
        }
    }
}

/*
 * Reads the cached subject list for the current SKU from the "qbank-setting" preferences and maps
 * each JSON array element to a HomeSubjectEntity with Gson. Unlike the module loader it holds no
 * fragment and sets no flags.
 */
package com.evdanix.qbank.ui.home

import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.api.AppInfo
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * 加载首页科目列表
 */
internal class HomeSubjectLoader {
    fun load(): ArrayList<HomeSubjectEntity>? {
        val subjectsstr = SPUtils.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.getSkuCode())
        // An empty stored string yields null rather than an empty list.
        if (subjectsstr.isNotEmpty()) {
            val arr = JsonParser().parse(SPUtils.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.getSkuCode())).asJsonArray
            val gson = Gson()
            val subjectEntityList = arrayListOf<HomeSubjectEntity>()
            arr.forEach {
                subjectEntityList.add(gson.fromJson<HomeSubjectEntity>(it, HomeSubjectEntity::class.java))
            }
            return subjectEntityList
        } else {
            return null
        }
    }
}

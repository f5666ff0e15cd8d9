/*
 * Builds the two local labels for the top pinned list: one shown as already pinned with TYPE_FIXED
 * and one as not pinned with TYPE_NO_FIX, both with text from string resources.
 */
package com.evdanix.duiba.luntan.label.module

import android.content.Context
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch

/**
 * 内容简述：用来生成顶部固定置顶列表
 */
class FixedLabelFactory {

    fun createDefaultLabels(context: Context):List<LabelLunTanHomeSearch>{
        val fixedLabels = LabelLunTanHomeSearch().apply {
            showLabel = context.getString(R.string.lt_list_already_fix)
            type =LabelLunTanHomeSearch.Companion.TYPE_FIXED
        }

        val unFixedLabels =LabelLunTanHomeSearch().apply {
            showLabel =context.getString(R.string.lt_list_un_fix)
            type =LabelLunTanHomeSearch.Companion.TYPE_NO_FIX
        }
        // Each call makes new objects in a fixed order, pinned first; their ids keep the default
        // 0.
        return listOf(fixedLabels, unFixedLabels)
    }
}

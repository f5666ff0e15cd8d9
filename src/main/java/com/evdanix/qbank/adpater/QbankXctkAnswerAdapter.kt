package com.evdanix.qbank.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

/**
 * The answers of a choose-the-word fill-in (选词填空) question in the analysis: one row per blank,
 * numbered from 1.
 */
class QbankXctkAnswerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nqbank_item_xctk_answer) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.qbank_tv_xctk_answer, "${helper.adapterPosition + 1}. $item")
    }
}

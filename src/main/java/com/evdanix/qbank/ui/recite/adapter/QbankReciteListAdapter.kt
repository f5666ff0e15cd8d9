package com.evdanix.qbank.ui.recite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.recite.ReciteEntryListVo

/**
 * The recite home's exam points: each row names the point and how many entries it holds to learn.
 */
class QbankReciteListAdapter : BaseQuickAdapter<ReciteEntryListVo, BaseViewHolder>(R.layout.nqbank_item_recite_list) {
    override fun convert(helper: BaseViewHolder, item: ReciteEntryListVo?) {
        helper.setText(R.id.qbank_recite_item_name_tv, item?.examPointName ?: "")
        helper.setText(R.id.qbank_recite_item_num_tv, (item?.reciteDetailList?.size ?: 0).toString())
    }
}

package com.evdanix.qbank.ui.recite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.recite.ReciteCollectListItemVo

/**
 * The exam points holding collected (or remembered) entries, with the number of entries in each.
 */
class QbankReciteCollectListAdapter :
    BaseQuickAdapter<ReciteCollectListItemVo, BaseViewHolder>(R.layout.nqbank_item_recite_list) {
    override fun convert(helper: BaseViewHolder, item: ReciteCollectListItemVo?) {
        helper.setText(R.id.qbank_recite_item_name_tv, item?.name ?: "")
        helper.setText(R.id.qbank_recite_item_num_tv, (item?.num ?: 0).toString())
    }
}

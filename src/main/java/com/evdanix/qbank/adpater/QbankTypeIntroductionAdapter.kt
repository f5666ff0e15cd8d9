/*
 * Lists question types, each shown as a name and a score split from one comma-joined string.
 */
package com.evdanix.qbank.adpater

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

/**
 *  简介：题型介绍adapter
 */
class QbankTypeIntroductionAdapter : BaseQuickAdapter<String, QbankTypeIntroductionAdapter.TypeIntroductionViewHolder>(R.layout.nqbank_item_typeintroduction_list) {

    override fun convert(helper: TypeIntroductionViewHolder, item: String?) {
        // Splits at the last comma, so commas inside the name survive: "Single, choice,2" gives
        // the name "Single, choice" and the score "2".
        helper.nameView.text = item?.substring(0, item.lastIndexOf(","))
        helper.scoreView.text = item?.substring(item.lastIndexOf(",") + 1)

    }

    class TypeIntroductionViewHolder(view: View) : BaseViewHolder(view) {

        var nameView: TextView = view.findViewById(R.id.qbank_tv_item_type_name)
        var scoreView: TextView = view.findViewById(R.id.qbank_tv_item_type_score)

    }
}

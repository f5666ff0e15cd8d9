/*
 * Binds each stored search keyword to a row of lt_item_search_record, showing its text and
 * registering the row's delete icon for child-click callbacks that the hosting screen handles.
 */
package com.evdanix.duiba.luntan.topicsearch

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R

class SearchRecordAdapter(searchTopicKeyWords: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.lt_item_search_record,
        searchTopicKeyWords
    ) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.lt_item_search_record_tv, item)
        helper.addOnClickListener(R.id.lt_item_search_record_delete_itv)
    }

}

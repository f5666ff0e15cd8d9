/*
 * Shows filter labels in a quick-adapter list. Each row shows the label's showLabel text and one
 * of twelve bundled drawables, picked by the row's position rather than taken from the label. All
 * rows report one shared view type.
 */
package com.evdanix.duiba.luntan.label.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.library.duia_utils.getResourceUri
import com.facebook.drawee.view.SimpleDraweeView

 class FiltrateLabelAdapter(data: List<LabelLunTanHomeSearch>) : BaseQuickAdapter<LabelLunTanHomeSearch, BaseViewHolder>(R.layout.lt_sq_item_filtrate_label, data) {

    /**
     * Icons repeat in this order every twelve rows.
     */
    var iconResIds = arrayOf(R.drawable.lt_sq_home_page_label_01,
            R.drawable.lt_sq_home_page_label_02,
            R.drawable.lt_sq_home_page_label_03,
            R.drawable.lt_sq_home_page_label_04,
            R.drawable.lt_sq_home_page_label_05,
            R.drawable.lt_sq_home_page_label_06,
            R.drawable.lt_sq_home_page_label_07,
            R.drawable.lt_sq_home_page_label_08,
            R.drawable.lt_sq_home_page_label_09,
            R.drawable.lt_sq_home_page_label_10,
            R.drawable.lt_sq_home_page_label_11,
            R.drawable.lt_sq_home_page_label_12)

    override fun convert(helper: BaseViewHolder, itemT: LabelLunTanHomeSearch?) {
        // Wires the adapter's click handling to this holder on every bind.
        bindViewClickListener(helper)
        helper.setText(R.id.sq_item_filtrate_label_tv, itemT?.showLabel)
        val sdv = helper.itemView?.findViewById<SimpleDraweeView>(R.id.sq_item_filtrate_label_sdv)
        // For example, position 13 gives 13 % 12 = 1, so that row shows the second drawable,
        // label_02.
        val id = helper.layoutPosition % iconResIds.size
        sdv?.setImageURI(iconResIds[id].getResourceUri(), sdv.context)
    }

    /**
     * Returns 35 for every position, so the RecyclerView treats all rows as one view type and
     * recycles any holder for any row.
     */
    override fun getItemViewType(position: Int): Int {
        return 35
    }
}

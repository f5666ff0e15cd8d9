/*
 * Fills each lt_item_other_persion_metal item with the image of one GoodsDetail, passing its
 * imgUrl through HttpUrlUtils before loading it into the item's drawee view.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.facebook.drawee.view.SimpleDraweeView

class OtherPersionMetalAdapter(goodsDetail: List<GoodsDetail>) : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.lt_item_other_persion_metal,goodsDetail) {
    override fun convert(holder: BaseViewHolder, metal: GoodsDetail?) {
        // A null item hands a null URL to the helper, and the ?. chain skips binding when itemView
        // or the view is missing.
        holder.itemView?.findViewById<SimpleDraweeView>(R.id.lt_other_persion_metal_sdv)?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(metal?.imgUrl))
    }

}

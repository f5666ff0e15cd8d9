/*
 * Binds each VideoAdBean to an item_ending_ad row, with its image in a SimpleDraweeView and its
 * title in a TextView, one convert call per bound row.
 */
package com.evdanix.duiavideomodule.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.duiavideomodule.R
import com.facebook.drawee.view.SimpleDraweeView

class BottomAdAdapter(datas: List<VideoAdBean>) : BaseQuickAdapter<VideoAdBean, BaseViewHolder>(
        R.layout.item_ending_ad, datas) {


    override fun convert(viewholder: BaseViewHolder, item: VideoAdBean?) {
        // A null item leaves the row's views as they were from their last use.
        if (item != null) {
            viewholder.getView<SimpleDraweeView>(R.id.sdv_img)
                    .setImageURI(
                            item.imgUrl?.let {
                                UrlConfig.resolveTuImageUrl(it)
                            }
                    )
            viewholder.getView<TextView>(R.id.tv_ad_name).text = item.title
        }
    }
}

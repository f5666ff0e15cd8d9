/*
 * Shows a topic's extra pictures as square cells, each a third of the screen width left after two
 * 15dp margins and two spacing gaps. A four-picture list gets a placeholder inserted at index 2,
 * in init and in setNewData, modifying the passed list in place; convert draws that placeholder as
 * a white drawable instead of loading a URL.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DensityUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

/**
 * @description 帖子的其他图片列表
 * @packageName com.evdanix.duiba.luntan.topiclist.adapter
 */
class TopicOtherImgListAdapter(imgList: MutableList<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.lt_item_topic_other_img,imgList) {

    companion object {
        /**
         * Marker inserted into lists and matched by equality in convert.
         */
        var placeholderImg = "PM says the location should be blank"
            private set
        val spacing = DensityUtils.dip2px(ApplicationHelper.mAppContext, 4f)
    }

    /**图片的 宽/高*/
    var picWidthHeight = -5

    init {
        Log.d("TopicOtherImgListAdapter" , "左右边距为 = $spacing")

        // 4张图时在第3格插入空白占位
        if(imgList.size == 4 ){
            // Example: [a, b, c, d] becomes [a, b, placeholder, c, d]; the list now has 5 items,
            // so a second pass adds nothing.
            imgList.add(2 , placeholderImg)
        }

        // Example: a 1080px screen at density 3 gives (1080 − 45 − 45 − 24) / 3 = 322px per side.
        picWidthHeight = (DensityUtils.getScreenWidth(ApplicationHelper.mAppContext) - DensityUtils.dip2px(ApplicationHelper.mAppContext , 15f) - DensityUtils.dip2px(ApplicationHelper.mAppContext , 15f) - spacing * 2) / 3

        Log.d("TopicOtherImgListAdapter" , "PIC_WIDTH_HEIGHT = $picWidthHeight")
    }

    override fun setNewData(data: MutableList<String>?) {
        if(data != null && data.size == 4 ){
            data.add(2 , placeholderImg)
        }
        super.setNewData(data)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same fixed value, so all cells share one view type.
        return 3 * 12
    }

    override fun convert(helper: BaseViewHolder, imageUrl: String?) {
        bindViewClickListener(helper)
        helper.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv)?.apply {
            // The square size is reapplied on each bind, so recycled cells keep the computed size.
            layoutParams = ViewGroup.LayoutParams(picWidthHeight , picWidthHeight)
        }

        if(imageUrl != null && imageUrl == placeholderImg){
            helper.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv)?.setActualImageResource(R.drawable.lt_topic_list_bg_white)
        }else{
            helper.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_other_img_sdv)?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imageUrl))
        }
    }

}

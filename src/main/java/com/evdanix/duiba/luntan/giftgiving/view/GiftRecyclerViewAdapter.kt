/*
 * Binds gift entries into fixed-width grid cells. The cell width is computed once per adapter from
 * the screen width. Each bound cell gets that width, its image, its name and its point cost. It
 * also gets a checked background when its id matches GiftClickTracker.selectedGoods.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.library.duia_utils.DensityUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

internal class GiftRecyclerViewAdapter(giftList: MutableList<GoodsDetail>?) : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.lt_item_gift_giving, giftList) {
    companion object {
        val spanCount: Int =4//列数
        val itemSpacing= DensityUtils.dip2px(ApplicationHelper.mAppContext, 4f)//item之间的间距
    }
    /**
     * Holds a placeholder only until init runs during construction, before any cell is bound.
     */
    var picWidth:Int = -5//计算output产生
    init {
        val screenWidth = DensityUtils.getScreenWidth(ApplicationHelper.mAppContext)
        val horizontalMargin = DensityUtils.dip2px(ApplicationHelper.mAppContext, 15f)
        // Takes the screen width minus 15dp on each side and three 4dp gaps, then splits it over
        // four columns with integer division. Example: a 1080px screen at density 3 gives (1080 -
        // 45 - 45 - 36) / 4 = 238px.
        picWidth = (screenWidth - horizontalMargin - horizontalMargin - itemSpacing * (spanCount - 1)) / spanCount
        Log.d("GiftRecyclerViewAdapter", "PIC_WIDTH_HEIGHT = $picWidth")
    }

    override fun convert(helper: BaseViewHolder, item: GoodsDetail?) {
        val sdv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_sdv) as SimpleDraweeView }
        val giftNameTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_name_tv) as TextView }
        val integralTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_gift_giving_the_integral_tv) as TextView }
        val layoutParams = helper.itemView?.layoutParams
        // Keeps the height from the inflated layout and falls back to 105dp only when the item
        // view has no layout params.
        val layoutHeight = if (layoutParams != null) layoutParams.height else DensityUtils.dip2px(mContext,105f)
        // Replaces the params with plain ViewGroup.LayoutParams, so only the width and height are
        // kept.
        helper.itemView?.layoutParams = ViewGroup.LayoutParams(picWidth, layoutHeight)
        item?.let {
            sdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it.imgUrl))
            giftNameTv?.text = it.goodsName
            integralTv?.text = "${it.money}${mContext.getString(R.string.lt_select_gift_giving_integral_text)}"
            // Cells are recycled, so the else branch clears a checked background left over from
            // the item bound there before.
            if(GiftClickTracker.selectedGoods?.id == it.id) {//选中态
                helper.itemView?.setBackgroundResource(R.drawable.lt_gift_checked_bg)
            } else {//背景置空
                helper.itemView?.background=null
            }
        }
    }
}

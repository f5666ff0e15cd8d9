/*
 * Handles a gift item tap by storing the tapped entry as the shared selection in GiftClickTracker,
 * then redrawing every page's list.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail

/**
 *  商品被点击时的监听器，点击后刷新所有页的商品列表
 */
internal class GiftItemClickListener(private val goodsAdapter: GiftRecyclerViewAdapter, private val pagerAdapter: GiftPagerAdapter) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes goodsAdapter's data, not the adapter argument, and the cast
        // requires that entry to be a GoodsDetail.
        GiftClickTracker.selectedGoods = goodsAdapter.data[position] as GoodsDetail

        for (giftItemView in pagerAdapter.pageViews){
            val rv = giftItemView.findViewById<View>(R.id.lt_vp_item_gift_rv) as RecyclerView
            val itemAdapter = rv.adapter
            itemAdapter?.apply {
                this.notifyDataSetChanged()
            }
        }

    }
}

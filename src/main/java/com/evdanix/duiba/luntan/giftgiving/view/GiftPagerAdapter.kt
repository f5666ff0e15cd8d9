/*
 * Splits the goods list into pages of up to PAGE_SIZE items, each page an inflated grid
 * RecyclerView, and serves these prebuilt views to a ViewPager. Every page is built once in init
 * and kept in pageViews, so instantiateItem and destroyItem only attach and detach existing views.
 * Tapping a gift on any page stores it in GiftClickTracker.selectedGoods and refreshes every
 * page's adapter.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evdanix.duiba.base_core.divider.SpacesGridLayoutManagerItemDecoration
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.tencent.mars.xlog.Log

class GiftPagerAdapter(
        val context: Context,
        val goodsDetails: List<GoodsDetail>?
) : PagerAdapter() {

    var pageViews: MutableList<View> = ArrayList()

    init {
        goodsDetails?.let {
            // Each start is a page's first index, e.g. 19 goods give starts 0, 8 and 16.
            for (start in it.indices step PAGE_SIZE) {
                Log.e("GiftPagerAdapter", "init goodsDetails.size = ${it.size} , step = $PAGE_SIZE current i = ${start}")
                // Clamps the last page to the remaining items: start 16 with 19 goods gives end
                // 19, a page of 3.
                val end = if ((start + PAGE_SIZE) > it.size) it.size else (start + PAGE_SIZE)
                val list = it.subList(start, end)
                val inflate = LayoutInflater.from(context).inflate(R.layout.lt_vp_item_gift, null, false)
                val recyclerView = inflate.findViewById<View>(R.id.lt_vp_item_gift_rv) as RecyclerView
                recyclerView.addItemDecoration(SpacesGridLayoutManagerItemDecoration(GiftRecyclerViewAdapter.itemSpacing / 2, GiftRecyclerViewAdapter.itemSpacing))
                recyclerView.layoutManager = GridLayoutManager(context, GiftRecyclerViewAdapter.spanCount)
                // toMutableList copies the subList view into a separate list for this page's
                // adapter.
                val giftAdapter = GiftRecyclerViewAdapter(list.toMutableList())
                recyclerView.adapter = giftAdapter
                // The listener reads pageViews when tapped, so it also reaches pages added after
                // this one.
                giftAdapter.setOnItemClickListener { _, _, position ->
                    GiftClickTracker.selectedGoods = giftAdapter.data[position] as GoodsDetail
                    // Refresh every page so the selection state is redrawn everywhere
                    for (view in pageViews) {
                        val rv = view.findViewById<View>(R.id.lt_vp_item_gift_rv) as RecyclerView
                        rv.adapter?.notifyDataSetChanged()
                    }
                }
                pageViews.add(inflate)
            }
        }

    }

    override fun getCount(): Int {
        return goodsDetails?.let {
            // Rounds up: 19 goods give 2 + 1 = 3 pages and 16 give 2, matching the pages built in
            // init; a null list gives 0.
            if (it.size % PAGE_SIZE == 0) {
                it.size / PAGE_SIZE
            } else {
                it.size / PAGE_SIZE + 1
            }
        } ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position indexes pageViews directly, which holds exactly getCount views.
        val v = pageViews[position]
        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}

/*
 * Adapts one page's slice of a shared module list to a grid: positions are offsets from the page's
 * first index, and each cell is a centred TextView with the module's name.
 */
package com.prilania

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evdanix.qbank.bean.home.HomeModelInfoEntity

/**
 * The cells of one GridViewPager page: the modules from pageIndex * pageSize on, at most pageSize,
 * each shown by its name.
 */
class GridItemAdapter(
    private val context: Context,
    private val data: List<HomeModelInfoEntity>,
    private val pageIndex: Int,
    private val pageSize: Int
) : BaseAdapter() {

    /**
     * Clamped to 0..pageSize: with 10 modules and pageSize 8, page 1 gives min(8, 2) = 2 cells; a
     * page past the end gives 0 rather than a negative count.
     */
    override fun getCount(): Int = maxOf(0, minOf(pageSize, data.size - pageIndex * pageSize))

    override fun getItem(position: Int): HomeModelInfoEntity = data[pageIndex * pageSize + position]

    override fun getItemId(position: Int): Long = (pageIndex * pageSize + position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8, 16, 8, 16)
        }
        view.text = getItem(position).name
        return view
    }
}

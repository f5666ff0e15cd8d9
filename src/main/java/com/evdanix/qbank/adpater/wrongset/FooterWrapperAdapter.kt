/*
 * Puts the wrapped adapter's items first and the footer views after them. Positions below the
 * wrapped count go to the wrapped adapter, and each later position maps to a footer by its offset
 * past that count.
 */
package com.evdanix.qbank.adpater.wrongset

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and shows footer views (the wrong-question lists' loading footer) after its
 * items. Changes of the wrapped adapter are passed on.
 */
class FooterWrapperAdapter(adapter: RecyclerView.Adapter<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    val wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    private val footers = ArrayList<View>()

    val footerViewsCount: Int
        get() = footers.size

    init {
        // Every change in the wrapped adapter becomes a full notifyDataSetChanged, since footer
        // positions shift whenever the item count changes.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun addFooterView(view: View) {
        footers.add(view)
        notifyDataSetChanged()
    }

    /**
     * Only the first footer is returned, or null before any is added.
     */
    fun getFooterView(): View? = footers.firstOrNull()

    private val innerCount: Int
        get() = wrappedAdapter?.itemCount ?: 0

    override fun getItemCount(): Int = innerCount + footers.size

    /**
     * Footer types count up from FOOTER_TYPE by footer index: with 5 items and 2 footers, position
     * 6 gets FOOTER_TYPE + 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < innerCount) wrappedAdapter!!.getItemViewType(position) else FOOTER_TYPE + position - innerCount

    /**
     * That type range picks the footer back out, so FOOTER_TYPE + 1 wraps footers[1]; any other
     * type goes to the wrapped adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size) FooterHolder(footers[viewType - FOOTER_TYPE])
        else wrappedAdapter!!.onCreateViewHolder(parent, viewType)

    /**
     * Footer holders are never bound; they show their view as it was added.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < innerCount) wrappedAdapter!!.onBindViewHolder(holder, position)
    }

    private class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val FOOTER_TYPE = Int.MIN_VALUE / 2
    }
}

/*
 * Lays out the answer card as a vertical list of sections, each row showing an optional type name
 * above a grid built by a fresh CardGridAdapter on every bind. Numbers run across sections: each
 * bind gives its grid the count of sheets in all earlier sections as numberOffset. The grids
 * record numbers in the companion numberCache, which every instance shares and which is cleared
 * when an instance is constructed. paperStatus and the end-line visibility are read at bind time,
 * so they must be set before rows bind or be followed by a rebind. Cell clicks are passed out with
 * the section's title at that index.
 */
package com.evdanix.qbank.view.answercard

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.AnswerCardEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.ExpandableGridView

/**
 * 一级列表
 */
class CardSectionAdapter(context: Context) : RecyclerView.Adapter<CardSectionAdapter.SectionViewHolder>() {

    private val mContext: Context
    private var sections: List<AnswerCardEntity> = arrayListOf()
    private var onItemClickListener: CardItemClickListener? = null
    /**
     * Points only at the grid adapter of the row bound last.
     */
    var gridAdapter: CardGridAdapter? = null

    //0：普通 100：汇报
    var paperStatus: Int = 0
    private var topLineVisibility: Int = View.GONE
    //静态内部类，数字缓存
    companion object {
        /**
         * Keyed by titleId, valued by displayed number; setNewData does not clear it, so a title
         * seen before keeps its old number.
         */
        var numberCache = hashMapOf<Long, Int>()
    }

    init {
        mContext = context
        numberCache.clear()
    }


    override fun getItemCount(): Int {

        return sections.size
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sections[position]

        gridAdapter = CardGridAdapter(mContext, paperStatus)


        if (!TextUtils.isEmpty(section.typeName)) {
            holder.titleView?.visibility = View.VISIBLE
            holder.titleView?.text = section.typeName
        } else {
            holder.titleView?.visibility = View.GONE
        }

        // sheetOffset is the sum of the sheet counts of earlier sections, recomputed on every bind
        // so any binding order works. Example: sections of 5 and 3 sheets give offsets 0,
        // 5, 8.
        sheetOffset = sections.take(position).sumOf { it.sheets.size }
        // Position 0 keeps the new adapter's default offset of 0.
        if (position > 0) {
            gridAdapter?.numberOffset = sheetOffset
        }

        holder.gridView?.adapter = gridAdapter
        gridAdapter?.setTitles(section.sheets)
        // The listener captures this bind's section, so pos indexes into that section's sheets.
        holder.gridView?.setOnItemClickListener { parent, view, pos, id ->
            clickEvent(this, section, parent, view, pos, id)
        }
        holder.endLine?.visibility = topLineVisibility
    }

    private var sheetOffset = 0
    //点击事件
    private fun clickEvent(adapter: CardSectionAdapter, section: AnswerCardEntity, parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
        // Resets the stored running offset; each bind recomputes it from its position.
        adapter.sheetOffset = 0
        adapter.onItemClickListener?.onItemClick(view, pos, section.sheets[pos])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {

        return SectionViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.nqbank_item_answercard_list, parent, false))
    }

    /**
     * Does not notify; rows already bound keep their old end-line visibility until they are
     * rebound.
     */
    fun topLineIsVisible(visible: Int) {
        topLineVisibility = visible
    }

    fun setNewData(list: List<AnswerCardEntity>) {
        sheetOffset = 0
        sections = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: CardItemClickListener) {
        onItemClickListener = clickListener
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var gridView: ExpandableGridView? = null
        var endLine: View? = null

        init {
            titleView = itemView.findViewById(R.id.qbank_tv_item_card_title)
            gridView = itemView.findViewById(R.id.qbank_gv_item_card)
            endLine = itemView.findViewById(R.id.qbank_v_item_endLine)
        }
    }

    interface CardItemClickListener {
        fun onItemClick(view: View, position: Int, title: TitleEntity?)
    }
}

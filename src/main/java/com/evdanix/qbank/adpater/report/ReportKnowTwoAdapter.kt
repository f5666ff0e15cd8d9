/*
 * Binds second-level knowledge-point rows of a report. Each row shows the point's name and a
 * result line built from its total and correct counts, and a row with children can expand to list
 * them in a nested list. Expansion is driven by expandedPosition, which opens one row at a time,
 * or by expandAll, which opens every row. A row click toggles expandedPosition and redraws the
 * whole list, so the row that was open before closes. mContext is taken in onCreateViewHolder and
 * read while binding.
 */
package com.evdanix.qbank.adpater.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

/**
 *    Desc :知识点二级
 */
class ReportKnowTwoAdapter(var mDataList: List<ReportEntity.PointInfos>, var hideLastLine: Boolean) : RecyclerView.Adapter<ReportKnowTwoAdapter.ReportKnowTwoViewHolder>() {
    /**
     * 当前展开项的位置
     */
    var expandedPosition = -1
    /**
     * When true, every row with children is drawn expanded whatever expandedPosition holds, and
     * clicks still change expandedPosition underneath.
     */
    var expandAll=false
    /**
     * Refers to the child adapter of whichever row was bound expanded last, while each holder
     * keeps its own instance on its nested list.
     */
    lateinit var threeAdapter: QbankReportKnowThreeAdapter
    lateinit var mContext:Context

    override fun onBindViewHolder(holder: ReportKnowTwoViewHolder, position: Int) {

        holder.title.text = mDataList[position].pointName
        val hasNumberMap: ReportEntity.QbankTitleNumber? = mDataList[position].hasNumberMap
        val totle = hasNumberMap?.totleCount.toString()
        val right = hasNumberMap?.rightCount.toString()
        val builder = QbankReportKnowOneAdapter.buildResultText(mContext, totle, right)
        holder.content.text = builder
        if ((mDataList[position].children?.size ?: 0) >= 1) {
            if (position == expandedPosition || expandAll) {
                holder.line.visibility=View.VISIBLE
                holder.list.visibility = View.VISIBLE
                // A recycled holder keeps its nested adapter, so the adapter is created once per
                // holder and then reused with new data.
                if (holder.list.adapter == null) {
                    threeAdapter = QbankReportKnowThreeAdapter()
                    holder.list.adapter = threeAdapter
                } else {
                    threeAdapter = holder.list.adapter as QbankReportKnowThreeAdapter
                }
                mDataList[position].children?.let { threeAdapter.setNewData(it) }
                // Only the last row of this list tells its child list to hide the last item's
                // line.
                threeAdapter.setLastItemHidden(position == mDataList.size - 1)
                holder.icon.setImageResource(R.drawable.nqbank_report_sub_daynight)
            } else {
                holder.icon.setImageResource(R.drawable.nqbank_report_add_daynight)
                holder.list.visibility = View.GONE
                holder.line.visibility=View.INVISIBLE
            }
        } else {
            holder.list.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.line.visibility=View.INVISIBLE
        }
        // Line visibility is settled in steps, and later steps override earlier ones. For example,
        // the last row with hideLastLine set gets INVISIBLE while collapsed, but the check below
        // turns it VISIBLE again once it is expanded.
        if (position == mDataList.size-1){
            if (hideLastLine){
                holder.line.visibility=View.INVISIBLE
            }
        } else {
            holder.line.visibility=View.VISIBLE
        }
        if (expandedPosition==position || expandAll){
            holder.line.visibility=View.VISIBLE
        }
        // The listener captures position at bind time, and rows without children ignore clicks.
        // With row 5 open, clicking row 2 sets expandedPosition to 2, and clicking row 2 again
        // sets it to -1.
        holder.container.setOnClickListener {
            if ((mDataList[position].children?.size ?: 0) > 0) {
                // 当同一项再次被点击时，收起；反之，展开新项
                expandedPosition = if (expandedPosition == position) -1 else position
                notifyDataSetChanged()
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportKnowTwoViewHolder {
        mContext=parent.context
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_report_know_two, parent, false)
        return ReportKnowTwoViewHolder(inflate)
    }

    override fun getItemCount() = mDataList.size

    class ReportKnowTwoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.qbank_iv_itwo_icon)
        var line: View = itemView.findViewById(R.id.qbank_v_itwo_line)
        var title: TextView = itemView.findViewById(R.id.qbank_tv_itwo_title)
        var content: TextView = itemView.findViewById(R.id.qbank_tv_itwo_content)
        var list: RecyclerView = itemView.findViewById(R.id.qbank_rv_itwo_list)
        var container: ConstraintLayout = itemView.findViewById(R.id.qbank_cl_itwo)

        init {
            // This runs once per holder, so the nested list keeps one vertical layout manager
            // across rebinds.
            list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }
    }
}

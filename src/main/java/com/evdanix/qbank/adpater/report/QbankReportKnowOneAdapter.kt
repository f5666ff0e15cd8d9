/*
 * Shows one list row per knowledge point, with its name, a "共N道试题，答对N道" line in which both numbers
 * are colored, and a nested RecyclerView for the point's children. Tapping a row that has children
 * toggles it as the single selected row, and `expanded` opens every row that has children at once.
 * Each bind of an open row builds a fresh child adapter, picked by `viewType`. Callers should set
 * `viewType` through resetViewType before replacing the data, because only replaceAllData and
 * replaceList redraw the rows.
 */
package com.evdanix.qbank.adpater.report

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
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

class QbankReportKnowOneAdapter : RecyclerView.Adapter<QbankReportKnowOneAdapter.QbankReportKnowOneViewHolder>() {
    /**
     * Read only in bindItem: 3 and 5 select QbankReportKnowThreeAdapter for children, and any
     * other value selects ReportKnowTwoAdapter.
     */
    var viewType:Int=0
    var dataList: List<ReportEntity.PointInfos> = ArrayList()
    /**
     * Assigned in onCreateViewHolder, which runs before a holder is bound, so bindItem can use it.
     */
    lateinit var mContext: Context

    /**
     * Both child-adapter fields are overwritten on every bind of an open row, so they hold only
     * the most recently bound row's adapter.
     */
    lateinit var twoAdapter: ReportKnowTwoAdapter
    lateinit var threeAdapter:QbankReportKnowThreeAdapter
    /**
     * Index of the one row opened by tapping, or -1 when no row is open.
     */
    var selectedPosition = -1
    var expanded = false
    /**
     * Rows with null or empty children ignore taps. Otherwise a tap on the open row closes it, and
     * a tap on another row moves the selection: with 2 open, tapping 2 gives -1 and tapping 4
     * gives 4. The full redraw also closes the row that was open before.
     */
    private fun toggleChildren(position: Int, view: View) {
        if (dataList[position].children == null || dataList[position].children!!.size <= 0) {
            //无处理
        } else {
            selectedPosition = if (selectedPosition == position) {
                -1
            } else {
                position
            }
            notifyDataSetChanged()

        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    fun bindItem(holder: QbankReportKnowOneViewHolder, i: Int) {
        holder.titleView.text = dataList[i].pointName
        val hasNumberMap = dataList[i].hasNumberMap
        // If hasNumberMap is null, calling toString on the null result passes the text "null" for
        // both counts.
        val sp = ReportResultTextBuilder.buildResultText(mContext,hasNumberMap?.totleCount.toString(),hasNumberMap?.rightCount.toString())
        holder.contentView.text = sp

        // 最后一行下划线隐藏
        if (i == dataList.size - 1) {
            holder.lineView.visibility = View.INVISIBLE
        }
        //无children
        if (dataList[i].children == null || dataList[i].children!!.size < 1) {
            holder.listView.visibility = View.GONE
            holder.iconView.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.lineView.visibility = View.INVISIBLE
        } else if (i == selectedPosition || expanded) {
            holder.lineView.visibility = View.VISIBLE
            holder.listView.visibility = View.VISIBLE
            holder.iconView.setImageResource(R.drawable.nqbank_report_sub_daynight)
            when(viewType){
                3,5->{
                    threeAdapter= QbankReportKnowThreeAdapter()
                    holder.listView.adapter = threeAdapter
                    threeAdapter.setLastItemHidden(true)
                    threeAdapter.setNewData(dataList[i].children)
                }else->{
                // The second argument is true only for the last row of this list.
                twoAdapter= ReportKnowTwoAdapter(
                        dataList[i].children,
                        i == dataList.size - 1
                )
                twoAdapter.expandAll=expanded
                holder.listView.adapter = twoAdapter
                }
            }

        } else {
            holder.iconView.setImageResource(R.drawable.nqbank_report_add_daynight)
            holder.listView.visibility = View.GONE
            holder.lineView.visibility = View.INVISIBLE

        }
        // The captured index stays valid because every data or selection change calls
        // notifyDataSetChanged, which rebinds every row.
        holder.itemLayout.setOnClickListener { view ->
            toggleChildren(i, view)

        }
    }


    /**
     * Example: total "12" and right "9" first give "共12", with chars 1–3 colored. The append then
     * gives "共12道试题，答对9道". The first "对" is at index 8, so chars 9–10 ("9") are colored.
     */
    companion object ReportResultTextBuilder {

        /**
         * 共N道试题，答对N道
         * @param totalCount String
         * @param rightCount String
         * @return SpannableStringBuilder
         */
        fun buildResultText(
            context: Context,
            totalCount: String,
            rightCount: String
        ): SpannableStringBuilder {

            val sp = SpannableStringBuilder("共$totalCount")

            // This instance colors the right count, and the total gets its own instance, because
            // setting one span object a second time on the same text would move it rather than add
            // it.
            val span = ForegroundColorSpan(context.resources.getColor(R.color.qbank_color_main))
            // 总题数着色
            sp.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.qbank_color_main)),
                1,
                1 + totalCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            sp.append("道试题，答对" + rightCount + "道")

            // Assumes totalCount contains no "对", so the first match is the one in the appended
            // text.
            val dui = sp.indexOf("对")
            val startIndex = dui + 1
            val endIndex = startIndex + rightCount.length
            Log.e("knowone", "str2:" + sp.length + "dui: " + startIndex)
            sp.setSpan(
                span,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return sp
        }

    }

    override fun onBindViewHolder(holder: QbankReportKnowOneViewHolder, i: Int) {
        bindItem(holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): QbankReportKnowOneViewHolder {
        mContext = parent.context

        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.nqbank_item_report_know_one,
            parent,
            false
        )
        return QbankReportKnowOneViewHolder(inflate)
    }

    fun resetViewType(viewType:Int){
        this.viewType=viewType
    }

    /**
     * Both replace methods keep the caller's list itself and then redraw every row.
     */
    fun replaceAllData(mDataList: ArrayList<ReportEntity.PointInfos>) {
        dataList = mDataList
        notifyDataSetChanged()
    }
    fun replaceList(mDataList:List<ReportEntity.PointInfos>){
        dataList=mDataList
        notifyDataSetChanged()
    }

    class QbankReportKnowOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iconView: ImageView = itemView.findViewById(R.id.qbank_iv_ione_icon)
        var lineView: View = itemView.findViewById(R.id.qbank_iv_ione_line)
        var titleView: TextView = itemView.findViewById(R.id.qbank_tv_ione_title)
        var contentView: TextView = itemView.findViewById(R.id.qbank_tv_ione_content)
        var listView: RecyclerView = itemView.findViewById(R.id.qbank_rv_ione_list)
        var itemLayout: ConstraintLayout = itemView.findViewById(R.id.qbank_cl_ione)

        init {
            // Each nested list gets its vertical layout manager once, when the holder is created,
            // while its adapter is swapped on every bind.
            listView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
    }

}

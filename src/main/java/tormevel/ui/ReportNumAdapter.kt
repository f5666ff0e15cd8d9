/*
 * Adapter in which every row holds one or two NumInfo entries, each shown as a colour swatch plus
 * text. The first entry fills the left pair. The right pair shows the second entry, or is hidden
 * when the row has only one.
 */
package tormevel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.report.model.NumInfo

/**
 * 报告学情数据
 */
class ReportNumAdapter(private val mContext: Context, var mDataArrayList: List<List<NumInfo>>): RecyclerView.Adapter<ReportNumAdapter.NumInfoHolder>() {

    override fun onBindViewHolder(holder: NumInfoHolder, position: Int) {
        val item = mDataArrayList[position]
        // Entries past index 1 are never shown; the else branch still reads item[0], so each inner
        // list needs at least one entry.
        if (item.size > 1) {
            holder.rightText.visibility = View.VISIBLE
            holder.rightIcon.visibility = View.VISIBLE
            // color is passed as a color int, not shown as text.
            holder.leftIcon.setBackgroundColor(item[0].color)
            holder.leftText.text = item[0].content
            holder.rightIcon.setBackgroundColor(item[1].color)
            holder.rightText.text = item[1].content
        } else {
            // GONE is needed because holders are recycled, and one that last showed a two-entry
            // row would otherwise keep its right side.
            holder.rightText.visibility = View.GONE
            holder.rightIcon.visibility = View.GONE
            holder.leftIcon.setBackgroundColor(item[0].color)
            holder.leftText.text = item[0].content
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumInfoHolder {
        return NumInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_report_num_info, parent, false), viewType)
    }

    override fun getItemCount(): Int {
        return mDataArrayList.size
    }

    /**
     * Ids equal positions, so they follow the slot rather than the data in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * getItemViewType is not overridden, so viewType always arrives as 0.
     */
    class NumInfoHolder(var view: View, var viewType: Int): RecyclerView.ViewHolder(view) {
        var leftIcon: View = view.findViewById(R.id.iv_num_left)
        var leftText: TextView =  view.findViewById(R.id.tv_num_left)
        var rightIcon: View =  view.findViewById(R.id.iv_num_right)
        var rightText: TextView =  view.findViewById(R.id.tv_num_right)
    }
}

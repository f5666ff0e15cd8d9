/*
 * Shows a service history as rows of three text columns: when the service happened, who gave it
 * and how many times. updateRecords replaces the stored list with a copy of the given one and
 * redraws all rows. Rows are inflated with the application context from AppContext.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeSRecordInfo
import com.evdanix.tool_core.helper.AppContext

class ServiceRecordAdapter : RecyclerView.Adapter<ServiceRecordAdapter.ServiceRecordViewHolder>() {

    var records: MutableList<PrivilegeSRecordInfo> = mutableListOf()

    override fun onBindViewHolder(holder: ServiceRecordViewHolder, position: Int) {
        // A null serviceTime leaves the time field empty.
        holder.leftView.text = ""
        // Formats epoch milliseconds with the pattern year.month.day hour:minute. The blank set
        // just above also clears text left behind by a recycled row.
        records[position].serviceTime?.let {
            holder.leftView.text = TimeUtils.millis2String(it, "yyyy.MM.dd HH:mm")
        }
        holder.centerView.text = records[position].serviceUserName
        // The count is shown as a number followed by the suffix 次, so a count of 3 reads 3次.
        holder.rightView.text = records[position].count.toString() + "次"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceRecordViewHolder {
        val itemView =
            LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.vip_dialog_servicerecord_item, parent, false)
        return ServiceRecordViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return records.size
    }


    class ServiceRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var leftView: TextView = itemView.findViewById(R.id.tv_item_t_left)
        var centerView: TextView = itemView.findViewById(R.id.tv_item_t_center)
        var rightView: TextView = itemView.findViewById(R.id.tv_item_t_right)

    }

    fun updateRecords(list: List<PrivilegeSRecordInfo>) {
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }
}

/*
 * Shows each string of a list as one text row inflated from vip_view_declare_item. The constructor
 * keeps the given list only when CommonUtils2.isNotEmpty accepts it, and otherwise keeps an empty
 * ArrayList, so a null or rejected list yields zero rows.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiaviphomepage.R
import com.evdanix.tool_core.utils.CommonUtils2

/**
 * @title: com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
 */
class DeclareAdapter(context: Context, items: List<String>?) :
    RecyclerView.Adapter<DeclareAdapter.DeclareViewHolder>() {
    var items: List<String>? = ArrayList()
    var context: Context? = context

    init {
        if (CommonUtils2.isNotEmpty(items)) {
            this.items = items
        }
    }


    override fun onBindViewHolder(holder: DeclareViewHolder, position: Int) {
        // toString() is applied to the result of the safe call, so it always yields a String to
        // display.
        holder.textView?.text = items?.get(position).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeclareViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.vip_view_declare_item, parent, false)
        return DeclareViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! throws if items has been set to null from outside after construction.
        return items!!.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal the row position, so an item's id changes whenever the items before it shift.
        return position.toLong()
    }

    class DeclareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView? = itemView.findViewById(R.id.tv_declare)

    }
}

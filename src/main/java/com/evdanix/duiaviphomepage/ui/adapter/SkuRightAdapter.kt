/*
 * Shows a list of child SKUs in a RecyclerView. replaceData swaps in a new list and redraws every
 * row. Each row shows its name, and shows the bottom marker only when that entry's isSelect is
 * true. A tap on a row passes its position and entry to the selection listener.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.SkuEntity
import com.evdanix.duiaviphomepage.ui.viewmodel.SkuViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BindingClickHelper

class SkuRightAdapter(context: Context, click: SkuViewModel.SkuSelectionListener) :
    RecyclerView.Adapter<SkuRightAdapter.SkuViewHolder>() {

    var context: Context? = null
    var skuList: MutableList<SkuEntity.ChildrenSku> = ArrayList()
    var clickListener: SkuViewModel.SkuSelectionListener? = null

    init {
        this.context = context
        clickListener = click
    }

    /**
     * The click handler keeps the position given to this bind, so a tap reports the index and
     * entry as of the row's last bind. The listener is read at tap time, so a tap does nothing
     * while it is null.
     */
    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        holder.nameView.text = skuList[position].name
        if (skuList[position].isSelect) {
            holder.bottomView.visibility = View.VISIBLE
            holder.nameView.setTextColor(context!!.resources.getColor(R.color.cl_ffffff))
        } else {
            holder.bottomView.visibility = View.GONE
            holder.nameView.setTextColor(context!!.resources.getColor(R.color.cl_ffffff))
        }
        BindingClickHelper.subscribeClicks(holder.contentLayout, object : Callbacks.ClickListener {
            override fun onClick(clickedView: View?) {
                if (null != clickListener) {
                    clickListener?.onChildSelected(position, skuList[position])
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return skuList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.vip_view_select_sku_right,
            parent, false
        )
        return SkuViewHolder(view)
    }

    /**
     * Copies the elements of data into the adapter's own list rather than keeping the caller's
     * list. Later changes to data are not shown until replaceData is called again.
     */
    fun replaceData(data: List<SkuEntity.ChildrenSku>) {
        skuList.clear()
        skuList.addAll(data)
        notifyDataSetChanged()
    }

    class SkuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentLayout: RelativeLayout = itemView.findViewById(R.id.rl_content)
        var nameView: TextView = itemView.findViewById(R.id.tv_sku_name)
        var bottomView: View = itemView.findViewById(R.id.view_bottom)
    }
}

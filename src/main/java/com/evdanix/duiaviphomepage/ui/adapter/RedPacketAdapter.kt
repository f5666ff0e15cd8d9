/*
 * Draws one marker per Int status in statuses, with left and right connector points between
 * neighbouring items. The status picks the point colour, the name colour and the status icon, and
 * type 2 selects the hb icon set instead of the sw set. Taps reach the registered
 * RedPacketClickListener only for unused items. updateData replaces statuses and type without
 * notifying the adapter, so the caller must trigger a refresh afterwards.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiaviphomepage.R
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.helper.BindingClickHelper

/**
 * @title: com.evdanix.duiaviphomepage.ui.adapter.RedPacketAdapter
 */
class RedPacketAdapter(context: Context) : RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder>() {

    var type = 0
    var listener: RedPacketClickListener? = null
    var statuses: MutableList<Int> = mutableListOf()
    var context: Context? = context

    companion object {
        /**
         * Status codes are 0, 1 and 3. Any other value matches no branch in onBindViewHolder, so
         * the item keeps the default yellow styling and leaves the status icon unchanged.
         */
        private val STATUS_UNUSED = 0
        private var STATUS_USED = 1
        private var STATUS_EXPIRED = 3

        //未使用
        val unusedStatus: Int
            get() = STATUS_UNUSED
        //已使用
        val usedStatus: Int
            get() = STATUS_USED
        //已过期
        val expiredStatus: Int
            get() = STATUS_EXPIRED
    }

    override fun getItemCount(): Int {
        return statuses.size
    }


    override fun onBindViewHolder(holder: RedPacketViewHolder, position: Int) {
        val iconView = holder.pointLeft
        // The first item has no left connector and the last has no right one. For example, with 3
        // statuses position 0 hides its left point and position 2 hides its right point. With a
        // single status both points are hidden.
        if (position == 0) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }
        if (position >= statuses.size - 1) {
            holder.pointRight.visibility = View.GONE
        } else {
            holder.pointRight.visibility = View.VISIBLE
        }
        // The point and name colour are reset to the yellow defaults before the status branch.
        // This way a reused holder does not keep the red styling of an unused item.
        holder.point.setImageResource(R.drawable.vip_shape_circle_yellow1)
        holder.nameText.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_eeb288))
        when (statuses[position]) {
            STATUS_UNUSED -> {
                holder.point.setImageResource(R.drawable.vip_shape_circle_red)
                holder.nameText.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_ff2b29))
                holder.statusIcon.setImageResource(if (type == 2) R.drawable.vip_tq_hb_wsy else R.drawable.vip_tq_sw_wsy)
            }
            STATUS_USED -> {
                holder.statusIcon.setImageResource(if (type == 2) R.drawable.vip_tq_hb_ysy else R.drawable.vip_tq_sw_ysy)
            }
            STATUS_EXPIRED -> {
                holder.statusIcon.setImageResource(if (type == 2) R.drawable.vip_tq_hb_ygq else R.drawable.vip_tq_sw_ygq)
            }

        }
        // A click binding is made on every bind, and the position is captured at that moment. The
        // status is checked again when the tap happens, so an item that is no longer unused
        // ignores the tap.
        BindingClickHelper.bindClicks(holder.itemLayout, object : Callbacks.ClickListener {
            override fun onClick(view: View?) {
                if (null != listener) {
                    if (statuses[position] == STATUS_UNUSED) {
                        listener?.onItemClick(position)
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.vip_view_hb_ritem, parent, false)
        return RedPacketViewHolder(view)
    }

    /**
     * There is no notify call here, so the list on screen changes only after the caller refreshes
     * the adapter.
     */
    fun updateData(list: List<Int>, type: Int) {
        statuses.clear()
        statuses.addAll(list)
        this.type = type

    }

    fun setOnItemClickListener(l: RedPacketClickListener) {
        listener = l
    }


    class RedPacketViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var statusIcon: ImageView = itemView.findViewById(R.id.iv_hb_list_status)
        var nameText: TextView = itemView.findViewById(R.id.tv_hb_list_name)
        var pointLeft: ImageView = itemView.findViewById(R.id.iv_hb_list_pointl)
        var pointRight: ImageView = itemView.findViewById(R.id.iv_hb_list_pointr)
        var itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_hb_list_item)
        var point: ImageView = itemView.findViewById(R.id.iv_hb_list_point)

    }
    /**
     * Receives the adapter position of a tapped item whose status is unused.
     */
    interface RedPacketClickListener {
        fun onItemClick(position: Int)
    }
}

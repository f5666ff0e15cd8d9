/*
 * Shows privilege entries in a RecyclerView grid, each with an icon, a title and a sub-title,
 * styled by whether the entry can still be chosen. The host fills it through setPrivilegeData,
 * which stores the entries together with the chosen ids, the limit and the current count, then
 * redraws every row. onBindViewHolder reads those four values to pick the icon and colors for each
 * row. Taps on a row go to the listener set by updateClickListener as the row position and the
 * privilege id.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.ImageUrlUtils

class PrivilegeGridAdapter(context: Context) :
    RecyclerView.Adapter<PrivilegeGridAdapter.PrivilegeViewHolder>() {

    var context: Context? = null

    /**
     * The adapter owns this list: setPrivilegeData copies the caller's entries in, so later edits
     * to the caller's list are not shown until the next call.
     */
    var privileges: MutableList<PrivilegeInfos> = mutableListOf()

    var selectedCount: Int = 0

    var maxCount: Int = 0

    /**
     * This stays null until setPrivilegeData runs, and onBindViewHolder force-unwraps it, so data
     * must be set before the first bind.
     */
    var ids: List<Int>? = null

    var clickListener: OnPrivilegeClickListener? = null

    interface OnPrivilegeClickListener {
        fun onItemClick(position: Int, id: Int)
    }

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.titleView?.text = privileges[position].title
        //设置颜色
        val iconUrl: String
        val titleColor: Int
        val timeColor: Int
        // The dark icon and the grey-toned colors apply only while the limit is not reached and
        // this id is not already chosen; otherwise the light style applies. Example: with maxCount
        // 3, selectedCount 1 and ids [5], an entry with id 7 gets the dark style and id 5 gets the
        // light one; once selectedCount is 3, every entry is light.
        if (selectedCount < maxCount && !ids!!.contains(privileges[position].id)) {
            iconUrl = if (!StringUtils.isEmpty(privileges[position].darkIcon)) {
                ImageUrlUtils.encodeUrl(privileges[position].darkIcon)
            } else {
                ""
            }
            titleColor = R.color.cl_868B92
            timeColor = R.color.cl_CDCAC5
        } else {
            iconUrl = if (!StringUtils.isEmpty(privileges[position].lightIcon)) {
                ImageUrlUtils.encodeUrl(privileges[position].lightIcon)
            } else {
                ""
            }
            titleColor = R.color.cl_303133
            timeColor = R.color.cl_aca9a4
        }
        // An empty URL, which comes from a blank icon field, loads the grey circle drawable
        // itself. Either request builder is then finished by the shared into call below.
        if (StringUtils.isEmpty(iconUrl)) {
            Glide.with(context!!)
                .load(R.drawable.vip_shape_circle_grey)
                .placeholder(R.drawable.vip_shape_circle_grey)
        } else {
            Glide.with(context!!)
                .load(iconUrl)
                .placeholder(R.drawable.vip_shape_circle_grey)
        }.into(holder.iconView!!)

        context?.resources?.getColor(titleColor)?.let {
            holder.titleView?.setTextColor(it)
        }
        context?.resources?.getColor(timeColor)?.let {
            holder.timeView?.setTextColor(it)
        }
        holder.timeView?.text = privileges[position].viceTitle

        BindingClickHelper.subscribeClicks(
            holder.itemLayout,
            object : Callbacks.ClickListener {
                override fun onClick(view: View?) {
                    // This reports the position captured at bind time and that entry's id; nothing
                    // happens while no listener is set.
                    clickListener?.onItemClick(position, privileges[position].id)
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.vip_dialog_fration_grid_item, parent, false)
        return PrivilegeViewHolder(itemView)
    }


    class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView? = null
        var timeView: TextView? = null
        var itemLayout: LinearLayout? = null
        var iconView: ImageView? = null

        init {
            titleView = itemView.findViewById(R.id.tv_frationgrid_name)
            timeView = itemView.findViewById(R.id.tv_frationgrid_time)
            itemLayout = itemView.findViewById(R.id.ll_grid_item)
            iconView = itemView.findViewById(R.id.iv_grid_icon)
        }
    }

    fun updateClickListener(clickListener: OnPrivilegeClickListener) {
        this.clickListener = clickListener
    }

    fun setPrivilegeData(
        info: List<PrivilegeInfos>,
        ids: List<Int>,
        maxCount: Int,
        selectedCount: Int
    ) {
        privileges.clear()
        privileges.addAll(info)
        this.ids = ids
        this.selectedCount = selectedCount
        this.maxCount = maxCount
        notifyDataSetChanged()
    }
}

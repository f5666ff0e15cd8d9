/*
 * Lists SKU groups as tabs in a RecyclerView, drawing the selected one with a bottom line and a
 * darker background. updateSkus replaces the whole list and redraws it. Selection state comes from
 * each entity's isSelect flag, which the adapter only reads and never changes, so a new selection
 * appears only after the data is refreshed and redrawn. A tap hands the position and the entity to
 * the SkuViewModel.SkuSelectionListener given to the constructor.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.SkuEntity
import com.evdanix.duiaviphomepage.ui.viewmodel.SkuViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BindingClickHelper

class SelectSkuAdapter(
    context: Context,
    click: SkuViewModel.SkuSelectionListener
) : RecyclerView.Adapter<SelectSkuAdapter.SelectSkuViewHolder>() {

    var context: Context? = null
    var skus: MutableList<SkuEntity> = mutableListOf()
    var clickListener: SkuViewModel.SkuSelectionListener? = null

    init {
        this.context = context
        this.clickListener = click
    }

    override fun onBindViewHolder(holder: SelectSkuViewHolder, position: Int) {
        holder.nameView.text = skus[position].name

        //设置背景图形
        holder.shapeView.setImageResource(R.drawable.vip_sku_angle_grey)
        // The shape is first reset to grey so a reused holder drops the black shape of its
        // previous row. It then reflects the neighbor on the right and turns black only when the
        // next entry is selected. Example with three entries and entry 1 selected: entry 0 is
        // black, and entries 1 and 2 stay grey. The last entry has no next one, so it always keeps
        // grey.
        if (position < skus.size - 1) {
            if (skus[position + 1].isSelect) {
                //下一个为选中状态，绘制黑色形状
                holder.shapeView.setImageResource(R.drawable.vip_sku_angle_black)
            }
        }
        //设置底部选中线条
        if (skus[position].isSelect) {
            holder.bottomView.visibility = View.VISIBLE
            holder.nameView.setTextColor(context!!.resources.getColor(R.color.cl_ffffff))
            //选中背景颜色
            holder.contentLayout.setBackgroundResource(R.color.cl_131313)
        } else {
            holder.bottomView.visibility = View.GONE
            holder.nameView.setTextColor(context!!.resources.getColor(R.color.cl_ffffff))
            //未选中背景颜色
            holder.contentLayout.setBackgroundResource(R.color.cl_2e2e30)
        }

        //设置点击事件
        BindingClickHelper.subscribeClicks(
            holder.contentLayout,
            object : Callbacks.ClickListener {
                override fun onClick(view: View?) {
                    clickListener?.onGroupSelected(position, skus[position])
                }

            })
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectSkuViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.vip_view_select_sku_left, parent, false)
        return SelectSkuViewHolder(itemView)
    }

    class SelectSkuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_name_left)
        var bottomView: View = itemView.findViewById(R.id.view_bottom)
        var shapeView: ImageView = itemView.findViewById(R.id.iv_shape)
        var contentLayout: RelativeLayout = itemView.findViewById(R.id.rl_content)
    }

    /**
     * Copies the given entities into the adapter's own list and rebinds every row.
     */
    fun updateSkus(data: List<SkuEntity>) {
        skus.clear()
        skus.addAll(data)
        notifyDataSetChanged()
    }
}

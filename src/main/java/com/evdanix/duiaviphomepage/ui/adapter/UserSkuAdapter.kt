/*
 * Lists the user's SKUs by name in a RecyclerView and reports which one was tapped. updateSkus
 * copies the given list in and redraws all rows. updateClickListener sets the
 * OnUserSkuClickListener that receives each tap as the row position and skuId; until it is set,
 * taps do nothing.
 */
package com.evdanix.duiaviphomepage.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.UserSkuInfo
import com.evdanix.tool_core.helper.AppContext

class UserSkuAdapter : RecyclerView.Adapter<UserSkuAdapter.UserSkuViewHolder>() {

    var skus: MutableList<UserSkuInfo> = mutableListOf()

    var clickListener: OnUserSkuClickListener? = null

    override fun onBindViewHolder(holder: UserSkuViewHolder, position: Int) {
        holder.nameView.text = skus[position].skuName
        // A new plain click listener is attached on every bind, replacing the one left from the
        // holder's previous row. It reads the position captured here and the skuId at that
        // position when the tap happens.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clickListener?.onItemClick(position, skus[position].skuId)
            }

        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSkuViewHolder {
        val itemView = LayoutInflater.from(AppContext.getApplication())
            .inflate(R.layout.vip_dialog_vipserivcesku_item, parent, false)
        return UserSkuViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return skus.size
    }


    class UserSkuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameView: TextView = itemView.findViewById(R.id.tv_item_t_name)
        var layout: ConstraintLayout = itemView.findViewById(R.id.cl_vipservice_title)
    }

    fun updateClickListener(listener: OnUserSkuClickListener) {
        this.clickListener = listener
    }

    fun updateSkus(list: List<UserSkuInfo>) {
        skus.clear()
        skus.addAll(list)
        notifyDataSetChanged()
    }

    interface OnUserSkuClickListener {
        fun onItemClick(position: Int, skuId: Int)

    }
}

/*
 * Shows point entries as clickable text chips in a RecyclerView. The caller replaces the whole
 * list with setNewData and must register a callback with setItemClickListener before any chip is
 * tapped, because the lateinit listener is read on click. Each chip's label comes from
 * getDisplayName, which follows the first-child chain of the point tree.
 */
package com.evdanix.qbank.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.google.android.flexbox.FlexboxLayoutManager

class PointsAdapter(context: Context) : RecyclerView.Adapter<PointsAdapter.PointViewHolder>() {
    var context: Context = context
    var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Lateinit, so a tap on a chip before setItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: (TitleEntity.PointsEntity) -> Unit

    var points: List<TitleEntity.PointsEntity> = mutableListOf()

    override fun getItemCount(): Int {
        return if (points.isNotEmpty()) {
            points.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.pointText.setOnClickListener(View.OnClickListener {
            onItemClickListener.invoke(points[position]);
        })
        holder.bind(points[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val view: View = inflater.inflate(R.layout.nqbank_item_analyze_exam_ponit, null)
        return PointViewHolder(view)
    }

    inner class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pointText: TextView = itemView.findViewById(R.id.tv_point)

        var pointLayout: RelativeLayout = itemView.findViewById(R.id.rl_point)

        fun bind(point: TitleEntity.PointsEntity) {
            pointText.text = getDisplayName(point)
            val lp = pointLayout.layoutParams
            // Under a FlexboxLayoutManager, flexGrow 1 stretches each chip to share leftover space
            // in its row; other params are left unchanged.
            if (lp is FlexboxLayoutManager.LayoutParams) {
                lp.flexGrow = 1.0f
            }
        }
    }

    fun setNewData(points: List<TitleEntity.PointsEntity>) {
        this.points = points
        notifyDataSetChanged()
    }

    fun setItemClickListener(lis: (TitleEntity.PointsEntity) -> Unit) {
        onItemClickListener = lis
    }

    /**
     * Descends through first children only: a point with no children shows its own name, and a
     * chain A→B→C where C is a leaf shows C's epName. A chain deeper than three levels gives an
     * empty label.
     */
    fun getDisplayName(p: TitleEntity.PointsEntity): String? {
        return if (p.childrenPoints.isNullOrEmpty()) {
            p.epName
        } else if (p.childrenPoints[0].childrenPoints.isNullOrEmpty()) {
            p.childrenPoints[0].epName
        } else if (p.childrenPoints[0].childrenPoints[0].childrenPoints.isNullOrEmpty()) {
            p.childrenPoints[0].childrenPoints[0].epName
        } else {
            ""
        }
    }


}

/*
 * Lists the available video definitions as rows and marks the selected one in the accent color.
 * The init block turns each VideoUrlInfoBean into a triple of definition code, resolution label
 * and display name, keeping source order and dropping codes outside 1 to 4. Binding compares
 * selectedDefinition with each triple's code, and getDefinitionValue gives callers the code of a
 * tapped row.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.tool_core.utils.BaseRecyclerAdapter

class SourceAdapter(context: Context, val videoUrlInfos: List<VideoUrlInfoBean>, selectedDefinition: Int):
    BaseRecyclerAdapter<Triple<Int, String, String>, SourceAdapter.SourceViewHolder>(context) {
    init {
        val data = ArrayList<Triple<Int, String, String>>()
        videoUrlInfos.forEach {
            // For example, a bean with videoDefinition 3 and a null videoDefinitionName becomes
            // (3, "720P", "超清"); a non-null name replaces the default text.
            when (it.videoDefinition) {
                1 -> {
                    Triple(
                        1,
                        "270P",
                        it.videoDefinitionName ?: "标清"
                    )
                }

                2 -> {
                    Triple(
                        2,
                        "480P",
                        it.videoDefinitionName ?: "高清"
                    )
                }

                3 -> {
                    Triple(
                        3,
                        "720P",
                        it.videoDefinitionName ?: "超清"
                    )
                }

                4 -> {
                    Triple(
                        4,
                        "1080P",
                        it.videoDefinitionName ?: "原画"
                    )
                }

                // unknown definitions are skipped
                else -> return@forEach
            }.let { data.add(it) }
        }
        addData(data)
    }

    fun getDefinitionValue(position: Int): Int {
        // Returns the definition code, not the list index; with beans of definitions 2 and 4,
        // position 1 gives 4.
        return items.get(position).first
    }

    /**
     * A plain property; changing it through withSelectedDefinition does not notify the adapter, so
     * rows recolor only when they are rebound.
     */
    var selectedDefinition=selectedDefinition
    fun withSelectedDefinition(definition: Int):SourceAdapter{
         selectedDefinition=definition
        return this
    }

    override fun onBindItem(controlHolder: SourceViewHolder, position: Int) {
        controlHolder.topTextView.text=items[position].second
        controlHolder.bottomTextView.text = items[position].third
        // Both branches set the color because holders are recycled, and a row that was once
        // selected would otherwise keep the accent color.
        if (selectedDefinition == items[position].first){
            controlHolder.topTextView.setTextColor(ColorUtils.getColor(R.color.style_color));
            controlHolder.bottomTextView.setTextColor(ColorUtils.getColor(R.color.style_color));
        }else{
            controlHolder.topTextView.setTextColor(ColorUtils.getColor(R.color.white));
            controlHolder.bottomTextView.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): SourceViewHolder {
        return SourceViewHolder(mLayoutInflater.inflate(R.layout.layout_player_more_source_item, parent, false))
    }
    class SourceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val topTextView:TextView=itemView.findViewById(R.id.tv_more_source_top)
        val bottomTextView:TextView=itemView.findViewById(R.id.tv_more_source_bottom)
    }
}

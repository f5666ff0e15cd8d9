/*
 * Lays out a list of Options as a grid in a nested RecyclerView. On each bind it chooses the
 * column count from the list size and feeds the items to the single TextIconHolderAdapter created
 * with the holder.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

class TextIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
    private val textIconHolderAdapter: TextIconHolderAdapter

    init {
        textIconHolderAdapter = TextIconHolderAdapter(itemView.context)
    }

    fun render(chatInfo: ChatInfo<Any>) {
        val dada = chatInfo.dada as MutableList<*>?
        when (dada!!.size) {
            1 -> recyclerView.layoutManager = GridLayoutManager(itemView.context, 1)
            2 -> recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            else -> recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
        }
        recyclerView.adapter = textIconHolderAdapter
        textIconHolderAdapter.addData(dada as MutableList<Options>)
    }

}

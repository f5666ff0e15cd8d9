/*
 * Displays a list of Options in a nested vertical RecyclerView driven by a TextHolderAdapter. The
 * layout manager, adapter and spacing decoration are attached once in init, so binding only hands
 * the item's options to the adapter.
 */
package com.example.duia_customerService.holders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

/**
 * 普通文本模块
 */
class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.tv_recyclerview)
    private val textHolderAdapter = TextHolderAdapter(itemView.context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = textHolderAdapter
        // Added here rather than in render, so repeated binds do not stack decorations; 30 is a
        // pixel offset.
        recyclerView.addItemDecoration(SpaceDecoration(30))
    }

    fun render(chatInfo: ChatInfo<Any>) {
        val dada = chatInfo.dada as MutableList<Options>
        textHolderAdapter.addData(
            dada
        )
    }

    /**
     * Sets every item's bottom inset to the spacing, which puts 30 px below each option, including
     * the last.
     */
    inner class SpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Add only bottom space to each item
            outRect.bottom = spacing
        }
    }
}

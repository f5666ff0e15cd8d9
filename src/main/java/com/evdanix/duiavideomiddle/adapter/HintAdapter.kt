/*
 * Hint texts are kept in one in-memory list, and the RecyclerView is told of each single insert or
 * removal, so only that row animates instead of the whole list redrawing.
 */
package com.evdanix.duiavideomiddle.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The player's hint list (showHints): one line of text per hint, newest last; hints are added and taken away by
 * position.
 */
class HintAdapter : RecyclerView.Adapter<HintAdapter.HintHolder>() {

    private val messages = mutableListOf<SpannableStringBuilder>()

    class HintHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun addMessage(message: SpannableStringBuilder) {
        messages.add(message)
        // The new hint is appended, so its position is the last index, size - 1.
        notifyItemInserted(messages.size - 1)
    }

    fun removeMessageAt(position: Int) {
        // A position outside the list is ignored, so a late call on an emptied list does nothing.
        if (position in messages.indices) {
            messages.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintHolder {
        val textView = TextView(parent.context)
        textView.setTextColor(Color.WHITE)
        textView.setBackgroundColor(0x99000000.toInt())
        // setPadding takes pixels, so the padding does not scale with screen density.
        textView.setPadding(16, 8, 16, 8)
        return HintHolder(textView)
    }

    override fun onBindViewHolder(holder: HintHolder, position: Int) {
        holder.textView.text = messages[position]
    }
}

/*
 * Holds styled toast messages as a growing list of rows, one text view each. addMessage appends a
 * message and reports the insert at the new last index. removeMessageAt deletes a row and reports
 * its removal, so the RecyclerView can animate each change instead of redrawing everything.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.tool_core.utils.BaseRecyclerAdapter

class ToastMessageAdapter(val context: Context) :
    BaseRecyclerAdapter<SpannableStringBuilder, ToastMessageAdapter.ToastViewHolder>(context) {

    fun addMessage(msg: SpannableStringBuilder) {
        items.add(msg)
        // With two messages present, the new one lands at index 2, which is size - 1 after the
        // add.
        notifyItemInserted(items.size - 1)
    }

    override fun onBindItem(
        viewHolder: ToastViewHolder,
        i: Int
    ) {
        viewHolder.messageView.text = getItem(i)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): ToastViewHolder {
        return ToastViewHolder(
            mLayoutInflater.inflate(
                R.layout.layout_toast_window,
                parent,
                false
            )
        );
    }

    class ToastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(R.id.tv_msg)
    }


    /**
     * 移除一个
     */
    suspend fun removeMessageAt(position: Int) {
        if (items.size > 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}

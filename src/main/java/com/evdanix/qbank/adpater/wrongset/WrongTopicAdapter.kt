/*
 * Each row is a single TextView made in code and capped at three lines, so a long stem is cut off.
 */
package com.evdanix.qbank.adpater.wrongset

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.listener.OnIndexClickListener

/**
 * The questions of the wrong-question list (source -447) or of the favourites (-445): each row shows
 * the question's number, type and stem; a tap opens it at that index.
 */
class WrongTopicAdapter(
    var data: ArrayList<TitleEntity>,
    var source: Int,
    var listener: OnIndexClickListener?
) : RecyclerView.Adapter<WrongTopicAdapter.TitleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val text = TextView(parent.context)
        val padding = SizeUtils.dp2px(15f)
        text.setPadding(padding, padding, padding, padding)
        text.maxLines = 3
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TitleHolder(text)
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        val title = data[position]
        // The stem is stored as HTML and is parsed back to plain text, so tags vanish and a null
        // gives an empty stem; des "<p>Pick one</p>" with typeName "Single" at position 0 shows
        // "1. [Single] Pick one".
        val stem = HtmlCompat.fromHtml(title.des ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        holder.text.text = "${position + 1}. [${title.typeName ?: ""}] $stem"
        // The listener is set on each bind, so a recycled row reports its new position; with a
        // null listener a tap does nothing.
        holder.text.setOnClickListener { listener?.onClick(position) }
    }

    override fun getItemCount(): Int = data.size

    class TitleHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}

/*
 * Binds each reply-to-me entry to a row showing emoji-rendered content, its time and an unread
 * dot, and turns taps on the row's delete view into remove requests. requestRemove passes the
 * entry id and position to the RemoveClickListener, which setActionListener wires to the screen's
 * onDeleteClick. removeItem and clearData change the list and notify the view. When attached, the
 * adapter keeps the RecyclerView and registers a RecyclerItemClickListener that uses this adapter
 * for child lookups and item widths.
 */
package com.evdanix.duiba.luntan.reply.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.view.RecyclerItemClickListener
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe

class ReplyMeAdapter (
    context: Context,
    data: MutableList<TopicGeneralRelyMe>?
) : BaseQuickAdapter<TopicGeneralRelyMe, BaseViewHolder>(
    R.layout.lt_item_mine_reply_me_item, data
),RecyclerItemClickListener.OnItemClickListener {
override fun getChildViewHolder(childView: View): RecyclerView.ViewHolder? {
    return recyclerView?.getChildViewHolder(childView)
}

override fun findChildViewUnder(x: Float, y: Float): View? {
    return recyclerView?.findChildViewUnder(x, y)
}

/**
 * Only a LinearLayout row reports a width: the layoutParams width of its second child, which may
 * be a fixed size or a negative MATCH_PARENT or WRAP_CONTENT constant. Any other row gives 0.
 */
override fun getChildItemWidth(holder: RecyclerView.ViewHolder): Int {
    val itemView = holder.itemView
    if (itemView is LinearLayout) {
        val childAt = itemView.getChildAt(1)
        return childAt.layoutParams.width
    }
    return 0
}


    interface RemoveClickListener {
        fun onRemove(id: Long, position: Int)
    }

    /** The my-replies screen: a reply's delete, and the confirmation to clear them all. */
    interface ActionListener {
        fun onDeleteClick(id: Long, position: Int)

        fun showDeleteConfirm()
    }

    /** A reply's remove request reaches the screen as its delete click. */
    fun setActionListener(actionListener: ActionListener) {
        // Each call replaces the previous remove listener, because both setters write the single
        // listener property.
        setRemoveClickListener(object : RemoveClickListener {
            override fun onRemove(id: Long, position: Int) = actionListener.onDeleteClick(id, position)
        })
    }

    var listener: RemoveClickListener? = null
        set(value) {
            field = value
        }

    fun setRemoveClickListener(removeClickListener: RemoveClickListener) {
        listener = removeClickListener
    }

    //点击position位置 获取id
    fun requestRemove(position: Int) {
        if (listener != null) {
            // The position must be a valid index into mData; the id sent is the one of the entry
            // at that index.
            listener!!.onRemove(mData[position].id, position)
        }

    }

    //清空数据
    fun clearData() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        mData.removeAt(position)
        // Only the removed row is notified, so later rows shift without being rebound. That is why
        // the click handler reads adapterPosition at tap time instead of capturing it in convert.
        notifyItemRemoved(position)
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The touch listener calls back into this adapter through the three overrides above, which
        // need the stored recyclerView.
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(recyclerView.context, this))
    }

    //初始化
    var context: Context = context


    override fun convert(helper: BaseViewHolder, item: TopicGeneralRelyMe?) {
        val string = FaceEdiText.buildEmojiText(mContext, item?.replyContent)
        //显示信息
        helper.setText(R.id.activity_mine_reply_me_content_tv,string)
        helper.setText(R.id.activity_mine_reply_me_time_tv, item?.getDuiaTopicTime())

        // The dot shows only for a non-null item whose isRead is 0; any other value hides it.
        helper.setVisible(R.id.activity_mine_reply_me_reddot_sdv,item != null && item.isRead == 0)
        //删除
        val view = helper.itemView?.findViewById<TextView>(R.id.tv_delete)
        view?.setOnClickListener {
            // NO_POSITION comes up while the row is being removed or when the data changed since
            // the last layout, so such taps are ignored.
            val position = helper.adapterPosition
            if (position != RecyclerView.NO_POSITION) requestRemove(position)
        }

    }

}

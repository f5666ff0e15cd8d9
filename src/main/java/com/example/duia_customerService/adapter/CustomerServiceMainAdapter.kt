/*
 * Shows a customer-service chat as a RecyclerView list of ChatInfo items, where each item's type
 * picks the layout and holder class used to show it. Items are added one at a time through
 * addData, which also replaces the teacher URL and WeChat info that the adapter shares across all
 * items. onCreateViewHolder maps each type code to a layout and holder, and any code without a
 * case gets an empty holder. onBindViewHolder then dispatches on the holder's class and passes
 * each holder the item plus the extra data it needs.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.example.duia_customerService.R
import com.example.duia_customerService.holders.EmptyHolder
import com.example.duia_customerService.holders.H5Holder
import com.example.duia_customerService.holders.JoinHolder
import com.example.duia_customerService.holders.ManyHolder
import com.example.duia_customerService.holders.PersonServiceHolder
import com.example.duia_customerService.holders.PersonServiceSecondHolder
import com.example.duia_customerService.holders.ReplyMsgsHolder
import com.example.duia_customerService.holders.ReplyMsgsNoIconHolder
import com.example.duia_customerService.holders.TextHolder
import com.example.duia_customerService.holders.TextIconHolder
import com.example.duia_customerService.holders.UserHolder
import com.example.duia_customerService.holders.WeChatHolder
import com.example.duia_customerService.holders.WeChatTeacherHolder
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatInfoBean

/**
 * context is used to inflate every item layout and to build the empty Space view, and entNumber is
 * passed unchanged to each JoinHolder bind.
 */
class CustomerServiceMainAdapter(var context: Context,var entNumber:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items are shown in insertion order, so position n in the RecyclerView is list[n].
     */
    private val list = mutableListOf<ChatInfo<Any>>()
    /**
     * There is one value for the whole adapter, not one per item, and each addData call overwrites
     * it, so items bound later see the latest value.
     */
    private var teachUrl:String?=""
    private var weChatInfoBean: WeChatInfoBean?=null

    /**
     * These codes must match the type values carried by ChatInfo, because getItemViewType returns
     * that field as it is and onCreateViewHolder switches on it.
     */
    companion object {
        const val VIEW_TYPE_REPLYMSGS = 0
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_PERSONSERVICE = 2
        const val VIEW_TYPE_SECOND_PERSONSERVICE = 3
        const val VIEW_TYPE_TEXT = 11
        const val VIEW_TYPE_TEXT_ICON = 12
        const val VIEW_TYPE_MANY = 13
        const val VIEW_TYPE_ONLY_TEXT= 21
        const val VIEW_TYPE_H5 = 22
        const val VIEW_TYPE_JOiN = 23
        const val VIEW_TYPE_WECHAT = 24
        const val VIEW_TYPE_REPLYMSGS_NOICON=30
        const val VIEW_TYPE_WECHAT_TEACHER=31
        const val VIEW_TYPE_EMPTY = -1
    }


    /**
     * Appends one item and signals only that insertion, so existing rows are not rebound. The
     * shared teacher URL and WeChat info are replaced even when the new values are null, which
     * affects any row bound after this call.
     */
    fun addData(chatInfo: ChatInfo<Any>,teacherUrl: String?,weChatInfoBean: WeChatInfoBean?) {
        teachUrl=teacherUrl
        this.weChatInfoBean=weChatInfoBean
        list.add(chatInfo)
        notifyItemInserted(list.size - 1)
    }

    /**
     * Empties the list and refreshes the whole view, but teachUrl and weChatInfoBean keep their
     * last values until the next addData.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    /**
     * An out-of-range position throws from the list lookup, and any type value is accepted here
     * because unknown values are handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = list[position].type


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not by view type, so each holder gets only the arguments
        // its render takes, and EmptyHolder gets nothing.
        when (holder) {
            is ReplyMsgsHolder -> {
                holder.render(list[position], teachUrl)
            }

            is ReplyMsgsNoIconHolder -> {
                holder.render(list[position])
            }

            is UserHolder -> {
                holder.render(list[position])
            }

            is PersonServiceHolder -> {
                holder.render(list[position])
            }

            is PersonServiceSecondHolder -> {
                holder.render(list[position])
            }

            is TextHolder -> {
                holder.render(list[position])
            }

            is TextIconHolder -> {
                holder.render(list[position])
            }

            is ManyHolder -> {
                holder.render(list[position])
            }
            is H5Holder -> {
                holder.render(list[position])
            }

            is JoinHolder -> {
                // JoinHolder is the only holder that receives the entNumber given at construction.
                holder.render(list[position],entNumber)
            }

            is WeChatTeacherHolder -> {
                // Both WeChat holders receive the adapter-wide weChatInfoBean from the latest
                // addData, which may be null.
                holder.render(list[position],weChatInfoBean)
            }

            is WeChatHolder -> {
                holder.render(list[position],weChatInfoBean)
            }

            is EmptyHolder -> {

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ret : RecyclerView.ViewHolder
        // Each case inflates its layout with attachToRoot false, because RecyclerView attaches the
        // view itself. VIEW_TYPE_EMPTY (-1) has no case of its own, so it reaches the else branch
        // like any other unmatched code.
        when (viewType) {
            VIEW_TYPE_REPLYMSGS-> {
                ret=ReplyMsgsHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_replymsgs, parent, false))
            }
            VIEW_TYPE_REPLYMSGS_NOICON-> {
                ret=ReplyMsgsNoIconHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_noicon_replymsgs, parent, false))
            }
            VIEW_TYPE_USER -> {
                ret = UserHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_userinfo, parent, false))
            }
            VIEW_TYPE_PERSONSERVICE -> {
                ret = PersonServiceHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_personservice, parent, false))
            }
            VIEW_TYPE_SECOND_PERSONSERVICE -> {
                ret = PersonServiceSecondHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_second_personservice, parent, false))
            }
            VIEW_TYPE_WECHAT_TEACHER -> {
                ret = WeChatTeacherHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_wechatone, parent, false))
            }
            VIEW_TYPE_TEXT ->{
                ret= TextHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_text, parent,false))
            }

            VIEW_TYPE_TEXT_ICON ->{
                ret= TextIconHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_text_icon, parent,false))
            }

            VIEW_TYPE_MANY ->{
                ret= ManyHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_many, parent,false))
            }

            VIEW_TYPE_H5 ->{
                ret= H5Holder(LayoutInflater.from(context).inflate(R.layout.customerservice_tem_h5, parent,false))
            }

            VIEW_TYPE_JOiN -> {
                ret = JoinHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_join, parent, false))
            }

            VIEW_TYPE_WECHAT -> {
                ret = WeChatHolder(LayoutInflater.from(context).inflate(R.layout.customerservice_item_wechattwo, parent, false))
            }

            else -> {
                // Unknown types render as an invisible zero-size item
                ret = EmptyHolder(Space(context).apply {
                    // With zero width and height the Space takes no room in the list, and since
                    // onBindViewHolder does nothing for EmptyHolder, the row never shows content.
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                })
            }
        }
        return ret
    }

}

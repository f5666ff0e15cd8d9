/*
 * Binds TopicGeneral items into list rows showing title, content, time and group name. When a
 * removal listener is set, each row also shows a delete icon. Tapping it opens an action sheet
 * whose 删除 item leads to a confirm dialog, and confirming reports the item's id and position to
 * the listener. Confirming does not drop the row by itself; removeItem and clearData change the
 * backing list and notify the view.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.duiabang_core.utils.ConfirmDialogs as DialogUtils
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

class MyPostAdapter(var context: Context,  data: List<TopicGeneral>?) :
    BaseQuickAdapter<TopicGeneral, BaseViewHolder>(R.layout.lt_activity_mine_my_post_item, data) {
    override fun convert(helper: BaseViewHolder, item: TopicGeneral?) {
        helper.setText(R.id.activity_mine_my_post_title_tv,item?.title)
            .setText(R.id.activity_mine_reply_me_content_tv, item?.content)
            .setText(
                R.id.activity_mine_my_post_time_tv,
                item?.getDuiaTopicTime())
            .setText(R.id.activity_mine_my_post_categary_tv,item?.groupName)

        // Without a listener the delete icon keeps its layout visibility and gets no click
        // handler, so deleting is off until setRemoveClickListener is called.
        if (removeListener !=null){
            bindDeleteButton(helper)
        }
    }

    /**
     * 清除全部数据
     */
    fun clearData() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * 移除数据
     */
    fun removeItem(position: Int) {
        // Only the removed position is notified, so later rows shift without a full rebind;
        // position must be inside mData or removeAt throws.
        mData.removeAt(position)
        notifyItemRemoved(position)
    }

    var removeListener: OnItemRemoveListener? = null

    /**
     * 设置删除监听
     */
    fun setRemoveClickListener(removeClickListener: OnItemRemoveListener) {
        removeListener = removeClickListener
    }

    interface OnItemRemoveListener {
        fun onItemRemove(id: Long,position: Int)
    }

    /**
     * 显示删除弹窗
     */
    private fun showDeleteDialog(position: Int) {
        ActionSheetBuilder(context)
            .builder()
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .addSheetItem("删除", ActionSheetBuilder.ActionSheetColor.Blue, DeleteClickListener(position))
            .show()
    }

    private inner class DeleteClickListener(private val position: Int) : ActionSheetBuilder.ActionSheetClickListener {

        override fun onClick(which: Int) {
            // The id is read from mData only when the user confirms, at the position captured when
            // the icon was tapped; cancelling runs the empty lambda and does nothing.
            DialogUtils.showConfirmDialog(
                context, "取消", "确认", "确认删除？", false,
                { removeListener?.onItemRemove(mData[position].id,position) }) { }
        }
    }

    private fun bindDeleteButton(holder: BaseViewHolder?) {
        val deleteStatusTv = holder?.itemView?.findViewById<TextView>(R.id.option_ic);
        deleteStatusTv?.visibility = View.VISIBLE
        deleteStatusTv?.setOnClickListener {
            // Passes the holder's position at tap time, not the position it had when the row was
            // bound.
            showDeleteDialog(holder?.position!!)
        }
    }



}

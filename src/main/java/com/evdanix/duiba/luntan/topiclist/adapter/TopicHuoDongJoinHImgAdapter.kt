/*
 * Fills each lt_item_topic_huodong_head_img item with one user's picture from a TopicSpecial users
 * list, passing picUrl through HttpUrlUtils before loading it into the drawee view.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.facebook.drawee.view.SimpleDraweeView

class TopicHuoDongJoinHImgAdapter(imgUsersListBeans : List<TopicSpecial.UsersListBean>) : BaseQuickAdapter<TopicSpecial.UsersListBean,BaseViewHolder>(R.layout.lt_item_topic_huodong_head_img,imgUsersListBeans) {
    override fun convert(holder: BaseViewHolder, imgUsersListBean: TopicSpecial.UsersListBean?) {
        // A null bean passes a null picUrl to the helper; a missing view skips the binding.
        holder.itemView?.findViewById<SimpleDraweeView>(R.id.lt_item_topic_huodong_head_img_sdv)?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUsersListBean?.picUrl))
    }


}

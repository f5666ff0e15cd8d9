/*
 * Binds one TopicGeneralTop3 post per row of lt_topic_list_she_qu_home_page_top3, showing its
 * title, first image, highlight badge, post time and formatted reply count. All field reads
 * tolerate null, so a null item still binds, with an empty image string, a hidden badge and a
 * count of 0.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.util.CountFormatter
import com.facebook.drawee.view.SimpleDraweeView

/**
 * @description 社区首页前三
 * @packageName com.evdanix.duiba.luntan.topiclist.adapter
 */
@Deprecated("直接用TopicListAdapter就行，这个留着吧，说不定啥时候有用了呢")
class TopicListSheQuHomePageTop3Adapter(datas : List<TopicGeneralTop3>):BaseQuickAdapter<TopicGeneralTop3,BaseViewHolder>(R.layout.lt_topic_list_she_qu_home_page_top3, datas){

    override fun convert(helper: BaseViewHolder, t: TopicGeneralTop3?) {
        // Each lookup casts the found view directly; the ?.let only guards against a null
        // itemView.
        var topicTitleTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_topic_list_topic_title_tv) as TextView }
        var topicPicSdv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_topic_list_home_page_top3_sdv) as SimpleDraweeView }
        var topicJiaJingTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_topic_list_home_page_top3_jia_jing_tv) as TextView }
        var sendDataTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_topic_list_send_topic_data_tv) as TextView }
        var topicReplyNumTv = helper.itemView?.let { it.findViewById<View>(R.id.lt_item_topic_list_home_page_top3_reply_num_tv) as TextView }
        topicTitleTv?.text = t?.title
        // Only the first image is shown; a null or empty imgs list yields an empty string, which
        // is still passed through the URL helper.
        val topicImgStr = if(t?.imgs != null) (if(t.imgs!!.size >0) t.imgs!![0] else "") else  ""
        topicPicSdv?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicImgStr))
        // A null flag counts as false, so the badge is hidden.
        topicJiaJingTv?.visibility = if(t?.isHightLight ?: false ) View.VISIBLE else View.GONE
        sendDataTv?.text = t?.getDuiaTopicTime()
        // A null replyNum is formatted as 0, and a new CountFormatter is created on every bind.
        topicReplyNumTv?.text = CountFormatter().formatCount(t?.replyNum ?: 0)
    }

}

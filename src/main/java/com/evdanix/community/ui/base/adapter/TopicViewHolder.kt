/*
 * Caches the child views of one topic list row. Every property is looked up once in the
 * constructor with findViewById on the row view, so binding code can fill the row without
 * searching again. The properties are grouped into a shared header, three content containers
 * (text, solution, image) with their own text views, and a footer of counters and actions. A
 * lookup that finds no view leaves a nullable property null, so rows inflated from layouts that
 * lack some ids still build.
 */
package com.evdanix.community.ui.base.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 话题ViewHolder
 */
class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // *****************************************************公共部分******************************************************

    var userHead: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sd_topics_userhead) // 头像
    /**
     * userHead and contentImage are declared non-null, so a row layout without either id throws
     * while the holder is being constructed.
     */
    var contentImage: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sd_img_img) // 图片显示
    var imgTitleIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_img_title)
    var imgTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_img_title)
    var userName: TextView? = itemView.findViewById<TextView>(R.id.tv_topics_username) // 用户名
    var vipLevel: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.sdv_viplevel) // Vip等级显示
    var teacherFlag: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_topics_teacherflag) // 老师标示
    var createTime: TextView? = itemView.findViewById<TextView>(R.id.tv_topics_creattime) // 创建时间；

    // *******************************************************文本********************************************************

    var txtSection: View? = itemView.findViewById(R.id.in_topics_tx)
    var txtTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_txt_title) // 文本标题
    var txtTopics: TextView? = itemView.findViewById<TextView>(R.id.tv_txt_topics) // 文本提问

    // *****************************************************解决方案****************************************************

    var solutionSection: View? = itemView.findViewById(R.id.in_topics_solution)
    var tsTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_ts_title) // 解决方案标题
    var tsTopics: TextView? = itemView.findViewById<TextView>(R.id.tv_ts_topics)// 解决方案提问
    var tsSolution:TextView? = itemView.findViewById<TextView>(R.id.tv_ts_solution)// 解决方案

    // *****************************************************图片********************************************************

    var imgSection: View? = itemView.findViewById(R.id.in_topics_img)
    var imgTopics: TextView? = itemView.findViewById<TextView>(R.id.tv_img_topics) // 图片提问

    // *****************************************************尾部********************************************************

    // 浏览数
    var browseLayout: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_browse)
    var browseText: TextView? = itemView.findViewById<TextView>(R.id.tv_bottom_browse)
    // 收藏
    var collectLayout: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_collect)
    var collectText: TextView? = itemView.findViewById<TextView>(R.id.tv_bottom_collect)
    var collectIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_bottom_collect)
    var restoreLayout: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_restore)
    var restoreText: TextView? = itemView.findViewById<TextView>(R.id.tv_bottom_restore)
    var sameQuestion: TextView? = itemView.findViewById<TextView>(R.id.tv_samequestion)
    var animText: TextView? = itemView.findViewById<TextView>(R.id.tv_botton_anim)
    var pasteInfoLayout: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_pasteinfo)

    /**
     * There is one icon per content variant, because the solution and text containers each hold
     * their own copy.
     */
    var tsHuoIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_ts_huo)
    var txtHuoIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_txt_huo)
}

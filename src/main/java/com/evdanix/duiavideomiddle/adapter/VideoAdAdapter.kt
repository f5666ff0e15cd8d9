/*
 * Shows a list of ads, each row with an image, a title and a description taken from a VideoAdBean.
 * The beans passed to the constructor are loaded once in init, and binding only copies their
 * fields into the views.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView

class VideoAdAdapter(context: Context, videoAdBeans: List<VideoAdBean>) :
    BaseRecyclerAdapter<VideoAdBean, VideoAdAdapter.AdViewHolder>(context) {

    init {
        this.addData(videoAdBeans)
    }

    override fun onBindItem(
        viewHolder: AdViewHolder,
        i: Int
    ) {
        // run makes the bean the receiver, so imgUrl, title and description below are its fields.
        getItem(i).run {
            // The image path goes through UrlConfig.resolveTuImageUrl only when imgUrl is
            // non-null; a null imgUrl passes null to setImageURI.
            viewHolder.imageView.setImageURI(imgUrl?.let { UrlConfig.resolveTuImageUrl(it) } );
            viewHolder.tv_title.text = title
            viewHolder.contentView.text = description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): AdViewHolder {
        return AdViewHolder(mLayoutInflater.inflate(R.layout.layout_player_end_ad_item, parent, false))
    }

    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.sv_img)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
    }
}

/*
 * Row holder for the top poster carousel, filled from a bean's adDate list.
 */
package com.evdanix.mock.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix_mock.R

/**
 * 顶部海报轮播
 */
class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindAds(bean: ClassMockExamsBean?, position: Int) {
        bean?.let {
            // A null bean or a null adDate skips setPosters, so a recycled view keeps the posters
            // it was last given.
            it.adDate?.let {
                itemView.findViewById<PosterBannerView>(R.id.mock_top_posterview).setPosters(it)
            }
        }
    }
}

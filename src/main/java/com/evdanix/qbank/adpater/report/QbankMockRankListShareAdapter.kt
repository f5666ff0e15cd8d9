/*
 * Binds each mock-exam ranking entry to one row of a share list, using Glide to load a
 * circle-cropped avatar and, for some app types, a level icon. The row shows the rank, the
 * nickname, the total time in minutes and seconds, and the score with "分" after it. A location
 * marker appears only on the row whose userId equals UserInfoHelper.instance.userId.
 */
package com.evdanix.qbank.adpater.report

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.bean.report.MockRankBean
import com.evdanix.qbank.utils.NumberFormatter
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.utils.UrlBuilder

class QbankMockRankListShareAdapter : BaseQuickAdapter<MockRankBean.AllRankingBean, BaseViewHolder>(R.layout.nqbank_item_moke_rank_list_share) {

    override fun convert(helper: BaseViewHolder, item: MockRankBean.AllRankingBean) {

        // The rank is padded with a leading "0" only below 10, so ranking 3 shows as "03".
        helper.setText(R.id.tv_rank, item.ranking.toString().padStart(2, '0'))
        //拿到控件展示头像
        val options = RequestOptions.bitmapTransform(CircleCrop())
        val imageView: ImageView = helper.getView<View>(R.id.iv_head) as ImageView
        // DiskCacheStrategy.NONE keeps the avatar out of Glide's disk cache, so it is never
        // written there or read back; the placeholder shows while the image loads.
        Glide.with(mContext)
            .load(UrlBuilder.buildUrl(item!!.headUrl)).placeholder(R.drawable.nqbank_mock_share_def_head_pic)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(options).into(imageView)

        helper.setText(R.id.tv_nickname, item!!.userName)

        helper.setText(R.id.tv_time,TimeUtils.formatMinutesSeconds(item!!.totalTime.toLong()))

        helper.setText(R.id.tv_grade, NumberFormatter.formatNumber(item!!.score)+ "分")
        val ivLocation =  helper.getView<View>(R.id.iv_location) as ImageView
        // Rows are recycled, so both branches set visibility; without the GONE branch, a reused
        // row could keep the marker from another user.
        if(item!!.userId == UserInfoHelper.instance.userId){
            ivLocation.visibility = View.VISIBLE
        }else{
            ivLocation.visibility = View.GONE
        }

        //拿到VIP控件展示
        val ivVip = helper.getView<View>(R.id.iv_vip_tag) as ImageView
        val vipIconUrl = UrlBuilder.buildUrl(item.levelIcon)
        // The icon shows only when appType is 1 and UrlBuilder returned a non-null URL; otherwise
        // the view is hidden so a recycled row does not show a stale icon.
        val showMedal = QbankConfig.appType == 1 && null != vipIconUrl
        if(showMedal){
            Glide.with(mContext)
                    .load(vipIconUrl).into(ivVip)
            ivVip.visibility = View.VISIBLE
        }else{
            ivVip.visibility = View.GONE
        }
    }
}

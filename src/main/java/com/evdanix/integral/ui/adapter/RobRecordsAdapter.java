/*
 * Lists who grabbed a red packet. Each row shows a round avatar loaded with Glide, a nickname cut
 * to six characters, and the amount with a yuan suffix. It fills rows through BaseQuickAdapter's
 * convert callback.
 */
package com.evdanix.integral.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.integral.R;
import com.evdanix.integral.entity.RobRecordInfoVo;
import com.evdanix.tool_core.helper.ApiUrls;

public class RobRecordsAdapter extends BaseQuickAdapter<RobRecordInfoVo, BaseViewHolder> {
    public RobRecordsAdapter() {
        super(R.layout.intg_item_red_package_look_other);
    }

    /**
     * Keeps at most six characters, so "ABCDEFGH" becomes "ABCDEF". A null nickname would throw on
     * length().
     */
    private String truncateNickName(String nickName) {
        if (nickName.length() > 6) {
            nickName = nickName.substring(0, 6);
        }
        return nickName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RobRecordInfoVo item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        // The avatar path is appended directly to the host base with no separator. A default head
        // shows while loading and on error, and CircleCrop rounds it.
        Glide.with(mContext).load(ApiUrls.getTuUrl() + item.getUserAvatar())
                .placeholder(R.drawable.intg_qhb_mrt_head3x)
                .error(R.drawable.intg_qhb_mrt_head3x)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
        holder.setText(R.id.tv_nickname,truncateNickName(item.getUserNickname()));
        // Appends "元" to the money value's string form.
        holder.setText(R.id.tv_money,item.getMoney() + "元");
    }
}

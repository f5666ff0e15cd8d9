/*
 * Binds each ActivityInfo to one list row: title, banner image, a joined-count sentence with the
 * number tinted, a date range, a status badge and two click targets. The badge reads actionStatus,
 * which ClassActionPresenter.sortActionsByStatus sets before the list reaches this adapter. Clicks
 * are forwarded to the OnItemClickListener2 given at construction, so the hosting screen decides
 * what a tap does.
 */
package com.evdanix.cyleria.ui.classaction.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import app.activity.entity.ActivityInfo;
import app.home.mvp.MvpContracts;

public class ClassActionAdapter extends CommonAdapter<ActivityInfo> {
    /**
     * Receives both click targets of every row; ActionsActivity passes itself here.
     */
    private MvpContracts.OnItemClickListener2 clickListener;
    public ClassActionAdapter(Context context, int i, List<ActivityInfo> list, MvpContracts.OnItemClickListener2 onItemClickListener) {
        super(context, i, list);
        clickListener=onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, ActivityInfo activityInfo, int position) {
        holder.setText(R.id.tv_classaction_title,activityInfo.getTitle());
        // The image view's own layout width and height are passed as the decode size, the same
        // background drawable serves as placeholder and failure image, and the corner radius is
        // 2dp converted to pixels.
        ImageUtils.displayImageWithPlaceholder(mContext,
                (SimpleDraweeView) holder.getView(R.id.iv_classaction_ad),
                Uri.parse(ImageUrlUtils.encodeUrl(activityInfo.getActivityPic())),
                ((SimpleDraweeView)holder.getView(R.id.iv_classaction_ad)).getLayoutParams().width,
                ((SimpleDraweeView)holder.getView(R.id.iv_classaction_ad)).getLayoutParams().height,
                mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg),
                mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg),
                false,
                DensityUtils.dip2px(mContext,2.0F),
                0,0);

        // Builds "已有N人参与" (N people have joined) from the participant count.
        StringBuffer sb =new StringBuffer().append("已有").append(String.valueOf(activityInfo.getPartakeNum())).append("人参与");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(sb.toString());
        // The tinted range starts after the two-character prefix "已有" and spans the digits of the
        // count. For example, a count of 35 gives "已有35人参与" and the range 2 to 4, which covers
        // "35".
        int start = 2;
        int end = 2+String.valueOf(activityInfo.getPartakeNum()).length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.cl_e1bb69));
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = holder.getView(R.id.tv_action_joininfo);
        textView.setText(spannableString);
        // Start and end dates are stored as millisecond strings; Long.valueOf throws
        // NumberFormatException if either is not a number.
        String startDate = DateUtils.formatMillis(Long.valueOf(activityInfo.getStartDate()),"yyyy.MM.dd");
        String endDate = DateUtils.formatMillis(Long.valueOf(activityInfo.getEndDate()),"yyyy.MM.dd");

        holder.setText(R.id.tv_classaction_time, startDate+" - "+endDate);

        // -1 means ended, 1 means in progress and 2 means not started, matching the values
        // sortActionsByStatus assigns from the server time.
        if (activityInfo.getActionStatus() == -1) {
            holder.setBackgroundRes(R.id.iv_classaction_status, R.drawable.ai_v5_0_banji_class_action_end);
        } else if (activityInfo.getActionStatus() == 1) {
            holder.setBackgroundRes(R.id.iv_classaction_status, R.drawable.ai_v5_0_banji_class_action_ing);
        } else if (activityInfo.getActionStatus() == 2) {
            holder.setBackgroundRes(R.id.iv_classaction_status, R.drawable.ai_v5_0_banji_class_action_nostart);
        }
        // The banner and the show-info text report the same code 0, so the listener treats a tap
        // on either one the same way. Position and item are captured at bind time.
        BindingClickHelper.bindClicks(holder.getView(R.id.iv_classaction_ad), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.OnItemClick(position,activityInfo,0);
            }
        });
        BindingClickHelper.bindClicks(holder.getView(R.id.tv_classaction_showinfo), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.OnItemClick(position,activityInfo,0);
            }
        });

    }

}

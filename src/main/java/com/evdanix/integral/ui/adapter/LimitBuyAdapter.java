/*
 * Binds limited-time exchange items: a commodity name, a Fresco cover, and a time or status badge.
 * The badge's text and background depend on activityState and executeTime. Taps go to the
 * UpdateCallback with the bound position and item. The adapter keeps its own Context to look up
 * badge drawables.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import app.integral.contract.IntegralContract;

public class LimitBuyAdapter extends BaseRecyclerAdapter<IntegralBuyExecuteEntity, LimitBuyAdapter.LimitBuyViewHolder> {
    /**
     * Kept apart from the base class so the badge backgrounds can be resolved from resources.
     */
    Context context;
    IntegralContract.UpdateCallback listener;
    public LimitBuyAdapter(Context context, IntegralContract.UpdateCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBindItem(LimitBuyViewHolder holder, int position) {
        IntegralBuyExecuteEntity item = items.get(position);
        if(item == null) {
            return;
        }
        holder.nameView.setText(item.getCommodityName());
        // An empty path gives an empty URI. Otherwise the host base, "/" and the relative path are
        // joined.
        String url = TextUtils.isEmpty(item.getPicUrl())
                ? "" :
                ApiUrls.getTuUrl() + "/"
                        + item.getPicUrl();
        holder.coverImage.setImageURI(url);
        // The badge is touched only when executeTime is positive. For zero or negative times, a
        // recycled holder keeps its previous badge.
        if(item.getExecuteTime() > 0) {
            String execTimeStr;
            // The pattern "yyyy-MM-dd HH:mm" puts the hour at index 11. If formatting throws, the
            // fallback is a fixed string of the same shape, so the substring(11) calls below still
            // work.
            try {
                execTimeStr = DateUtils.formatMillis(item.getExecuteTime(), "yyyy-MM-dd HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
                execTimeStr = "2019-12-12 12:00";
            }
            // State 2 is a red "exchanging now" badge, state 1 is an upcoming time, and state 3 is
            // "exchange ended". Any other state leaves the badge unchanged.
            if(item.getActivityState() == 2) {
                holder.executeTimeView.setBackground(context.getResources().getDrawable(R.drawable.intg_shape_30_red_bg));
                holder.executeTimeView.setText("火爆兑换中");
            } else if(item.getActivityState() == 1) {
                holder.executeTimeView.setBackground(context.getResources().getDrawable(R.drawable.intg_shape_30_trans_bg));
                // substring(11) drops the 10-character date and the space, leaving "HH:mm", so a
                // 09:30 time shows as "今日09:30". Any time that is not today gets the "明日" prefix.
                if(DateUtils.isToday(item.getExecuteTime())){
                    holder.executeTimeView.setText("今日" + execTimeStr.substring(11, execTimeStr.length()));
                }else{
                    holder.executeTimeView.setText("明日" + execTimeStr.substring(11, execTimeStr.length()));
                }
            } else if(item.getActivityState() == 3) {
                holder.executeTimeView.setText("兑换结束");
                holder.executeTimeView.setBackground(context.getResources().getDrawable(R.drawable.intg_shape_30_trans_bg));
            }
        }
        BindingClickHelper.subscribeClicks(holder.itemView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChanged(position, item);
            }
        });
    }

    @NonNull
    @Override
    public LimitBuyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LimitBuyViewHolder(
                inflate(R.layout.item_intg_center_limitbuy_item, parent)
        );
    }

    class LimitBuyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SimpleDraweeView coverImage;

        TextView executeTimeView;


        public LimitBuyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_intg_sw_name);
            coverImage = itemView.findViewById(R.id.iv_intg_sw_bg);
            executeTimeView = itemView.findViewById(R.id.tv_executeTime);
        }
    }
}

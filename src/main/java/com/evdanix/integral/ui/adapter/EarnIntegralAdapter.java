/*
 * Shows integral-earning records grouped by day. Each row compares its createDate with the rows
 * before and after it. Only the first row of a date shows the date header, and only the last row
 * of a date shows the bottom background instead of a divider line. Grouping works only if items
 * arrive ordered so that equal dates sit next to each other.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;

/**
 * 赚取积分适配器
 */
public class EarnIntegralAdapter extends BaseRecyclerAdapter<UserIntegralInfoEntity, EarnIntegralAdapter.EarnIntegralViewHolder> {

    /**
     * 赚取积分适配器构造方法
     */
    public EarnIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(EarnIntegralViewHolder holder, int position) {
        UserIntegralInfoEntity data = this.items.get(position);
        // A header appears at position 0, or wherever the previous item's date differs. With dates
        // [A, A, B], headers show at rows 0 and 2. Both branches set visibility so a recycled
        // holder never keeps a stale header.
        if (position == 0 || !items.get(position - 1).getCreateDate().equals(data.getCreateDate())) {
            holder.topLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // Each hyphen in the date string becomes a dot for display.
        holder.dateView.setText(data.getCreateDate().replaceAll("-", "."));
        holder.nameView.setText(data.getRemark());
        holder.integralView.setText(data.getIntegralNum() + "");
        // A row closes its group when it is the last item or the next date differs. With [A, A,
        // B], rows 1 and 2 get the bottom background, and row 0 gets the divider line.
        if (position == items.size() - 1 || !items.get(position + 1).getCreateDate().equals(data.getCreateDate())) {
            holder.bottomBg.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomBg.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public EarnIntegralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EarnIntegralViewHolder(
                inflate(R.layout.intg_item_earn_integral, parent)
        );
    }

    class EarnIntegralViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout topLayout;

        RelativeLayout middleLayout;

        TextView dateView;

        TextView nameView;

        TextView integralView;

        View bottomLine;

        View bottomBg;

        public EarnIntegralViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.rl_top_layout);
            middleLayout = itemView.findViewById(R.id.rl_middle_layout);
            dateView = itemView.findViewById(R.id.tv_data);
            nameView = itemView.findViewById(R.id.tv_name);
            integralView = itemView.findViewById(R.id.tv_earn_integral);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
            bottomBg = itemView.findViewById(R.id.view_bottom_bg);
        }
    }
}

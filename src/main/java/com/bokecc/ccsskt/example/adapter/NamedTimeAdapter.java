/*
 * Lists NamedTime choices, each row showing its seconds formatted by TimeUtil.format and a mark
 * icon only when that entry is selected. The selected flag lives in each NamedTime and is read
 * only while binding, so icons change only after the flags are updated and the rows are bound
 * again.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.entity.NamedTime;
import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;
import com.bokecc.ccsskt.example.util.TimeUtil;

public class NamedTimeAdapter extends BaseRecycleAdapter<NamedTimeAdapter.NamedTimeViewHolder, NamedTime> {
    public NamedTimeAdapter(Context context) {
        super(context);
    }

    final class NamedTimeViewHolder extends BaseViewHolder {
        @BindView(R.id.id_named_time_item_value)
        TextView mTimeValue;

        @BindView(R.id.id_named_time_item_icon)
        ImageView mSelectedIcon;

        NamedTimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public NamedTimeViewHolder getViewHolder(View itemView, int viewType) {
        return new NamedTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NamedTimeViewHolder holder, int position) {
        NamedTime namedTime = mDatas.get(position);
        holder.mTimeValue.setText(TimeUtil.format(namedTime.getSeconds()));
        // Both branches set visibility because a recycled holder may still show the icon from its
        // previous row. INVISIBLE, unlike GONE, keeps the icon's space, so selected and unselected
        // rows lay out alike.
        if (namedTime.isSelected()) {
            holder.mSelectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.named_time_item_layout;
    }
}

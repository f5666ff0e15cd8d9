/*
 * Shows MoreItem entries in more_item_layout rows, each with an icon from the item's resource id
 * and a tip text. The icon is set directly with setImageResource while binding, without loading it
 * through Glide. The base adapter takes the layout id and the holder factory from this class and
 * calls onBindViewHolder for each position.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.entity.MoreItem;
import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;

public class MoreAdapter extends BaseRecycleAdapter<MoreAdapter.MoreViewHolder, MoreItem> {

    public MoreAdapter(Context context) {
        super(context);
    }

    final class MoreViewHolder extends BaseViewHolder {
        @BindView(R.id.id_more_item_icon)
        ImageView mIcon;
        @BindView(R.id.id_more_item_tip)
        TextView mTip;

        MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public MoreViewHolder getViewHolder(View itemView, int viewType) {
        return new MoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {
        MoreItem moreItem = mDatas.get(position);
        holder.mIcon.setImageResource(moreItem.getResId());
        holder.mTip.setText(moreItem.getTip());
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.more_item_layout;
    }
}

/*
 * Shows a list of IconEntity items, each row an image that Glide loads from the entity's resource
 * id, with its description text beside it. BaseRecycleAdapter asks getItemView for the row layout,
 * getViewHolder wraps the inflated row, and onBindViewHolder fills it for a position.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.entity.IconEntity;
import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;
import com.bumptech.glide.Glide;

public class IconAdapter extends BaseRecycleAdapter<IconAdapter.IconViewHolder, IconEntity> {

    public IconAdapter(Context context) {
        super(context);
    }

    final class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.id_icon_src)
        ImageView mSrcIcon;
        @BindView(R.id.id_icon_des)
        TextView mIconDes;

        IconViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public IconViewHolder getViewHolder(View itemView, int viewType) {
        return new IconViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        IconEntity iconEntity = getDatas().get(position);
        holder.mIconDes.setText(iconEntity.getResDes());
        // Glide decodes the resource as a bitmap away from the main thread and sets it on mSrcIcon
        // when it is ready.
        Glide.with(mContext).asBitmap().load(iconEntity.getResId()).into(holder.mSrcIcon);
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.icon_item_layout;
    }
}

/*
 * Shows a list of Integer values, each loaded by Glide as a bitmap into the single ImageView of a
 * layout_img_layout row. getItemView names the row layout, getViewHolder wraps the inflated row,
 * and onBindViewHolder loads the entry at the given position.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;
import com.bumptech.glide.Glide;

public class LayoutAdapter extends BaseRecycleAdapter<LayoutAdapter.LayoutViewHolder, Integer> {

    public LayoutAdapter(Context context) {
        super(context);
    }

    final class LayoutViewHolder extends BaseViewHolder {
        @BindView(R.id.id_layout_img)
        ImageView mLayoutIcon;

        LayoutViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public LayoutViewHolder getViewHolder(View itemView, int viewType) {
        return new LayoutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LayoutViewHolder holder, int position) {
        // The Integer is passed to Glide's load, which treats an Integer as a drawable resource
        // id.
        Integer img = mDatas.get(position);
        Glide.with(mContext).asBitmap().load(img).into(holder.mLayoutIcon);
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.layout_img_layout;
    }
}

/*
 * Binds hot-book entries to rows showing a name, a Fresco cover image and a money value. Row taps
 * go to the UpdateCallback with the bound position and item. Covers load from the image host when
 * a relative picture path exists. Otherwise an empty URI is set and only the placeholder shows.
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
import com.evdanix.integral.entity.IntegralHotBooksEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import app.integral.contract.IntegralContract;

/**
 * 热门图书适配器
 */
public class HotBooksAdapter extends BaseRecyclerAdapter<IntegralHotBooksEntity, HotBooksAdapter.HotBooksViewHolder> {
    /**
     * Called on every row tap without a null check, so the constructor needs a non-null callback.
     */
    IntegralContract.UpdateCallback listener;
    /**
     * 热门图书适配器构造函数
     */
    public HotBooksAdapter(Context context, IntegralContract.UpdateCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindItem(HotBooksViewHolder holder, int position) {
        IntegralHotBooksEntity item = items.get(position);
        // A null entry returns early and leaves the holder's views and click handler as they were
        // from their last binding.
        if(item == null) {
            return;
        }
        holder.nameView.setText(item.getName());
        // An empty or null path gives an empty URI. Otherwise the host base, "/" and the relative
        // path are joined, so "covers/a.jpg" becomes host + "/covers/a.jpg".
        String url = TextUtils.isEmpty(item.geteBookPicUrl())
                ? "" :
                ApiUrls.getTuUrl() + "/"
                + item.geteBookPicUrl();
        // The placeholder is set before the URI, so it shows while loading and whenever the URI is
        // empty.
        holder.coverImage.getHierarchy().setPlaceholderImage(R.drawable.intg_center_icon_default_hot);
        holder.coverImage.setImageURI(url);
        holder.numView.setText(item.getMoney() + "");

        // The position and item are captured at bind time. A tap reports those values, not the
        // holder's current adapter position.
        BindingClickHelper.subscribeClicks(holder.itemView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChanged(position, item);
            }
        });
    }

    @NonNull
    @Override
    public HotBooksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotBooksViewHolder(
                inflate(R.layout.item_intg_center_hotbooks_item, parent)
        );
    }

    class HotBooksViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SimpleDraweeView coverImage;

        TextView numView;


        public HotBooksViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_intg_hotBooks_name);
            coverImage = itemView.findViewById(R.id.iv_intg_hotBooks_bg);
            numView = itemView.findViewById(R.id.tv_intg_hotBooks_num);
        }
    }
}

/*
 * Binds knowledge and VIP offers: a name, a local cover picked by matching substrings of the name,
 * and a price. Taps are reported through the UpdateCallback. No image is fetched over the network;
 * every cover is a bundled drawable.
 */
package com.evdanix.integral.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.IntegralKnowledgeVip;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import app.integral.contract.IntegralContract;

/**
 * 知识VIP的适配器
 */
public class KnowledgeVipAdapter extends BaseRecyclerAdapter<IntegralKnowledgeVip, KnowledgeVipAdapter.KnowledgeVipViewHolder> {
    /**
     * Invoked on tap without a null check, so it must be set at construction.
     */
    IntegralContract.UpdateCallback listener;
    /**
     * 知识VIP的适配器构造方法
     */
    public KnowledgeVipAdapter(Context context, IntegralContract.UpdateCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onBindItem(KnowledgeVipViewHolder holder, int position) {
        IntegralKnowledgeVip item = items.get(position);
        // A null entry skips binding, so the recycled holder keeps its previous content and click
        // target.
        if(item == null) {
            return;
        }
        holder.nameView.setText(item.getName());
        // The checks run in order, and the first match wins. A name containing both "专题课" and
        // "7天VIP" gets the topic-course icon. Any other name gets the default icon. getName() must
        // be non-null here because contains() is called on it.
        if(item.getName().contains("专题课")) {
            holder.coverImage.setActualImageResource(R.drawable.intg_center_icon_zt);
        } else if(item.getName().contains("1天VIP")) {
            holder.coverImage.setActualImageResource(R.drawable.intg_center_icon_vip1day);
        } else if(item.getName().contains("3天VIP")) {
            holder.coverImage.setActualImageResource(R.drawable.intg_center_icon_vip3day);
        } else if(item.getName().contains("7天VIP")) {
            holder.coverImage.setActualImageResource(R.drawable.intg_center_icon_vip7day);
        } else {
            holder.coverImage.setActualImageResource(R.drawable.intg_center_icon_default);
        }
        // The money value becomes a string through concatenation, with no formatting.
        holder.numView.setText(item.getMoney() + "");
        // The click handler is subscribed on every bind, with the captured position and item.
        BindingClickHelper.subscribeClicks(holder.itemView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChanged(position, item);
            }
        });
    }

    @NonNull
    @Override
    public KnowledgeVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KnowledgeVipViewHolder(
                inflate(R.layout.item_intg_center_knowledge_item, parent)
        );
    }

    class KnowledgeVipViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SimpleDraweeView coverImage;

        TextView numView;


        public KnowledgeVipViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_intg_knowledge_name);
            coverImage = itemView.findViewById(R.id.iv_intg_knowledge_bg);
            numView = itemView.findViewById(R.id.tv_intg_knowledge_num);
        }
    }
}

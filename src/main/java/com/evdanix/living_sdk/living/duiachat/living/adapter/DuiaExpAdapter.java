/*
 * Feeds an emoji picker. The constructor copies ChatManager's emoji map into a list of
 * key-drawable pairs once, in the map's iteration order, and getView shows each drawable in a
 * recycled cell whose tap reports the pair through SelectInterface. A null context or a null map
 * leaves the list null, which getCount reports as zero items.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DuiaExpAdapter extends BaseAdapter {

    private Context context;
    private List<Pair<String,Drawable>> mList;
    private SelectInterface selectInterface;

    public DuiaExpAdapter(Context context,SelectInterface selectInterface) {
        this.context = context;
        this.selectInterface = selectInterface;
        initData(context);
    }
    private void initData(Context context){
        if(context!=null){
            Map<String,Drawable> map = ChatManager.get().getEmojiMap();
            if (map != null) {
                mList = new ArrayList<>();
                Set entries = map.entrySet();
                // Raw entry types need casts; keys must be strings and values drawables, or the
                // cast throws ClassCastException.
                for(Object entry : entries){
                    String key = (String)((Map.Entry)entry).getKey();
                    Drawable value = (Drawable) ((Map.Entry)entry).getValue();
                    mList.add(new Pair<>(key,value));
                }
            }
        }
    }
    @Override
    public int getCount() {
        return mList==null? 0:mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View cView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view stores its ViewHolder as a tag, and a reused view reads it
        // back.
        if (cView == null) {
            cView = LayoutInflater.from(context).inflate(R.layout.duia_living_item_expression, null);
            holder = new ViewHolder(cView);
            cView.setTag(holder);
        } else {
            holder = (ViewHolder) cView.getTag();
        }
        final Pair<String, Drawable> pair = mList.get(position);
        Drawable.ConstantState constantState = pair.second.getConstantState();
        // newDrawable creates a separate instance from the shared constant state, so cells do not
        // share one drawable's bounds or state.
        Drawable drawable = constantState.newDrawable();
        holder.iv_exp_view.setBackgroundDrawable(drawable);
        // The listener is replaced on every bind, so a recycled cell always reports its current
        // pair; select receives the original drawable, not the copy shown.
        holder.iv_exp_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                selectInterface.select(pair.first,pair.second);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return cView;
    }


    class ViewHolder {

        ImageView iv_exp_view;

        public ViewHolder(View view) {

            iv_exp_view = (ImageView) view.findViewById(R.id.iv_img_item);
        }
    }

    public interface SelectInterface{
        void select(String key,Drawable value);
    }
}

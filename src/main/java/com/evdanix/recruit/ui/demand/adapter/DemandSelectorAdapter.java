/*
 * Shows a single-choice list of SelectorDemandEntity options in a RecyclerView. The selection
 * lives in each entity's select flag, not in the adapter. Callers change the choice by id, by
 * position or by reset, and read it back with getSelect. Binding copies the flag onto the row and
 * its text view so selected state can drive styling. A row tap reports its position, stored as the
 * row's tag during binding, to the listener set through setOnItemClickListener.
 */
package com.evdanix.recruit.ui.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;

import java.util.List;

/**
 * func:  招聘需求筛选
 */
public class DemandSelectorAdapter extends RecyclerView.Adapter<DemandSelectorAdapter.ViewHolder> {
    private List<SelectorDemandEntity> mList;  //列表集合
    private Context mContext;                  //上下文对象
    private OnItemClickListener mOnItemClickListener;

    public DemandSelectorAdapter(Context context, List<SelectorDemandEntity> list) {
        this.mContext = context;
        this.mList = list;

    }

    /**
     * Despite the parameter name, the value is compared with each entity's id. With ids 5, 7 and 9
     * and a value of 7, only the second entity ends up selected; a value matching no id clears
     * every selection.
     */
    public void notifyChangedById(int position){
        if(mList!=null){
            for(SelectorDemandEntity data:mList){
                data.setSelect(position==data.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first entity flagged as selected, or null when the list is null, empty or has
     * nothing selected.
     */
    public SelectorDemandEntity getSelect(){
        if(mList!=null){
            for (int i = 0; i < mList.size(); i++) {
                SelectorDemandEntity data= mList.get(i);
                if(data.isSelect()){
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Selects exactly the entry at the given index and clears the rest. An index outside the list
     * clears all of them.
     */
    public void notifyChangedByPosition(int position){
        if(mList!=null){
            for (int i = 0; i < mList.size(); i++) {
                SelectorDemandEntity data= mList.get(i);
                data.setSelect(i== position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks only the first entry as selected. It does not call notifyDataSetChanged, so the rows
     * redraw only when the caller refreshes the adapter.
     */
    public void resetSelectState(){
        if(mList!=null){
            for (int i = 0; i < mList.size(); i++) {
                SelectorDemandEntity data= mList.get(i);
                data.setSelect(i==0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        SelectorDemandEntity data = mList.get(position);
        // The click handler below reads this tag back as the row's position, so it must be set on
        // every bind of a recycled row.
        holder.itemView.setTag(position);
        holder.tv_selector_demand.setText(data.getContent());
        holder.itemView.setSelected(data.isSelect());
        holder.tv_selector_demand.setSelected(data.isSelect());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_demand, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_selector_demand;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_selector_demand = itemView.findViewById(R.id.tv_selector_demand);
            // The holder is an inner class, so it reads the adapter's listener at click time. A
            // listener set after the rows were created still receives clicks, and nothing is
            // called while it is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v, (int)v.getTag());
                    }
                }
            });

        }
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter before the rows change.
     */
    public void setData(List<SelectorDemandEntity> list){
        this.mList = list;
    }

    /**
     * 设置item的点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}

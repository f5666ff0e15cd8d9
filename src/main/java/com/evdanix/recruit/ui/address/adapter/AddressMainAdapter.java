/*
 * Shows the top-level address entries as a single-selection list in a RecyclerView. Each bound row
 * stores its adapter position in the item view's tag. The click listener created in the holder
 * reads that tag back and reports the position to the registered OnItemClickListener. Selection
 * lives in each entity's select flag: notifyChanged rewrites every flag and rebinds, and binding
 * copies the flag to the row and its text view. setData only swaps the list, so a refresh call
 * must follow it.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;

import java.util.List;

public class AddressMainAdapter extends RecyclerView.Adapter<AddressMainAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectorAddressEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public AddressMainAdapter(Context context,  List<SelectorAddressEntity> list){
        mContext = context;
        mList = list;
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read it.
        return mList == null ? 0 : mList.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectorAddressEntity entity = mList.get(position);
        // The click handler casts this tag back to Integer, so it must be set on every bind,
        // recycled rows included.
        holder.itemView.setTag(position);
        holder.itemView.setSelected(entity.isSelect());
        holder.tv_address_main.setSelected(entity.isSelect());
        holder.tv_address_main.setText(entity.getName());
    
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_address_main,
                parent, false);
        return new ViewHolder(convertView);
    }
    
    /**
     * Marks only the entry at index as selected and clears all others, then rebinds the whole
     * list. An index outside 0..size-1, for example -1, leaves nothing selected.
     */
    public void notifyChanged(int index){
        if(mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                SelectorAddressEntity entity = mList.get(i);
                entity.setSelect(i == index);
            }
        }
        notifyDataSetChanged();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_address_main;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address_main = itemView.findViewById(R.id.tv_address_main);
            // Registered once per holder; the listener field is read at click time, so a listener
            // set after rows exist still works.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<SelectorAddressEntity> list){
        mList = list;
    }
}

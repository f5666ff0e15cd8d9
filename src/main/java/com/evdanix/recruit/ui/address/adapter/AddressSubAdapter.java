/*
 * Lists the city entries of one top-level address entry, using the same single-selection and
 * click-by-position scheme as the top-level list. Binding writes the position into the item view's
 * tag, and the holder's click listener passes that tag to the OnItemClickListener. notifyChanged
 * sets the select flags and rebinds every row. Long names get a smaller font, and setData replaces
 * the list without refreshing it.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class AddressSubAdapter extends RecyclerView.Adapter<AddressSubAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Package-visible, unlike the other fields, so code in this package can reach the current city
     * list directly.
     */
    List<SelectorAddressEntity.CityEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public AddressSubAdapter(Context context, List<SelectorAddressEntity.CityEntity> list){
        mContext = context;
        mList = list;
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectorAddressEntity.CityEntity entity = mList.get(position);
        holder.itemView.setTag(position);
        String name = entity.getName();
        // Names longer than six characters drop to 11sp and all others use 14sp: a seven-character
        // name gives 11sp, a six-character one 14sp. Sizes are in sp, so they follow the user's
        // font scale.
        if(!TextUtils.isEmpty(name)){
            int textSize = name.length() > 6 ? 11 : 14;
            holder.tv_address_sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            holder.tv_address_sub.setText(name);
        }else{
            holder.tv_address_sub.setText("");
        }
        holder.itemView.setSelected(entity.isSelect());
        holder.tv_address_sub.setSelected(entity.isSelect());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_address_sub,
                parent, false);
        return new ViewHolder(convertView);
    }
    
    /**
     * Same rule as the top-level list: only index ends up selected, an out-of-range index clears
     * all, then every row rebinds.
     */
    public void notifyChanged(int index){
        if(mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                SelectorAddressEntity.CityEntity entity = mList.get(i);
                entity.setSelect(i == index);
            }
        }
        notifyDataSetChanged();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address_sub;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address_sub = itemView.findViewById(R.id.tv_address_sub);
            // Clicks are forwarded only while a listener is set, and the position comes from the
            // tag written in onBindViewHolder.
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

    public void setData(List<SelectorAddressEntity.CityEntity> list){
        mList = list;
    }
}

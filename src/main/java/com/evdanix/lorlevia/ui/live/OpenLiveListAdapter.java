/*
 * List adapter for one category's goods. It reads the list it was given directly, so changes to
 * that list show after notifyDataSetChanged. Every row's kind label is the single dictionary name
 * passed in.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.openLive.BusinessType;
import com.evdanix.lorlevia.entity.business.openLive.sysDictClassIfy;

import java.util.List;

/** A category's goods: name, price and how many bought each. */
class OpenLiveListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BusinessType> goods;
    private final sysDictClassIfy sysDict;

    OpenLiveListAdapter(Context context, List<BusinessType> goods, sysDictClassIfy sysDict) {
        this.context = context;
        this.goods = goods;
        this.sysDict = sysDict;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public BusinessType getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text view is set again below, so no old values
        // remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lorlevia_item_open_live, parent, false);
        BusinessType item = goods.get(position);
        ((TextView) view.findViewById(R.id.item_open_live_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.item_open_live_price)).setText("\u00a5" + item.getRealPrice());
        ((TextView) view.findViewById(R.id.item_open_live_count)).setText(item.getPayCount() + " \u4eba\u8d2d\u4e70");
        ((TextView) view.findViewById(R.id.item_open_live_kind))
                .setText(sysDict != null ? sysDict.getDicName() : "");
        return view;
    }
}

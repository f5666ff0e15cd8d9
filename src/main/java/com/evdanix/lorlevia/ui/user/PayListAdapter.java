/*
 * Renders the user's orders from the list passed in, which it keeps by reference, so whoever
 * changes that list must call notifyDataSetChanged afterwards.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.PayList;

import java.util.List;

/** The user's orders: the course, its price, when ordered and whether paid. */
class PayListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Shared with the caller; PayListHandler passes the activity's payList and refills it in
     * place.
     */
    private final List<PayList> orders;

    PayListAdapter(Context context, List<PayList> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public PayList getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise the row is inflated without attaching it to the
        // list.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lorlevia_item_pay_list, parent, false);
        PayList order = orders.get(position);
        ((TextView) view.findViewById(R.id.item_pay_list_name)).setText(order.getProgramName());
        ((TextView) view.findViewById(R.id.item_pay_list_price)).setText("\u00a5" + order.getRealpayPrice());
        ((TextView) view.findViewById(R.id.item_pay_list_time)).setText(order.getOrderTime());
        ((TextView) view.findViewById(R.id.item_pay_list_status)).setText(order.getPayStatus());
        return view;
    }
}

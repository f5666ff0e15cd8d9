/*
 * Backs a list or grid with the opponent list it is given, read live, so callers that change the
 * list must then call notifyDataSetChanged. Each row's view is inflated once and reused, and its
 * name and duel count are set again on every bind.
 */
package com.evdanix.kj.kjb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;

import java.util.List;

/** The opponents of a daily-quiz duel: each one's name and how many duels they had. */
public class CallWarMoreAdapter extends BaseAdapter {
    private final Context context;
    private final List<EveryPraticeCallWarList> list;

    public CallWarMoreAdapter(Context context, List<EveryPraticeCallWarList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from each opponent's own id, so two rows with the same id report the same
        // item id.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout params but not attached, because the list
            // adds the view itself.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.kjb_item_callwar_more, parent, false);
        }
        // Both texts are set on every call because a reused view still holds the previous row's
        // values; a count of 3 shows as 3次对决.
        EveryPraticeCallWarList opponent = list.get(position);
        ((TextView) convertView.findViewById(IdRes.kjb_callwar_more_name)).setText(opponent.getUsername());
        ((TextView) convertView.findViewById(IdRes.kjb_callwar_more_duels)).setText(opponent.getDuelNum() + "次对决");
        return convertView;
    }
}

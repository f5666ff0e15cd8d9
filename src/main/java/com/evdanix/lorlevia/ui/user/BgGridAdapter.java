/*
 * Grid of the background choices held in the activity's bgResIds. The mark is drawn where the
 * saved USER_BG index equals the cell position, the same index BgItemClickListener saves.
 */
package com.evdanix.lorlevia.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdanix.lorlevia.R;

/** The preset backgrounds to choose from, the chosen one (USER_BG) marked. */
class BgGridAdapter extends BaseAdapter {
    final ChangeBgActivity activity;

    BgGridAdapter(ChangeBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.bgResIds.size();
    }

    @Override
    public Integer getItem(int position) {
        return activity.bgResIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_change_bg, parent, false);
        ((ImageView) view.findViewById(R.id.item_change_bg_iv)).setImageResource(getItem(position));
        // The preference is read on every getView, so the mark moves to a new choice once the grid
        // is redrawn. With nothing saved, the default 0 marks the first background.
        int chosen = activity.getSharedPreferences("cet-setting", 0).getInt("USER_BG", 0);
        view.findViewById(R.id.item_change_bg_checked).setVisibility(chosen == position ? View.VISIBLE : View.GONE);
        return view;
    }
}

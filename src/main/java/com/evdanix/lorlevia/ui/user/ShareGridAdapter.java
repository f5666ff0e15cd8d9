/*
 * Backs the about screen's grid with the activity's shareItems, read afresh on each call, and
 * fills one icon-and-name cell per entry.
 */
package com.evdanix.lorlevia.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.ui.base.ShareEntry;

/** The older about screen's grid of sister apps: one icon and name per entry of the screen's list. */
class ShareGridAdapter extends BaseAdapter {
    private final AboutActivity activity;

    ShareGridAdapter(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.shareItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.shareItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing cell is inflated, without attaching it since the grid attaches it itself;
        // a recycled cell is simply refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_about_logo_lv, parent, false);
        }
        // Each entry supplies a drawable resource id for the icon and a name for the label.
        ShareEntry entry = activity.shareItems.get(position);
        ((ImageView) convertView.findViewById(R.id.act_about_logo_img)).setImageResource(entry.getIconRes());
        ((TextView) convertView.findViewById(R.id.act_about_logo_name)).setText(entry.getName());
        return convertView;
    }
}

/*
 * Reads the list it was handed directly, so the fragment's refills of that list show once the
 * adapter is notified or rebuilt. getItem returns the OpenLive, so click handlers can read the
 * class through the parent view.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;

import java.util.List;

/** A day's open classes: title, teacher and time of each. */
class PublicShowAdapter extends BaseAdapter {
    private final Context context;
    private final List<OpenLive> lives;

    PublicShowAdapter(Context context, List<OpenLive> lives) {
        this.context = context;
        this.lives = lives;
    }

    @Override
    public int getCount() {
        return lives.size();
    }

    @Override
    public OpenLive getItem(int position) {
        return lives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three texts are overwritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lorlevia_item_public_show, parent, false);
        OpenLive live = lives.get(position);
        ((TextView) view.findViewById(R.id.item_public_show_title)).setText(live.getTitle());
        ((TextView) view.findViewById(R.id.item_public_show_teacher)).setText(live.getTeacherName());
        ((TextView) view.findViewById(R.id.item_public_show_time))
                .setText(live.getStartTime() + " - " + live.getEndTime());
        return view;
    }
}

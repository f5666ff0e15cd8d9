/*
 * Shows one row per user in the fragment's watchUsers, with that user's name in the course subject
 * item layout. The adapter keeps no copy of the list: the count and each row are read from the
 * fragment's list every time, so a changed list shows after notifyDataSetChanged.
 */
package com.evdanix.lorlevia.ui.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.Users;

/** The course's latest watchers: each one's name. */
class WatchUsersAdapter extends BaseAdapter {
    private final CourseIntroducFragment fragment;

    WatchUsersAdapter(CourseIntroducFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.watchUsers.size();
    }

    @Override
    public Users getItem(int position) {
        return fragment.watchUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. A new row is inflated without being attached, because the list
        // adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lorlevia_item_course_sku, parent, false);
        ((TextView) view.findViewById(R.id.item_course_sku_name)).setText(getItem(position).getUsername());
        return view;
    }
}

/*
 * Backs the upgrade dropdown with the activity's classList, read on every call, so changes appear
 * after notifyDataSetChanged, which ShareCallback calls.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.classes.UpdateClass;

/** The classes to move up to, by title. */
class UpdateClassAdapter extends BaseAdapter {
    final UpdateClassPupActivity activity;

    UpdateClassAdapter(UpdateClassPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.classList.size();
    }

    @Override
    public UpdateClass getItem(int position) {
        return activity.classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated layout's root is cast to a TextView, so lorlevia_pup_spiner_item must stay
        // a single TextView; recycled rows are reused as they are.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.lorlevia_pup_spiner_item, parent, false));
        view.setText(getItem(position).getTitle());
        return view;
    }
}

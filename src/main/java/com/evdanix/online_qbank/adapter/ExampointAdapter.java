package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;

import java.util.List;

/** The online testing page's first-level exampoints, by name. */
public class ExampointAdapter extends BaseAdapter {
    private final Context context;
    private final List<Exampoint> exampoints;

    public ExampointAdapter(Context context, List<Exampoint> exampoints) {
        this.context = context;
        this.exampoints = exampoints;
    }

    @Override
    public int getCount() {
        return exampoints.size();
    }

    @Override
    public Object getItem(int position) {
        return exampoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setPadding(24, 24, 24, 24);
        name.setText(exampoints.get(position).getName());
        return name;
    }
}

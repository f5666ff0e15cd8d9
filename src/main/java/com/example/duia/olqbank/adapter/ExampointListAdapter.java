/*
 * Shows each exampoint of the base list as a padded TextView holding its name.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;

import java.util.ArrayList;

/** The testing page's first-level exampoints, by name. */
public class ExampointListAdapter extends OlqbankBaseAdapter {
    public ExampointListAdapter(Context context, ArrayList<Exampoint> exampoints) {
        super(context, exampoints);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view, or none, is replaced by a new one.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setPadding(24, 24, 24, 24);
        name.setText(((Exampoint) list.get(position)).getName());
        return name;
    }
}

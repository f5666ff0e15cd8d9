/*
 * Builds rows from five parallel lists read at the same position. The row count comes from names,
 * and getItem returns the Userpaper at that index, so every list must be at least as long as
 * names.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Userpaper;

import java.util.List;

/** The unfinished papers: each with its kind, its name and how many of its titles are answered ("3/10"). */
public class NoFinishPaperAdapter extends BaseAdapter {
    private final Context context;
    private final List<Userpaper> userPapers;
    private final List<String> types;
    private final List<String> names;
    private final List<Integer> titleCounts;
    private final List<Integer> answerCounts;

    public NoFinishPaperAdapter(Context context, List<Userpaper> userPapers, List<String> types, List<String> names,
                                List<Integer> titleCounts, List<Integer> answerCounts) {
        this.context = context;
        this.userPapers = userPapers;
        this.types = types;
        this.names = names;
        this.titleCounts = titleCounts;
        this.answerCounts = answerCounts;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return userPapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each call builds a new vertical layout with the name above and
        // the state below.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView name = new TextView(context);
        name.setText(names.get(position));
        row.addView(name);
        TextView state = new TextView(context);
        // For example, type "chapter", 3 answered and 10 titles give "chapter  3/10".
        state.setText(types.get(position) + "  " + answerCounts.get(position) + "/" + titleCounts.get(position));
        row.addView(state);
        return row;
    }
}

/*
 * Binds each paper to Android's two-line list row, with the name on the first line and the day
 * plus a status suffix on the second. A click on the row opens the screen that fits the paper's
 * state and passes paperId and paperTime as extras.
 */
package com.evdanix.kj.kjb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;
import com.evdanix.kj.kjb.ui.AnswerActivity;
import com.evdanix.kj.kjb.ui.SeeSolutionActivity;

import java.util.List;

/**
 * The daily practice papers, one a day: each one's name and day, and whether the user answered it; a
 * paper not answered opens the answer screen, an answered one its solutions.
 */
public class PracticeAdapter extends BaseAdapter {
    private final Context context;
    private final List<EveryPraticeCallWarFirst> papers;

    public PracticeAdapter(Context context, List<EveryPraticeCallWarFirst> papers) {
        this.context = context;
        this.papers = papers;
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return papers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the text1 and text2 views used below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final EveryPraticeCallWarFirst paper = papers.get(position);
        // Only userStatus 1 counts as answered; any other value, such as 0, shows 去答题 and opens
        // the answer screen.
        final boolean answered = paper.getUserStatus() == 1;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(paper.getPaperName());
        ((TextView) convertView.findViewById(android.R.id.text2))
                .setText(paper.getStaTimeYMD() + (answered ? "  已完成" : "  去答题"));
        // A new listener is set on each bind, so a reused row always opens the paper it now shows
        // rather than the one it held first.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is added, so the adapter's context needs to be an Activity for
                // startActivity to work.
                Intent open = new Intent(context, answered ? SeeSolutionActivity.class : AnswerActivity.class);
                open.putExtra("paperId", paper.getId());
                open.putExtra("paperTime", paper.getStaTimeYMD());
                if (answered) {
                    // isDoit is added only for answered papers, so the answer screen receives just
                    // the id and the day.
                    open.putExtra("isDoit", 1);
                }
                context.startActivity(open);
            }
        });
        return convertView;
    }
}

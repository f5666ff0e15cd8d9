/*
 * Shows each collected title as one TextView row. It looks the title up in the online title store
 * first and then in the local one, and falls back to showing the title id.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.db.Title_Dao;

import java.util.List;

/** The user's collected titles of one kind of paper, each by its text (homework titles from the homework store). */
public class CollectPaperAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserTitleCollect> collects;

    public CollectPaperAdapter(Context context, List<UserTitleCollect> collects, String type) {
        this.context = context;
        this.collects = collects;
    }

    @Override
    public int getCount() {
        return collects.size();
    }

    @Override
    public Object getItem(int position) {
        return collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id; collects carries no stable key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain TextViews, so a recycled view is reused only when it is one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is in pixels, not dp.
        row.setPadding(24, 20, 24, 20);
        int titleId = collects.get(position).getTitle_id();
        // Every bind queries the stores again; nothing is cached between rows.
        Title title = new OnlineTitle_Dao(context).getTitleById(titleId);
        if (title == null) {
            // The local store takes a list of ids, so a one-element list is passed and its first
            // result is used; a null or empty result leaves title null.
            List<Title> local = new Title_Dao(context).getTitleListByTitleId(java.util.Collections.singletonList(titleId));
            title = local == null || local.isEmpty() ? null : local.get(0);
        }
        // The description is rendered as HTML; for title id 42 with no description found, the row
        // reads "42".
        row.setText(title != null && title.getDes() != null ? Html.fromHtml(title.getDes()) : String.valueOf(titleId));
        return row;
    }
}

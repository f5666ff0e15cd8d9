/*
 * Shows the ranking list as one text row per user, built in code. Each row holds the user's place,
 * name and rounded accuracy, and the signed-in user's row is shown in bold.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.entity.RankingListItem;

import java.util.List;

/**
 * The ranking's rows: place, name and accuracy of each ranked user; the signed-in user's own row
 * stands out in bold.
 */
class RankingAdapter extends BaseAdapter {
    private final Context context;
    private final List<RankingListItem> items;
    private final User user;

    RankingAdapter(RankingActivity activity, Context context, List<RankingListItem> items, User user) {
        this.context = context;
        this.items = items;
        this.user = user;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RankingListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Ten density-independent pixels turned into real pixels, for example 20 at a density of
        // 2.0.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        RankingListItem item = items.get(position);
        // A positive ranking number from the server is used as it is; otherwise the place is the
        // row's index plus one, so index 0 gives place 1.
        int place = item.getRankingNum() > 0 ? item.getRankingNum() : position + 1;
        // The accuracy is rounded to a whole percent, so 87.5 shows as 88%.
        row.setText(place + "  " + item.getUsername() + "  正确率 " + Math.round(item.getPre()) + "%");
        // With no user given, no row is bold.
        boolean mine = user != null && user.getId() == item.getUserid();
        // The typeface is set on every row, because a recycled row would otherwise keep bold from
        // another user.
        row.setTypeface(null, mine ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}

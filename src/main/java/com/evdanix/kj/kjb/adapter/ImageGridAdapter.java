/*
 * Builds each cell as a centred TextView of a category's name, reusing a TextView that the grid
 * passes back. A null category list gives a count of 0, so the grid then asks for no items.
 */
package com.evdanix.kj.kjb.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.entity.Category;

import java.util.List;

/** The forum's categories as a grid of their names (the categories a topic is posted in or filtered by). */
public class ImageGridAdapter extends BaseAdapter {
    private final List<Category> categories;
    private final Context context;

    public ImageGridAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the category's own id rather than its position.
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels by the screen density, so the padding looks the same across
        // screens; at density 2.0 it is 24 px, and fractions are truncated toward zero.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setText(categories.get(position).getCategory());
        return name;
    }
}

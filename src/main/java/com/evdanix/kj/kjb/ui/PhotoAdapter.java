/*
 * Backs a GridView of Bitmaps, either SendNewsActivity's list or one passed in, which is held by
 * reference, so additions show once the adapter is notified. Each cell is a square, center-cropped
 * ImageView sized to the grid's column width. A cell is marked selected when its position equals
 * selectedPosition, and a tap opens PhotoActivity with the cell's index under "ID".
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/** The pictures of a new topic (or reply: SelectedImageAdapter), as thumbnails in a row (the selected one marked); one tapped opens full size. */
class PhotoAdapter extends BaseAdapter {
    private final List<Bitmap> bitmaps;
    private final Context context;
    /**
     * -1 marks no cell. setSelectedPosition does not redraw, so the change shows only when the
     * grid next binds its cells.
     */
    private int selectedPosition = -1;

    PhotoAdapter(SendNewsActivity activity, Context context) {
        this(activity.bitmaps, context);
    }

    PhotoAdapter(List<Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The parent is cast to GridView, so any other parent throws. Width and height both take
        // the column width, which keeps cells square.
        image.setLayoutParams(new AbsListView.LayoutParams(((GridView) parent).getColumnWidth(),
                ((GridView) parent).getColumnWidth()));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmaps.get(position));
        image.setSelected(position == selectedPosition);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PhotoActivity.class).putExtra("ID", position));
            }
        });
        return image;
    }
}

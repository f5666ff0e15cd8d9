/*
 * Shows each picture path as a full-width ImageView whose height follows the bitmap.
 * FileUtils.getImageUrl turns the path into a server URL, and an xUtils BitmapUtils loads it with
 * the given display config. Views are reused when the list passes back an ImageView.
 */
package com.evdanix.kj.kjb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdanix.kj.kjb.util.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/** A topic's pictures, one a row, loaded from the server with the given display settings. */
public class ImageListAdapter extends BaseAdapter {
    private final List<String> images;
    private final Context context;
    private final BitmapDisplayConfig config;
    private final BitmapUtils loader;

    public ImageListAdapter(List<String> images, Context context, BitmapDisplayConfig config) {
        // Without a loader, a new BitmapUtils is made for this adapter alone; the other
        // constructor lets a screen share its own.
        this(images, context, config, new BitmapUtils(context));
    }

    /** Loaded by the given loader (the screen's). */
    public ImageListAdapter(List<String> images, Context context, BitmapDisplayConfig config, BitmapUtils loader) {
        this.images = images;
        this.context = context;
        this.config = config;
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since a path string carries no id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // adjustViewBounds lets the wrap-content height follow the image's aspect ratio at full
        // width.
        image.setAdjustViewBounds(true);
        // Called on every bind, including for reused views, so each row asks the loader for its
        // own picture instead of keeping a recycled view's old one.
        loader.display(image, FileUtils.getImageUrl(getItem(position), ""), config);
        return image;
    }
}

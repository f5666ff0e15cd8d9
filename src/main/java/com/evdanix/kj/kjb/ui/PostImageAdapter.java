package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/** The post's pictures, one a row, loaded from the server by the screen's loader. */
class PostImageAdapter extends BaseAdapter {
    private final NewsDetailActivity activity;
    private final List<String> images;
    private final Context context;
    private final BitmapDisplayConfig config;

    PostImageAdapter(NewsDetailActivity activity, List<String> images, Context context, BitmapDisplayConfig config) {
        this.activity = activity;
        this.images = images;
        this.context = context;
        this.config = config;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setAdjustViewBounds(true);
        activity.bitmapUtils.display(image, com.evdanix.kj.kjb.util.FileUtils.getImageUrl(getItem(position), ""), config);
        return image;
    }
}

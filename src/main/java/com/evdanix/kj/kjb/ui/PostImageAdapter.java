package com.evdanix.kj.kjb.ui;

import android.content.Context;

import com.evdanix.kj.kjb.adapter.ImageListAdapter;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/** The post's pictures, one a row, loaded from the server by the screen's loader. */
class PostImageAdapter extends ImageListAdapter {
    PostImageAdapter(NewsDetailActivity activity, List<String> images, Context context, BitmapDisplayConfig config) {
        super(images, context, config, activity.bitmapUtils);
    }
}
